/*
 * Loads a team's join information for the team code passed in the intent and lets the user join
 * that team. onInitLayout reads the code and then calls loadTeamInfo, which fetches the team and
 * binds its name, description, member count and join status. The header's join button starts
 * disabled and is enabled only when ocJrzt is "01". Joining calls the server and, on success,
 * reloads the info so that the fields and the button show the new state.
 */
package cn.lanrinix.kx.zlty.activity.vip

import android.content.Context
import android.content.Intent

import app.api3.JserviceApi
import app.binding.FourItemMenuBinding
import app.extras.StringExtra
import app.http.HttpErrorSubscriber

import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.model.HeadSetting
import cn.lanrinix.common.model.ITitleHead
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.kx.R
import cn.lanrinix.kx.zlty.model.MyVipTeamJoinBean
import cn.lanrinix.kx.zlty.model.TypeMsgBean

class MyVipTeamInviteJoinActivity : BaseFragmentActivity(), ITitleHead {
    private lateinit var binding: FourItemMenuBinding
    private var httpClient: JserviceApi = JserviceApi()
    private var teamId: String? = ""

    override fun onInitLayout() {
        super.onInitLayout()
        binding = FourItemMenuBinding.inflate(layoutInflater)
        setContentView(binding.root)
        showTitleHeadFragment("产品合伙人团队信息", this)
        // teamId has to be set here before loadTeamInfo, because both requests send it.
        teamId = intent.ocTdbm
        loadTeamInfo()
    }

    override fun getHeadSetting(): HeadSetting {
        return HeadSetting().also {
            it.setLeftImageRes(R.drawable.back)
            it.setStrRight("加入")
            // Stays disabled until bindTeamInfo decides, so the join action cannot fire before the
            // team info has loaded.
            it.setRightEnabled(false)
        }
    }

    override fun doLeftImageClick() {
        finish()
    }

    override fun doRightImageClick() {
        joinTeam()
    }

    private fun joinTeam() {
        showLoadingDialog(true)
        httpClient.doJrTdcl(
            teamId,
            object : HttpErrorSubscriber<Any>() {
                override fun onError(code: String?, msg: String?) {
                    ToastUtils.showToast(msg)
                    showLoadingDialog(false)
                }

                override fun onSuccess(result: String?) {
                    showLoadingDialog(false)
                    // A type of "1" counts as success; otherwise the server message is shown and
                    // nothing is reloaded.
                    val resp = JsonUtils.fromJson(result, TypeMsgBean::class.java)
                    if (resp.type == "1") {
                        ToastUtils.showToast("加入成功")
                        // Reloads instead of editing fields locally, so the join status and the
                        // button state come from the server.
                        loadTeamInfo()
                    } else {
                        ToastUtils.showToast(resp.msg)
                    }
                }
            },
            this
        )
    }

    private fun bindTeamInfo(bean: MyVipTeamJoinBean) {
        binding.thirdItem.setContent(bean.vcTdmc)
        binding.firstItem.setContent(bean.vcMsxx)
        binding.fourthItem.setContent(bean.getnCysl().toString())
        binding.secondItem.setContent(bean.vcJrzt)
        // Only a join status of "01" enables joining; any other value, including null, leaves the
        // button disabled.
        getTitleHeadFragment().setRightEnabled(bean.ocJrzt == "01")
    }

    private fun loadTeamInfo() {
        showLoadingDialog(true)
        httpClient.queryHhrTdxxJrxx(
            teamId,
            object : HttpErrorSubscriber<Any>() {
                override fun onError(code: String?, msg: String?) {
                    ToastUtils.showToast(msg)
                    showLoadingDialog(false)
                }

                override fun onSuccess(result: String?) {
                    showLoadingDialog(false)
                    val bean = JsonUtils.fromJson(result, MyVipTeamJoinBean::class.java)
                    bindTeamInfo(bean)
                }
            },
            this
        )
    }

    companion object {
        // Team code carried in the launching intent
        var Intent.ocTdbm by StringExtra()

        fun createIntent(context: Context, teamId: String?): Intent {
            return Intent(context, MyVipTeamInviteJoinActivity::class.java).also {
                it.ocTdbm = teamId
            }
        }
    }
}
