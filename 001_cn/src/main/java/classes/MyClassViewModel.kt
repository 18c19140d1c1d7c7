/*
 * Pages through the user's class list, checks records and loads one class's details, publishing
 * each result as LiveData for the UI. loadFirst resets the shared page counter to 1, and loadMore
 * advances it. Both go through requestPage, which replaces the list on page 1 and appends on later
 * pages. check and loadClassInfo are independent one-shot calls through ClassApiClient. Errors
 * show a toast and publish null or false.
 */
package classes

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.LifecycleOwner
import app.api3.ClassApiClient
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.kx.sale.bean.SaleMyShopSchoolClassInfoBean
import cn.lanrinix.kx.zlty.model.MyClassInfoBean
import app.http.HttpErrorSubscriber

class MyClassViewModel : ViewModel() {

    private var pageNo = 1
    val classList = MutableLiveData<List<MyClassInfoBean>>()
    val checkResult = MutableLiveData<Boolean>()
    val classInfo = MutableLiveData<SaleMyShopSchoolClassInfoBean>()
    private val repository = ClassApiClient()

    fun loadFirst() {
        pageNo = 1
        requestPage(pageNo)
    }

    fun loadMore() {
        pageNo++
        requestPage(pageNo)
    }

    private fun requestPage(page: Int) {
        repository.listUserEmailItems(page, object : HttpErrorSubscriber<Any>() {
            // pageNo is not rolled back here, so after a failed page 2, the next loadMore asks for
            // page 3.
            override fun onError(errorCode: String?, errorMsg: String?) {
                classList.value = null
                ToastUtils.showToast(errorMsg)
            }

            override fun onSuccess(result: String?) {
                val data = JsonUtils.parseList(result, MyClassInfoBean::class.java)
                // This runs before the page test, so an empty first page also publishes null,
                // where the other list models publish the empty list; on later pages, a null value
                // also stops the let below from appending.
                if (data.isEmpty()) {
                    classList.value = null
                    return
                }
                if (page == 1) {
                    classList.value = data
                } else {
                    // posts the current list with the new page appended
                    classList.value?.let { classList.value = it + data }
                }
            }
        }, null as LifecycleOwner?)
    }

    /**
     * Sends both identifiers to deleteClassRecord and reports the outcome through checkResult.
     */
    fun check(ocZymxbm: String?, ocYhddsqjlbm: String?) {
        repository.deleteClassRecord(ocZymxbm, ocYhddsqjlbm, object : HttpErrorSubscriber<Any>() {
            override fun onError(errorCode: String?, errorMsg: String?) {
                ToastUtils.showToast(errorMsg)
                checkResult.value = false
            }

            override fun onSuccess(result: String?) {
                // Only the exact string "1" counts as success; null or any other body yields
                // false.
                checkResult.value = "1" == result
            }
        }, null as LifecycleOwner?)
    }

    fun loadClassInfo(ocZymxbm: String?) {
        repository.loadMajorItem(ocZymxbm, object : HttpErrorSubscriber<Any>() {
            override fun onError(errorCode: String?, errorMsg: String?) {
                ToastUtils.showToast(errorMsg)
                classInfo.value = null
            }

            override fun onSuccess(result: String?) {
                val info = JsonUtils.parseObject(result, SaleMyShopSchoolClassInfoBean::class.java)
                classInfo.value = info
            }
        }, null as LifecycleOwner?)
    }
}
