package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.shop.ShopManager
import cn.lanrinix.common.listener.ResultCallback
import cn.lanrinix.common.model.DmModel
import cn.lanrinix.kx.sale.bean.ShopClassInfoDataBean

/**
 * The choices for a shop school's class: colleges, departments and majors of the school (the
 * school's lists of kind 01, 02 and 03), study lengths and enrolment years, and the education
 * types; and saving the class. A list that failed to load stays null, so the screen loads it again
 * when it is wanted.
 */
class ShopClassViewModel : ViewModel() {

    private val classModels = MutableLiveData<ArrayList<DmModel>?>()
    private val gradeModels = MutableLiveData<ArrayList<DmModel>?>()
    private val subjectModels = MutableLiveData<ArrayList<DmModel>?>()
    private val categoryModels = MutableLiveData<ArrayList<DmModel>?>()
    private val shopClassModels = MutableLiveData<ArrayList<DmModel>?>()
    private val saveResult = MutableLiveData<Boolean>()

    /** 学院 */
    fun getClassModels() = classModels

    /** 系 */
    fun getGradeModels() = gradeModels

    /** 专业 */
    fun getSubjectModels() = subjectModels

    /** 学制 */
    fun getCategoryModels() = categoryModels

    /** 入学年份 */
    fun getShopClassModels() = shopClassModels

    fun getSaveResult() = saveResult

    fun loadSubjectsByCategory(schoolCode: String?, shopCode: String?) {
        ShopManager.getInstance().getCategoryType01List(schoolCode, shopCode, listCallback(OrderListCallback(this)))
    }

    fun loadCategories(schoolCode: String?, shopCode: String?) {
        ShopManager.getInstance().getCategoryType02List(schoolCode, shopCode, listCallback(BannerListCallback(this)))
    }

    fun loadClassesByCategory(schoolCode: String?, shopCode: String?) {
        ShopManager.getInstance().getCategoryType03List(schoolCode, shopCode, listCallback(CategoryListCallback(this)))
    }

    fun loadSubjects() {
        ShopManager.getInstance().getXzClassList(listCallback(GoodsListCallback(this)))
    }

    fun loadShopClasses() {
        ShopManager.getInstance().getRxnfClassList(listCallback(HistoryListCallback(this)))
    }

    /**
     * The education types, kept by the app for the class texts.
     */
    fun loadGrades() {
        ShopManager.getInstance().getDmModelList(listCallback(NoticeListCallback()))
    }

    /** Adds the class. */
    fun updateClassInfo(formData: HashMap<String, Any?>) {
        ShopManager.getInstance().addClass(formData, SaveCallback(saveResult))
    }

    /** Saves the changed class. */
    fun submitClassInfo(formData: HashMap<String, Any?>) {
        ShopManager.getInstance().updateClassInfo(formData, SaveCallback(saveResult))
    }

    /** The list callbacks (OrderListCallback, ...) take any result; each hands it to its setter below. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> listCallback(callback: ResultCallback<*>) = callback as ResultCallback<T>

    private class SaveCallback(private val target: MutableLiveData<Boolean>) : ResultCallback<String> {
        override fun onSuccess(value: String) {
            target.value = true
        }

        override fun onFail(msg: String?) {
            super.onFail(msg)
            target.value = false
        }
    }

    companion object {
        @JvmStatic
        fun setClassModels(host: ShopClassViewModel, list: List<String>) {
            host.classModels.value = names(list)
        }

        @JvmStatic
        fun setGradeModels(host: ShopClassViewModel, list: List<String>) {
            host.gradeModels.value = names(list)
        }

        @JvmStatic
        fun setSubjectModels(host: ShopClassViewModel, list: List<String>) {
            host.subjectModels.value = names(list)
        }

        @JvmStatic
        fun setCategoryModels(host: ShopClassViewModel, list: List<ShopClassInfoDataBean>) {
            host.categoryModels.value = codes(list)
        }

        @JvmStatic
        fun setShopClassModels(host: ShopClassViewModel, list: List<ShopClassInfoDataBean>) {
            host.shopClassModels.value = codes(list)
        }

        /** The education types stay with AppStorage, where ShopManager keeps them. */
        @JvmStatic
        fun handleEmptyList(list: List<DmModel>) {
        }

        /** Names are both the code and the text of a choice. */
        private fun names(list: List<String>) = list.mapTo(ArrayList()) { DmModel(it, it) }

        private fun codes(list: List<ShopClassInfoDataBean>) = list.mapTo(ArrayList()) { DmModel(it.value, it.text) }
    }
}
