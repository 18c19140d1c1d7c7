/*
 * Backs the my-shop screens with three paged lists (classes, one class's goods, goods that can go
 * on sale for chosen classes) and two one-off actions. Each list has a private buffer and page
 * counter. A refresh method sets the counter to 1, a load-more method raises it, and both call the
 * matching load method on the shared ShopApi. On success page 1 replaces the buffer and other
 * pages append before a copy is posted. On failure the counter steps back and null is posted.
 * shopStatusResult and operationResult carry true or false for the two actions.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api2.ShopApi
import app.http.HttpErrorSubscriber
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.kx.sale.bean.SaleJiShouMyShopGoodBean
import cn.lanrinix.kx.zlty.model.MyClassListByShopBean

/**
 * My shop's classes and the goods put on sale for them. Each list is paged here; a page that
 * fails gives null (the screens stop their loading state) and is asked for again next time.
 */
class MyShopViewModel : ViewModel() {

    private val api = ShopApi()

    /** The shop's classes (xsfw/pagedQueryShopXsZyxxItemDzyxs), searched by name. */
    val classList = MutableLiveData<MutableList<MyClassListByShopBean>?>()
    private val classes = mutableListOf<MyClassListByShopBean>()
    private var classPage = 1

    /** The goods on sale for one class (cpxx/pagedQueryBjxxCpflxs). */
    val goodsList = MutableLiveData<MutableList<SaleJiShouMyShopGoodBean>?>()
    private val goods = mutableListOf<SaleJiShouMyShopGoodBean>()
    private var goodsPage = 1

    /** The shop's goods that can go on sale for the given classes (cpxx/queryBjxxSjcpxxs). */
    val classGoodsList = MutableLiveData<MutableList<SaleJiShouMyShopGoodBean>?>()
    private val classGoods = mutableListOf<SaleJiShouMyShopGoodBean>()
    private var classGoodsPage = 1

    /** Whether taking a good off a class's sale worked. */
    val shopStatusResult = MutableLiveData<Boolean>()

    /** Whether putting goods on sale for classes worked. */
    val operationResult = MutableLiveData<Boolean>()

    fun refreshClassList(shopCode: String?, keyword: String?) {
        classPage = 1
        loadClasses(shopCode, keyword)
    }

    fun loadNextClassPage(shopCode: String?, keyword: String?) {
        classPage++
        loadClasses(shopCode, keyword)
    }

    private fun loadClasses(shopCode: String?, keyword: String?) {
        // A null keyword is sent as an empty string rather than null.
        api.pagedQueryShopXsZyxxItemDzyxs(shopCode, keyword ?: "", classPage, object : HttpErrorSubscriber<Any?>() {
            override fun onSuccess(result: String?) {
                // The counter is read when the answer arrives; page 1 clears the buffer first, so
                // answers of 10 and then 10 rows give a list of 20.
                if (classPage == 1) classes.clear()
                classes.addAll(JsonUtils.toListBean(result, MyClassListByShopBean::class.java))
                // Posts a copy, so later appends to classes don't change a list the screen already
                // holds.
                classList.value = ArrayList(classes)
            }

            override fun onError(code: String?, message: String?) {
                // Undoes the step of loadNextClassPage so the same page is asked for again next
                // time; page 1 stays at 1.
                if (classPage > 1) classPage--
                ToastUtils.showToast(message)
                // Null rather than an empty list marks the failure; the rows already loaded stay
                // in classes.
                classList.value = null
            }
        }, null)
    }

    fun refreshGoodsList(shopCode: String?, zymxCode: String?) {
        goodsPage = 1
        loadGoods(shopCode, zymxCode)
    }

    fun loadMoreGoodsList(shopCode: String?, zymxCode: String?) {
        goodsPage++
        loadGoods(shopCode, zymxCode)
    }

    private fun loadGoods(shopCode: String?, zymxCode: String?) {
        api.pagedQueryBjxxCpflxs(shopCode, zymxCode, goodsPage, object : HttpErrorSubscriber<Any?>() {
            override fun onSuccess(result: String?) {
                // Same page rule as for classes: page 1 clears goods, later pages append.
                if (goodsPage == 1) goods.clear()
                goods.addAll(JsonUtils.toListBean(result, SaleJiShouMyShopGoodBean::class.java))
                goodsList.value = ArrayList(goods)
            }

            override fun onError(code: String?, message: String?) {
                // Undoes the step of loadMoreGoodsList so that page is asked for again.
                if (goodsPage > 1) goodsPage--
                ToastUtils.showToast(message)
                goodsList.value = null
            }
        }, null)
    }

    fun refreshClassGoodsList(classCodes: List<String>, shopCode: String?, name: String?) {
        classGoodsPage = 1
        loadClassGoods(classCodes, shopCode, name)
    }

    fun loadMoreClassGoodsList(classCodes: List<String>, shopCode: String?, name: String?) {
        classGoodsPage++
        loadClassGoods(classCodes, shopCode, name)
    }

    private fun loadClassGoods(classCodes: List<String>, shopCode: String?, name: String?) {
        api.queryBjxxSjcpxxs(classCodes, shopCode, name, classGoodsPage, object : HttpErrorSubscriber<Any?>() {
            override fun onSuccess(result: String?) {
                // The buffer is not keyed by the arguments, so a search with other codes or name
                // must go through refreshClassGoodsList to clear it.
                if (classGoodsPage == 1) classGoods.clear()
                classGoods.addAll(JsonUtils.toListBean(result, SaleJiShouMyShopGoodBean::class.java))
                classGoodsList.value = ArrayList(classGoods)
            }

            override fun onError(code: String?, message: String?) {
                // Undoes loadMoreClassGoodsList's step, then posts null as the other lists do.
                if (classGoodsPage > 1) classGoodsPage--
                ToastUtils.showToast(message)
                classGoodsList.value = null
            }
        }, null)
    }

    /** Takes a good off sale for a class (cpxx/doBjxxSpxxXjcl). */
    fun changeShopStatus(goodCode: String?, zymxCode: String?, shopCode: String?) {
        api.doBjxxSpxxXjcl(goodCode, zymxCode, shopCode, object : HttpErrorSubscriber<Any?>() {
            override fun onSuccess(result: String?) {
                // The response body is not read; any success counts as taken off sale.
                shopStatusResult.value = true
            }

            override fun onError(code: String?, message: String?) {
                ToastUtils.showToast(message)
                shopStatusResult.value = false
            }
        }, null)
    }

    /** Puts the goods on sale for the classes (cpxx/addSjxxCpflxBjxxs). */
    fun submitShopGoods(classCodes: List<String?>, goodCodes: List<String>, shopCode: String?) {
        // Null class codes are dropped before sending, so ["a", null, "b"] goes out as ["a", "b"].
        api.addSjxxCpflxBjxxs(classCodes.filterNotNull(), goodCodes, shopCode, object : HttpErrorSubscriber<Any?>() {
            override fun onSuccess(result: String?) {
                operationResult.value = true
            }

            override fun onError(code: String?, message: String?) {
                ToastUtils.showToast(message)
                operationResult.value = false
            }
        }, null)
    }
}
