/*
 * Builds and sends a member invitation for a channel, and loads that channel's member list,
 * exposing the raw invite result and the parsed member data as LiveData. inviteMembers splits the
 * chosen contacts into registered and unregistered users by a flag and packs both lists into one
 * post bean for ClassApiClient. Errors show a toast and publish an empty string or null.
 */
package classes

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.LifecycleOwner
import app.api3.ClassApiClient
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.kx.mychannel.bean.PdcylbRes
import cn.lanrinix.kx.user.bean.SimpleRmqxx
import cn.lanrinix.kx.zljx.model.ChannelInviteMemberPostBean
import cn.lanrinix.kx.zljx.model.UserBaseInfoBean
import cn.lanrinix.kx.zljx.model.UserUnregisterBean
import app.http.HttpErrorSubscriber

class MemberInviteViewModel : ViewModel() {

    private val repository = ClassApiClient()
    val memberInfo = MutableLiveData<PdcylbRes>()
    val inviteResult = MutableLiveData<String>()

    fun inviteMembers(ocZymxbm: String, rmqxxList: List<SimpleRmqxx>) {
        val members = mutableListOf<UserBaseInfoBean>()
        val unregistered = mutableListOf<UserUnregisterBean>()
        rmqxxList.forEach {
            // Putting "1" first keeps the comparison null-safe: any other flag value, null
            // included, sends the entry to the unregistered list.
            if ("1" == it.ocZcyhbz) {
                val info = UserBaseInfoBean().apply {
                    ocYhbm = it.ocRmyhbm
                    vcNc = it.vcXm
                }
                members.add(info)
            } else {
                // Unregistered entries also carry ocRmqxxbm, besides the two fields copied for
                // registered users.
                val info = UserUnregisterBean().apply {
                    ocRmqxxbm = it.ocRmqxxbm
                    ocRmyhbm = it.ocRmyhbm
                    vcNc = it.vcXm
                }
                unregistered.add(info)
            }
        }
        // Both lists are sent even when empty, so an empty rmqxxList still makes a request with no
        // members.
        val inviteBean = ChannelInviteMemberPostBean().apply {
            ocYhpdbm = ocZymxbm
            yhxxList = members
            wzcyhList = unregistered
            type = "02"
        }
        repository.inviteMember(inviteBean, object : HttpErrorSubscriber<Any>() {
            override fun onError(errorCode: String?, errorMsg: String?) {
                ToastUtils.showToast(errorMsg)
                inviteResult.value = ""
            }

            override fun onSuccess(result: String?) {
                // The result string is published unparsed; on error, an empty string is published
                // after the toast.
                inviteResult.value = result
            }
        }, null as LifecycleOwner?)
    }

    fun loadMember(ocZymxbm: String) {
        repository.listYhpdMembers(ocZymxbm, object : HttpErrorSubscriber<Any>() {
            override fun onError(errorCode: String?, errorMsg: String?) {
                ToastUtils.showToast(errorMsg)
                memberInfo.value = null
            }

            override fun onSuccess(result: String?) {
                val info = JsonUtils.parseObject(result, PdcylbRes::class.java)
                memberInfo.value = info
            }
        }, null as LifecycleOwner?)
    }
}
