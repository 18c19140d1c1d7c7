/*
 * Keeps a shop's school list and the education-type codes for one screen. refreshSchools starts
 * again at page 1 and loadMoreSchools steps to the next page; both call loadSchools, which hands
 * the parsed page and the current page number to IndexedListCallback. onIndexedListLoaded merges a
 * page into the private schools buffer and posts a copy in schoolList, while onListLoaded puts
 * codes into dmList.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api2.ShopApi
import app.http.HttpErrorSubscriber
import app.shop.ShopManager
import cn.lanrinix.common.listener.ResultCallback
import cn.lanrinix.common.model.DmModel
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.kx.sale.bean.SaleMyShopSchoolManagerBean

/**
 * A shop's schools (xsfw/pagedQueryShopXsZyxxs), twenty a page, after the education types that
 * their texts use (dmList).
 */
class BannerRepository : ViewModel() {

    val schoolList = MutableLiveData<MutableList<SaleMyShopSchoolManagerBean>>()
    val dmList = MutableLiveData<List<DmModel>>()
    private val schools = mutableListOf<SaleMyShopSchoolManagerBean>()
    private var page = 1

    fun loadDmList() {
        @Suppress("UNCHECKED_CAST") ShopManager.getInstance().getDmModelList(SingleListCallback(this) as ResultCallback<List<DmModel>>)
    }

    fun refreshSchools(shopCode: String?) {
        page = 1
        loadSchools(shopCode)
    }

    fun loadMoreSchools(shopCode: String?) {
        page++
        loadSchools(shopCode)
    }

    private fun loadSchools(shopCode: String?) {
        ShopApi().pagedQueryShopXsZyxxs(shopCode, page, object : HttpErrorSubscriber<Any?>() {
            override fun onSuccess(result: String?) {
                IndexedListCallback(page, this@BannerRepository).onSuccess(JsonUtils.toListBean(result, SaleMyShopSchoolManagerBean::class.java))
            }

            override fun onError(code: String?, message: String?) {
                // Steps back from a failed later page so the next loadMoreSchools asks for it
                // again; page never drops below 1.
                if (page > 1) page--
                ToastUtils.showToast(message)
                // Re-posts the schools already held, unchanged, so observers still get an answer
                // after a failure.
                schoolList.value = ArrayList(schools)
            }
        }, null)
    }

    companion object {
        @JvmStatic
        fun onListLoaded(target: BannerRepository, list: List<DmModel>) {
            target.dmList.value = list
        }

        /** index is the page the list answers. */
        @JvmStatic
        fun onIndexedListLoaded(index: Int, target: BannerRepository, list: List<SaleMyShopSchoolManagerBean>) {
            // Page 1 replaces the list and later pages append: answers of 12 and then 8 rows give
            // 20 schools.
            if (index == 1) target.schools.clear()
            target.schools.addAll(list)
            target.schoolList.value = ArrayList(target.schools)
        }
    }
}
