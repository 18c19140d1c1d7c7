/*
 * Searches a paged list of classes that can be joined, filtered by a key and a join code, and
 * sends join requests, publishing the list and the join outcome through LiveData. start stores
 * both filters and loads page 1. loadMore advances the shared page counter and resends the same
 * filters, so start must come first. Page 1 replaces the list, later pages are appended, and an
 * empty later page publishes null.
 */
package classes

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.LifecycleOwner
import app.api3.ClassApiClient
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.kx.zlty.model.MyClassCanJoinClassBean
import app.http.HttpErrorSubscriber

class JoinClassViewModel : ViewModel() {

    private var pageNo = 1
    val classList = MutableLiveData<List<MyClassCanJoinClassBean>>()
    private val statusFlag = MutableLiveData<Boolean>()
    val joinResult = MutableLiveData<Boolean>()
    private val repository = ClassApiClient()
    private var joinCode: String? = ""
    private var classKey: String? = ""

    /**
     * option is kept as the join-code filter and sent with every page request until start is
     * called again.
     */
    fun start(key: String?, option: String?) {
        joinCode = option
        classKey = key
        pageNo = 1
        requestPage(pageNo)
    }

    fun loadMore() {
        pageNo++
        requestPage(pageNo)
    }

    private fun requestPage(page: Int) {
        repository.searchMajorClasses(classKey, joinCode, page, object : HttpErrorSubscriber<Any>() {
            // pageNo is not decremented here, so after page 2 fails, the next loadMore requests
            // page 3.
            override fun onError(errorCode: String?, errorMsg: String?) {
                classList.value = null
                ToastUtils.showToast(errorMsg)
            }

            override fun onSuccess(result: String?) {
                val items = JsonUtils.parseList(result, MyClassCanJoinClassBean::class.java)
                if (page == 1) {
                    classList.value = items
                } else {
                    // After this null, the let below finds no current list, so later pages are not
                    // appended.
                    if (items.isEmpty()) {
                        classList.value = null
                    } else {
                        // appends to the current list and emits the combined list
                        classList.value?.let { classList.value = it + items }
                    }
                }
            }
        }, null as LifecycleOwner?)
    }

    fun join(code: String?) {
        repository.joinClass(code, object : HttpErrorSubscriber<Any>() {
            override fun onError(errorCode: String?, errorMsg: String?) {
                ToastUtils.showToast(errorMsg)
                joinResult.value = false
            }

            // "1" means joined and "0" means failed.
            override fun onSuccess(result: String?) {
                when (result) {
                    "1" -> {
                        ToastUtils.showToast("加入成功")
                        joinResult.value = true
                    }
                    "0" -> {
                        ToastUtils.showToast("加入失败")
                        joinResult.value = false
                    }
                    else -> {
                        ToastUtils.showToast("加入成功，等待管理员审核")
                        joinResult.value = true
                    }
                }
            }
        }, null as LifecycleOwner?)
    }
}
