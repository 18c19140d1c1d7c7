/*
 * Wraps ShopApi and UserApi2 requests for a shop's classes, grades, tutoring entries, class
 * managers and code-to-name tables, and delivers parsed results to a ResultCallback. Each public
 * method hands the request a nested HttpErrorSubscriber that turns the reply string into a list, a
 * page's rows or a status message through JsonUtils. Most error paths show a toast and also call
 * onFail; adding and updating a class report errors only through onFail. Two code tables live in
 * AppStorage: getDmModelList and getDmLists answer from storage when the stored list is non-empty
 * and otherwise fetch and store it, and translateCode reads only the first table.
 */
package app.shop

import api2.ShopApi
import app.api3.UserApi2
import app.helper.AppStorage
import app.http.HttpErrorSubscriber
import cn.lanrinix.common.listener.ResultCallback
import cn.lanrinix.common.model.DmModel
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.kx.sale.bean.SaleMyShopSchoolClassInfoBean
import cn.lanrinix.kx.sale.bean.SaleMyShopSchoolManagerBean
import cn.lanrinix.kx.sale.bean.ShopClassInfoDataBean

/**
 * 店铺班级管理类
 */
class ShopManager {

    companion object {

        private var instance: ShopManager? = null

        /**
         * Created on the first call; later calls return the same instance, so they share one
         * ShopApi.
         */
        fun getInstance(): ShopManager {
            if (null == instance) {
                instance = ShopManager()
            }
            return instance!!
        }
    }

    private var api = ShopApi()

    /**
     * 获取班级列表
     *
     * @param id       js02ID：学校ID
     * @param ser_kind 服务目录：02走读 01住宿 03补习
     * @param role     角色 ： boss 老板； PTYH 普通用户 ； GR 班级管理员
     */
    private fun getClassList(id: String?, ser_kind: String, role: String?, callback: ResultCallback<List<String>>) {
        var mRole = role
        // A plain user ("PTYH") is queried with the class-manager role "GR", so both get the same
        // list; "boss" and any other role pass through unchanged.
        if (role == "PTYH") {
            mRole = "GR"
        }
        // The service kind is sent before the school ID, the reverse of this method's parameter
        // order.
        api.queryZymxmcList(ser_kind, id, mRole, CodeListCallback(callback), null)
    }

    /**
     * 添加班级
     */
    fun addClass(params: HashMap<String, Any?>, callback: ResultCallback<String>) {
        api.addXsZyxxItemDzyx(params, AddClassCallback(callback), null)
    }

    /**
     * 添加班级回调
     */
    class AddClassCallback(
            private val callback: ResultCallback<String>
    ) : HttpErrorSubscriber<Any>() {
        /**
         * The reply is a bare status code: "1" means added, "2" means the class already exists,
         * and anything else, null included, is a failure.
         */
        override fun onSuccess(value: String?) {
            if (value == "1") {
                callback.onSuccess("添加成功")
            } else if (value == "2") {
                callback.onFail("不可以重复添加")
            } else {
                callback.onFail("添加失败")
            }
        }

        /**
         * No toast here, unlike the list callbacks; presenting the message is left to the caller.
         */
        override fun onError(code: String?, message: String?) {
            callback.onFail(message)
        }
    }

    /**
     * 获取店铺班级列表
     *
     * @param id    js02id 学校ID
     * @param mtype 店铺id
     * @param pageNo    页码
     * @param callback  回调
     */
    fun getClassInfoOfShop(id: String?, mtype: String?, pageNo: Int, callback: ResultCallback<List<SaleMyShopSchoolClassInfoBean>>) {
        api.pagedQueryXsZyxxItemDzyxs(id, mtype, pageNo, ClassListCallback(callback), null)
    }

    /**
     * 列表回调
     */
    class ClassListCallback(
            private val callback: ResultCallback<List<SaleMyShopSchoolClassInfoBean>>
    ) : HttpErrorSubscriber<Any>() {

        override fun onError(code: String?, message: String?) {
            ToastUtils.showToast(message)
            callback.onFail(message)
        }

        override fun onSuccess(value: String?) {
            // Only the page's rows are passed on, so the caller sees no other page fields.
            val pages = JsonUtils.parsePage(value, SaleMyShopSchoolClassInfoBean::class.java)
            callback.onSuccess(pages.rows)
        }
    }

    /**
     * 获取班级信息详情
     */
    fun getClassInfoDetail(id: String?, callback: ResultCallback<String>) {
        api.deleteXsZyxxItemDzyx(id, DetailCallback(callback), null)
    }

    /**
     * 详情回调
     */
    class DetailCallback(
            private val callback: ResultCallback<String>
    ) : HttpErrorSubscriber<Any>() {
        override fun onSuccess(value: String?) {
            // A null reply becomes an empty string, so the caller always receives a non-null
            // value.
            callback.onSuccess(value ?: "")
        }

        override fun onError(code: String?, message: String?) {
            ToastUtils.showToast(message)
            callback.onFail(message)
        }
    }

    /**
     * 编辑学校班级信息
     */
    fun updateClassInfo(params: HashMap<String, Any?>, callback: ResultCallback<String>) {
        api.updateXsZyxxItemDzyx(params, UpdateClassCallback(callback), null)
    }

    /**
     * 班级信息更新回调
     */
    class UpdateClassCallback(
            private val callback: ResultCallback<String>
    ) : HttpErrorSubscriber<Any>() {
        override fun onSuccess(value: String?) {
            // Same status codes as adding: "1" updated, "2" duplicate class data, anything else
            // failed.
            if (value == "1") {
                callback.onSuccess("修改成功")
            } else if (value == "2") {
                callback.onFail("班级信息重复")
            } else {
                callback.onFail("修改失败")
            }
        }

        override fun onError(code: String?, message: String?) {
            callback.onFail(message)
        }
    }

    /**
     * 其他班级
     *
     * @param callback 回调
     */
    fun getRxnfClassList(callback: ResultCallback<List<ShopClassInfoDataBean>>) {
        // The two class-list methods differ only in the code-type string: "RXNF" here and "XZ" in
        // getXzClassList.
        getShopClassList("RXNF", callback)
    }

    /**
     * 学校年级列表
     *
     * @param callback 回调
     */
    fun getXzClassList(callback: ResultCallback<List<ShopClassInfoDataBean>>) {
        getShopClassList("XZ", callback)
    }

    /**
     * 获取店铺班级列表
     *
     * @param zylx     转译类型
     * @param callback 回调
     */
    private fun getShopClassList(zylx: String, callback: ResultCallback<List<ShopClassInfoDataBean>>) {
        api.queryZymxDmxxs(zylx, ShopClassListCallback(callback), null)
    }

    /**
     * 班级列表回调
     */
    class ShopClassListCallback(
            private val callback: ResultCallback<List<ShopClassInfoDataBean>>
    ) : HttpErrorSubscriber<Any>() {
        override fun onError(code: String?, message: String?) {
            ToastUtils.showToast(message)
            callback.onFail(message)
        }

        override fun onSuccess(value: String?) {
            // The reply is parsed as a plain JSON list, not a page, so the whole list is passed
            // on.
            val classList = JsonUtils.parseList(value, ShopClassInfoDataBean::class.java)
            callback.onSuccess(classList)
        }
    }

    /**
     * 查询年级信息集合
     *
     * @param id       js02id 学校ID
     * @param role     角色 boss 老板； PTYH 普通用户
     */
    fun getCategoryType02List(id: String?, role: String?, callback: ResultCallback<List<String>>) {
        // The three category queries differ only in the service code passed: "02" here, then "01"
        // and "03" below; the role mapping happens in getClassList.
        getClassList(id, "02", role, callback)
    }

    /**
     * 查询班级信息集合
     *
     * @param id       js02id 学校ID
     * @param role     角色 boss 老板； PTYH 普通用户
     */
    fun getCategoryType01List(id: String?, role: String?, callback: ResultCallback<List<String>>) {
        getClassList(id, "01", role, callback)
    }

    /**
     * 查询补习信息集合
     *
     * @param id       js02id 学校ID
     * @param role     角色 boss 老板； PTYH 普通用户
     */
    fun getCategoryType03List(id: String?, role: String?, callback: ResultCallback<List<String>>) {
        getClassList(id, "03", role, callback)
    }

    /**
     * 获取转译后的数据
     *
     * @param ocXllx 键
     * @return 值
     */
    fun translateCode(ocXllx: String?): String? {
        // With no stored table the input code is returned as is. Example: if the table holds ocDm
        // "A" with vcMc "X", translateCode("A") returns "X", while an unmatched code comes back
        // unchanged.
        val list = AppStorage.getUniversityEduTypes() ?: return ocXllx
        // The first entry whose ocDm equals the input wins if codes repeat; a null input matches
        // an entry whose ocDm is null.
        for (data in list) {
            if (data.ocDm == ocXllx) {
                return data.vcMc
            }
        }
        return ocXllx
    }

    /**
     * 获取转译数据
     */
    fun getDmModelList(callback: ResultCallback<List<DmModel>>) {
        val list = AppStorage.getUniversityEduTypes()
        // An empty stored list counts as missing and triggers a fresh request.
        if (null != list && list.size > 0) {
            callback.onSuccess(list)
            return
        }
        // A new UserApi2 is created for each fetch; the class-level ShopApi is not used for code
        // tables.
        val api = UserApi2()
        api.queryDmxxJyxllx(DmListCallback(callback), null)
    }

    /**
     * 获取学校转译列表回调
     */
    class DmListCallback(private val callback: ResultCallback<List<DmModel>>) : HttpErrorSubscriber<Any>() {
        override fun onError(code: String?, message: String?) {
            ToastUtils.showToast(message)
            callback.onFail(message)
        }

        override fun onSuccess(value: String?) {
            val list = JsonUtils.parseList(value, DmModel::class.java)
            // The list is saved before the callback runs, so the next getDmModelList or
            // translateCode call is served from the cache.
            AppStorage.saveUniversityEduTypes(list)
            callback.onSuccess(list)
        }
    }

    /**
     * 获取学位类型转译
     *
     * @param callback 回调
     */
    fun getDmLists(callback: ResultCallback<List<DmModel>>) {
        // Same stored-or-fetch pattern as getDmModelList, but with a different AppStorage getter
        // and saver, so this table is not the one translateCode reads.
        val list = AppStorage.getUniversityTypes()
        if (null != list && list.size > 0) {
            callback.onSuccess(list)
            return
        }
        val api = UserApi2()
        api.queryDmxxDzyxlx(DmRefreshCallback(callback), null)
    }

    /**
     * 获取学历信息回调
     */
    class DmRefreshCallback(private val callback: ResultCallback<List<DmModel>>) : HttpErrorSubscriber<Any>() {
        override fun onError(code: String?, message: String?) {
            ToastUtils.showToast(message)
            callback.onFail(message)
        }

        override fun onSuccess(value: String?) {
            val list = JsonUtils.parseList(value, DmModel::class.java)
            // Stored before the callback runs, so the next getDmLists call is answered from
            // storage without a request.
            AppStorage.saveUniversityTypes(list)
            callback.onSuccess(list)
        }
    }

    /**
     * 班级列表回调
     */
    class CodeListCallback(
            private val callback: ResultCallback<List<String>>
    ) : HttpErrorSubscriber<Any>() {
        override fun onError(code: String?, message: String?) {
            ToastUtils.showToast(message)
            callback.onFail(message)
        }

        override fun onSuccess(value: String?) {
            // Each element is parsed as a plain String rather than a bean.
            val list = JsonUtils.parseList(value, String::class.java)
            callback.onSuccess(list)
        }
    }

    /**
     * 学历管理人员列表
     */
    fun getSchoolManageList(id: String?, page: Int, callback: ResultCallback<List<SaleMyShopSchoolManagerBean>>) {
        // The page number is forwarded as given, and ManagerListCallback returns only that page's
        // rows.
        api.pagedQueryShopXsZyxxs(id, page, ManagerListCallback(callback), null)
    }

    /**
     * 管理人员列表回调
     */
    class ManagerListCallback(
            private val callback: ResultCallback<List<SaleMyShopSchoolManagerBean>>
    ) : HttpErrorSubscriber<Any>() {
        override fun onError(code: String?, message: String?) {
            ToastUtils.showToast(message)
            callback.onFail(message)
        }

        override fun onSuccess(value: String?) {
            val pages = JsonUtils.parsePage(value, SaleMyShopSchoolManagerBean::class.java)
            callback.onSuccess(pages.rows)
        }
    }

}
