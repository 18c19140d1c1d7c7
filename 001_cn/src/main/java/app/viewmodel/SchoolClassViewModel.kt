/*
 * Keeps a shop school's class list, the education-type codes and the outcome of deleting a class,
 * all as LiveData. refreshSchoolClasses and loadMoreSchoolClasses set the page and call
 * loadClasses. loadClasses asks ShopManager for that page and merges it into the private classes
 * buffer before posting a copy. deleteSchoolClass goes through ShopManager's getClassInfoDetail
 * and reports through deleteResult.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.shop.ShopManager
import cn.lanrinix.common.listener.ResultCallback
import cn.lanrinix.common.model.DmModel
import cn.lanrinix.kx.sale.bean.SaleMyShopSchoolClassInfoBean

/**
 * A shop school's classes, twenty a page, after the education types that their texts use
 * (dmList).
 */
class SchoolClassViewModel : ViewModel() {

    val schoolClassList = MutableLiveData<MutableList<SaleMyShopSchoolClassInfoBean?>>()
    val dmList = MutableLiveData<List<DmModel>>()
    val deleteResult = MutableLiveData<Boolean>()
    private val classes = mutableListOf<SaleMyShopSchoolClassInfoBean?>()
    private var page = 1

    fun loadDmList() {
        @Suppress("UNCHECKED_CAST") ShopManager.getInstance().getDmModelList(ChildListCallback(this) as ResultCallback<List<DmModel>>)
    }

    fun refreshSchoolClasses(shopCode: String?, schoolCode: String?) {
        page = 1
        loadClasses(shopCode, schoolCode)
    }

    fun loadMoreSchoolClasses(shopCode: String?, schoolCode: String?) {
        page++
        loadClasses(shopCode, schoolCode)
    }

    /**
     * Deletes one class (xsfw/deleteXsZyxxItemDzyx, which ShopManager sends from
     * getClassInfoDetail); deleteResult tells whether it went through.
     */
    fun deleteSchoolClass(classCode: String?) {
        ShopManager.getInstance().getClassInfoDetail(classCode, object : ResultCallback<String> {
            override fun onSuccess(value: String) {
                // Any success counts: handleDeleteResult ignores the returned text and posts true.
                handleDeleteResult(this@SchoolClassViewModel, value)
            }

            override fun onFail(msg: String?) {
                deleteResult.value = false
            }
        })
    }

    private fun loadClasses(shopCode: String?, schoolCode: String?) {
        ShopManager.getInstance().getClassInfoOfShop(shopCode, schoolCode, page, object : ResultCallback<List<SaleMyShopSchoolClassInfoBean>> {
            override fun onSuccess(value: List<SaleMyShopSchoolClassInfoBean>) {
                // Page 1 replaces the buffer and later pages append; 15 rows and then 5 rows give
                // 20.
                if (page == 1) classes.clear()
                classes.addAll(value)
                schoolClassList.value = ArrayList(classes)
            }

            override fun onFail(msg: String?) {
                // Keeps ResultCallback's default failure handling before rolling the page back.
                super.onFail(msg)
                // Undoes the step of loadMoreSchoolClasses so the same page is asked for again.
                // The unchanged list is then re-posted so the screen still gets an answer.
                if (page > 1) page--
                schoolClassList.value = ArrayList(classes)
            }
        })
    }

    companion object {
        @JvmStatic
        fun updateDmItems(host: SchoolClassViewModel, list: List<DmModel>) {
            host.dmList.value = list
        }

        @JvmStatic
        fun handleDeleteResult(host: SchoolClassViewModel, result: String?) {
            host.deleteResult.value = true
        }
    }
}
