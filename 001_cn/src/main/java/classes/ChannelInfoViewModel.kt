/*
 * Loads a paged list of channel records for one identifier, and a single code string, and
 * publishes both through LiveData for the UI to observe. init must run first: it resets the page
 * counter to 1 and replaces the list, while loadMore bumps the counter and appends the next page.
 * Each request goes through ClassApiClient with an HttpErrorSubscriber whose callbacks parse the
 * JSON result and set the LiveData values. Failures show a toast and publish null or an empty
 * string.
 */
package classes

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.LifecycleOwner
import app.api3.ClassApiClient
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.kx.mychannel.bean.YhpdxxRes
import app.http.HttpErrorSubscriber

class ChannelInfoViewModel : ViewModel() {

    /**
     * Page last requested, shared by init and loadMore; a failed request does not roll it back, so
     * the next loadMore moves past the failed page.
     */
    private var pageNo = 1
    val channelList = MutableLiveData<List<YhpdxxRes>>()
    val channelCode = MutableLiveData<String>()
    private val repository = ClassApiClient()

    fun init(ocZymxbm: String) {
        pageNo = 1
        requestChannels(ocZymxbm, pageNo)
    }

    fun fetchCode(ocYhpdbm: String) {
        repository.fetchYhpdRecord(ocYhpdbm, object : HttpErrorSubscriber<Any>() {
            override fun onError(errorCode: String?, errorMsg: String?) {
                ToastUtils.showToast(errorMsg)
                channelCode.value = ""
            }

            override fun onSuccess(result: String?) {
                channelCode.value = result
            }
        }, null as LifecycleOwner?)
    }

    fun loadMore(ocZymxbm: String) {
        pageNo++
        requestChannels(ocZymxbm, pageNo)
    }

    private fun requestChannels(ocZymxbm: String, page: Int) {
        repository.listMajorMembers(ocZymxbm, page, object : HttpErrorSubscriber<Any>() {
            override fun onError(errorCode: String?, errorMsg: String?) {
                channelList.value = null
                ToastUtils.showToast(errorMsg)
            }

            override fun onSuccess(result: String?) {
                val data = JsonUtils.parseList(result, YhpdxxRes::class.java)
                if (page == 1) {
                    channelList.value = data
                } else {
                    // An empty later page publishes null, which marks the end of the list; after
                    // that the let below skips any further appends, because the current value is
                    // null.
                    if (data.isEmpty()) {
                        channelList.value = null
                    } else {
                        // appends to the current list
                        channelList.value?.let { channelList.value = it + data }
                    }
                }
            }
        }, null as LifecycleOwner?)
    }
}
