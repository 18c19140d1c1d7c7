/*
 * Searches a paged list of joinable classes by a key, and submits feedback entries, publishing
 * both outcomes as LiveData. start stores the key and loads page 1. loadMore advances the shared
 * page counter and reuses that key, so start must be called before loadMore. Page 1 replaces the
 * list and later pages are appended. Feedback results map a status string from the server to true
 * or false, with a toast.
 */
package classes

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.LifecycleOwner
import app.api3.ClassApiClient
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.kx.zlty.model.MyClassCanJoinBean
import app.http.HttpErrorSubscriber

class ClassListViewModel : ViewModel() {

    private var pageNo = 1
    val classList = MutableLiveData<List<MyClassCanJoinBean>>()
    val feedbackResult = MutableLiveData<Boolean>()
    private val repository = ClassApiClient()
    private var classKey: String? = ""

    /**
     * Restarting at page 1 makes the next success replace the list instead of appending to it.
     */
    fun start(key: String?) {
        classKey = key
        pageNo = 1
        requestPage(pageNo)
    }

    /**
     * pageNo is advanced before the request and is rolled back if that request fails.
     */
    fun loadMore() {
        pageNo++
        requestPage(pageNo)
    }

    private fun requestPage(page: Int) {
        repository.searchEmailApps(classKey, page, object : HttpErrorSubscriber<Any>() {
            override fun onError(errorCode: String?, errorMsg: String?) {
                // Only later pages roll back, so if page 3 fails, pageNo returns to 2 and the next
                // loadMore requests page 3 again; page 1 needs no rollback because start resets
                // it.
                if (page > 1) pageNo--
                classList.value = null
                ToastUtils.showToast(errorMsg)
            }

            override fun onSuccess(result: String?) {
                val data = JsonUtils.parseList(result, MyClassCanJoinBean::class.java)
                if (page == 1) {
                    classList.value = data
                } else {
                    // An empty later page publishes null to mark the end of the data; while the
                    // value stays null, the let below drops any pages that follow.
                    if (data.isEmpty()) {
                        classList.value = null
                    } else {
                        // appends to a copy of the current list and sets it as the new value
                        classList.value?.let { classList.value = it + data }
                    }
                }
            }
        }, null as LifecycleOwner?)
    }

    fun sendFeedback(name: String?, content: String?) {
        repository.addEmailApp(name, content, object : HttpErrorSubscriber<Any>() {
            override fun onError(errorCode: String?, errorMsg: String?) {
                ToastUtils.showToast(errorMsg)
                feedbackResult.value = false
            }

            override fun onSuccess(result: String?) {
                // Results "0" and "2" publish false and "1" publishes true; any other value, null
                // included, matches no branch, so no toast appears and feedbackResult keeps its
                // old value.
                when (result) {
                    "0" -> {
                        feedbackResult.value = false
                        ToastUtils.showToast("反馈失败")
                    }
                    "1" -> {
                        ToastUtils.showToast("反馈成功")
                        feedbackResult.value = true
                    }
                    "2" -> {
                        ToastUtils.showToast("请勿重复提交")
                        feedbackResult.value = false
                    }
                }
            }
        }, null as LifecycleOwner?)
    }
}
