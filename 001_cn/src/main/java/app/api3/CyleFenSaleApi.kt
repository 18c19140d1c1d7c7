package app.api3

import app.http.HttpErrorSubscriber
import app.net.ApiClient
import androidx.lifecycle.LifecycleOwner
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.kx.zlty.model.CyleFenSaleHelpPublishPostBean
import java.io.File
import org.json.JSONObject

/**
 * 全城销售接口
 *
 */
class CyleFenSaleApi {
    private var client = ApiClient()

    /**
     * 获取全城企业商家的销售订单
     * @param page 页码
     * @param owner 生命周期所有者
     * @param observer 回调
     */
    fun queryQchzxsOrders(
        ocHzbm: String?,
        page: Int,
        observer: HttpErrorSubscriber<Any>,
        owner: LifecycleOwner
    ) {
        // ocHzbm is interpolated without URL encoding, so a null value is sent as the literal text
        // "null" and characters such as & or = would split the query. Page size is fixed at 20
        // rows per request.
        val url = "jservices/qcxx/queryQchzxsOrders?page=$page&rows=20&ocHzbm=${ocHzbm}"
        client.getFromBaseUrl(url, observer, owner)
    }

    /**
     * 获取企城项目列表
     *
     * @param page 页码
     * @param observer 回调
     * @param owner 生命周期所有者
     */
    fun queryUserQcxxs(
        vcMc: String?,
        ocCpqlx: String?,
        page: Int,
        observer: HttpErrorSubscriber<Any>,
        owner: LifecycleOwner
    ) {
        // Both vcMc and ocCpqlx go into the query unencoded; a null becomes the string "null", and
        // a search term containing & or spaces changes the query the server receives.
        val url = "jservices/cpxx/queryUserQcxxs?page=$page&rows=20&vcMc=$vcMc&ocCpqlx=$ocCpqlx"
        client.getFromBaseUrl(url, observer, owner)
    }

    /**
     * 商合作项目用户
     *
     * @param ocQcbm 全城项目编码 选传
     * @param ocPtcybs 平台成员标识 选传
     * @param page 页码
     * @param observer 回调
     * @param owner 生命周期所有者
     */
    fun queryQcYhxxs(
        ocQcbm: String?,
        ocPtcybs: String?,
        page: Int,
        observer: HttpErrorSubscriber<Any>,
        owner: LifecycleOwner
    ) {
        val url = "jservices/cpxx/queryQcYhxxs?page=$page&rows=20&ocQcbm=$ocQcbm&ocPtcybs=$ocPtcybs"
        client.getFromBaseUrl(url, observer, owner)
    }


    /**
     * 获取自己申请的有权限的产品清项目
     * @param observer 回调
     * @param owner 生命周期所有者
     */
    fun queryUserGlCpqxxs(
        observer: HttpErrorSubscriber<Any>,
        owner: LifecycleOwner
    ) {
        val url =
            "jservices/cpxx/queryUserGlCpqxxs"
        client.getFromBaseUrl(url, observer, owner)
    }


    /**
     *获取全城合作供应项目
     * @param observer 回调
     * @param owner 生命周期所有者
     */
    fun queryQchzGyxxs(
        vcMc: String?,
        ocQcbm: String?,
        page: Int,
        observer: HttpErrorSubscriber<Any>,
        owner: LifecycleOwner
    ) {
        // This list asks for 50 rows per page, unlike the 20 used by most other queries here, so
        // any paging logic that assumes 20 rows per page will stop early or repeat for this call.
        val url = "jservices/qcxx/queryQchzGyxxs?page=$page&rows=50&vcMc=$vcMc&ocQcbm=$ocQcbm"
        client.getFromBaseUrl(url, observer, owner)
    }


    /**
     *获取全城合作我的供需
     * @param observer 回调
     * @param owner 生命周期所有者
     */


    fun queryUserQcxxQclxs(
        observer: HttpErrorSubscriber<Any>,
        owner: LifecycleOwner
    ) {
        val url =
            "jservices/qcxx/queryUserQcxxQclxs"
        client.getFromBaseUrl(url, observer, owner)
    }

    /**
     *获取/讨论群组机构信息
     * @param observer 回调
     * @param owner 生命周期所有者
     */


    fun queryQcxxZzjgs(
        ocQcbm: String?,
        observer: HttpErrorSubscriber<Any>,
        owner: LifecycleOwner
    ) {
        val url =
            "jservices/cpxx/queryQcxxZzjgs?ocQcbm=$ocQcbm"
        client.getFromBaseUrl(url, observer, owner)
    }

    /**获取企城用户加入的城市组织信息
     * @param observer 回调
     * @param owner 生命周期所有者
     */
    fun queryQccySjzlxx(
        ocCpqyhbm: String?,
        observer: HttpErrorSubscriber<Any>,
        owner: LifecycleOwner
    ) {
        val url =
            "jservices/qcxx/queryQccySjzlxx?ocCpqyhbm=$ocCpqyhbm"
        client.getFromBaseUrl(url, observer, owner)
    }


    /**
     * 全城圈主加入企城
     *
     * @param ocQcbm 企城编码
     * @param observer 回调
     * @param owner 生命周期所有者
     */
    fun queryQcJrxx(
        ocQcbm: String?,
        observer: HttpErrorSubscriber<Any>,
        owner: LifecycleOwner
    ) {
        val url =
            "jservices/qcxx/queryQcJrxx?ocQcbm=$ocQcbm"
        client.getFromBaseUrl(url, observer, owner)
    }


    /**
     * 查询商家产品列表
     * @param map 查询条件
     * @param observer 回调
     * @param owner 生命周期所有者
     */
    fun queryCpqSjcpxxs(
        map: Map<String, Any?>,
        observer: HttpErrorSubscriber<Any>,
        owner: LifecycleOwner
    ) {
        // The caller's map is sent as the JSON body as is; no page or rows fields are added, so
        // paging must be put in the map by the caller.
        client.postJson("jservices/cpxx/queryCpqSjcpxxs", JSONObject(map), observer, owner)
    }


    /**
     * 全城供需列表
     *
     * @param ocHzbm 合作编码
     * @param page pager
     * @param observer 回调
     * @param owner 生命周期所有者
     */
    fun queryHzgySjcpxxs(
        ocHzbm: String?,
        page: Int,
        observer: HttpErrorSubscriber<Any>,
        owner: LifecycleOwner
    ) {
        // A LinkedHashMap keeps the fields in insertion order in the JSON body. A null ocHzbm is
        // stored as a null entry in the map.
        val map: MutableMap<String, Any?> = LinkedHashMap()
        map["ocHzbm"] = ocHzbm
        map["page"] = page
        // Paging is sent in the POST body here instead of the query string, with the same 20-row
        // page size as the GET lists.
        map["rows"] = 20
        client.postJson("jservices/cpxx/queryHzgySjcpxxs", JSONObject(map), observer, owner)
    }


    /**
     * 获取有效的业务服务和商品 目的用于推广使用
     *
     * @param page 页码
     * @param observer 回调
     * @param owner 生命周期所有者
     */
    fun pagedQueryYhpdxxRes(
        page: Int,
        observer: HttpErrorSubscriber<Any>,
        owner: LifecycleOwner
    ) {
        // The type filter is fixed to "02"; callers cannot ask for other types through this
        // method.
        val url =
            "jservices/yhpdxx/pagedQueryYhpdxxRes?page=$page&rows=20&ocLx=02"
        client.getFromBaseUrl(url, observer, owner)
    }

    /**
     * 提交活动审核
     *
     * @param ocHdbm 活动编码
     * @param observer 回调
     * @param owner 生命周期所有者
     */
    fun doQcHdxxTjsh(
        ocHdbm: String?,
        observer: HttpErrorSubscriber<Any>,
        owner: LifecycleOwner
    ) {
        // Single-field body; a null ocHdbm is put into the map and passed to JSONObject as is.
        val map: MutableMap<String, String?> = java.util.LinkedHashMap()
        map.put("ocHdbm", ocHdbm)
        client.postJson("jservices/qcxx/doQcHdxxTjsh", JSONObject(map), observer, owner)
    }


    /**
     * 修改活动信息
     *
     * @param map 表单
     * @param observer 回调
     * @param owner 生命周期所有者
     */
    fun updateQcHdxx(
        map: MutableMap<String, Any?>,
        observer: HttpErrorSubscriber<Any>,
        owner: LifecycleOwner
    ) {
        client.postJson("jservices/qcxx/updateQcHdxx", JSONObject(map), observer, owner)
    }


    /**
     * 修改全城基本信息
     *
     * @param map 表单
     * @param fileMap  文件表单
     * @param mySubscriber 回调
     * @param owner 生命周期所有者
     */
    fun updateQcJbxx(
        map: MutableMap<String, String>,
        fileMap: MutableMap<String, File>,
        mySubscriber: HttpErrorSubscriber<*>?,
        owner: LifecycleOwner?
    ) {
        // Text fields and files go together in one upload request; the observer and owner are
        // nullable here, unlike the JSON calls.
        client.postUpload("jservices/cpxx/updateQcJbxx", fileMap, map, mySubscriber, owner)
    }


    /**
     * 更新合作的已读标识
     *
     * @param ocHzbm 合作编码
     * @param observer 回调
     * @param owner 生命周期所有者
     */
    fun updateQchzYdbs(
        ocHzbm: String?,
        observer: HttpErrorSubscriber<Any>,
        owner: LifecycleOwner
    ) {
        // A plain HashMap is enough because the body has only one field, so field order does not
        // matter.
        val map = HashMap<String, String?>()
        map["ocHzbm"] = ocHzbm
        client.postJson("jservices/qcxx/updateQchzYdbs", JSONObject(map), observer, owner)
    }

    /**
     * 添加选品供需团购
     *
     * @param map 表单
     * @param observer 回调
     * @param owner 生命周期所有者
     */
    fun addQchzQgxx(
        map: MutableMap<String, Any?>,
        observer: HttpErrorSubscriber<Any>,
        owner: LifecycleOwner
    ) {
        client.postJson("jservices/qcxx/addQchzQgxx", JSONObject(map), observer, owner)
    }


    /**
     * 添加活动信息
     *
     * @param map 表单
     * @param observer 回调
     * @param owner 生命周期所有者
     */
    fun addQcHdxx(
        map: MutableMap<String, Any?>,
        observer: HttpErrorSubscriber<Any>,
        owner: LifecycleOwner
    ) {
        client.postJson("jservices/qcxx/addQcHdxx", JSONObject(map), observer, owner)
    }

    /**
     * 添加全城合作供应信息
     *
     * @param postBean 发布内容
     * @param observer 回调
     * @param owner 生命周期所有者
     */
    fun addQchzGyxx(
        postBean: CyleFenSaleHelpPublishPostBean,
        observer: HttpErrorSubscriber<Any>,
        owner: LifecycleOwner
    ) {
        // The bean is serialized to a JSON string and then parsed back into a JSONObject, so the
        // body has exactly the fields JsonUtils writes for it.
        client.postJson(
            "jservices/qcxx/addQchzGyxx",
            JSONObject(JsonUtils.toJson(postBean)),
            observer,
            owner
        )
    }


    /**
     * 申请加入全城信息
     *
     * @param map 表单
     * @param observer 回调
     * @param owner 生命周期所有者
     */
    fun doSqjrQcxx(
        map: MutableMap<String, Any?>,
        observer: HttpErrorSubscriber<Any>,
        owner: LifecycleOwner
    ) {
        client.postJson("jservices/cpxx/doSqjrQcxx", JSONObject(map), observer, owner)
    }

    /**
     * 活动审核处理
     *
     * @param ocHdbm 活动编码
     * @param ocShtgbs 审核通过标识
     * @param vcShxx 审核信息
     * @param observer 回调
     * @param owner 生命周期所有者
     */
    fun doQcHdxxShcl(
        ocHdbm: String?,
        ocShtgbs: String?,
        vcShxx: String?,
        observer: HttpErrorSubscriber<Any>,
        owner: LifecycleOwner
    ) {
        // Fields are inserted in a fixed order: activity code, approval flag, then review message.
        // Null values are passed through rather than dropped.
        val map: MutableMap<String, String?> = java.util.LinkedHashMap()
        map.put("ocHdbm", ocHdbm)
        map.put("ocShtgbs", ocShtgbs)
        map.put("vcShxx", vcShxx)
        client.postJson("jservices/qcxx/doQcHdxxShcl", JSONObject(map), observer, owner)
    }


    /**
     * 删除商家自己的签城信息
     *
     * @param ocCpqbm 签城编码
     * @param observer 回调
     * @param owner 生命周期所有者
     */
    fun deleteQcxx(
        ocCpqbm: String?,
        observer: HttpErrorSubscriber<Any>,
        owner: LifecycleOwner
    ) {
        // This delete is sent as a GET with the code in the query string, unlike the other deletes
        // in this class, which POST a JSON body.
        val url =
            "jservices/cpxx/deleteQcxx?ocCpqbm=$ocCpqbm"
        client.getFromBaseUrl(url, observer, owner)
    }


    /**
     * 删除签圈活动图文信息
     *
     * @param ocHdbm 活动编码
     * @param observer 回调
     * @param owner 生命周期所有者
     */
    fun deleteQcHdxx(
        ocHdbm: String?,
        observer: HttpErrorSubscriber<Any>,
        owner: LifecycleOwner
    ) {
        val map: MutableMap<String, String?> = java.util.LinkedHashMap()
        map.put("ocHdbm", ocHdbm)
        client.postJson("jservices/qcxx/deleteQcHdxx", JSONObject(map), observer, owner)
    }


    /**
     * 删除商家自己的签城用户信息
     *
     * @param ocCpqyhbm 签城用户编码
     * @param observer 回调
     * @param owner 生命周期所有者
     */
    fun deleteCpqxxYhxx(
        ocCpqyhbm: String?,
        observer: HttpErrorSubscriber<Any>,
        owner: LifecycleOwner
    ) {
        val map: MutableMap<String, String?> = java.util.LinkedHashMap()
        map.put("ocCpqyhbm", ocCpqyhbm)
        client.postJson("jservices/cpxx/deleteCpqxxYhxx", JSONObject(map), observer, owner)
    }


    /**
     * 删除合作信息
     *
     * @param ocHzbm 合作编码
     * @param observer 回调
     * @param owner 生命周期所有者
     */
    fun deleteQchzxx(
        ocHzbm: String?,
        observer: HttpErrorSubscriber<Any>,
        owner: LifecycleOwner
    ) {
        val map = HashMap<String, String?>()
        map["ocHzbm"] = ocHzbm
        client.postJson("jservices/qcxx/deleteQchzxx", JSONObject(map), observer, owner)
    }


    /**
     * 获取生成二维码
     * @param ocHdbm 活动编码
     * @param observer  回调
     * @param owner 生命周期所有者
     */
    fun genQcHdxxEwm(
        ocHdbm: String?,
        observer: HttpErrorSubscriber<Any>,
        owner: LifecycleOwner
    ) {
        // Unencoded interpolation; a null ocHdbm is sent as the text "null".
        val url = "jservices/qcxx/genQcHdxxEwm?ocHdbm=$ocHdbm"
        client.getFromBaseUrl(url, observer, owner)
    }


    /**
     * 获取签城基本信息二维码
     * @param ocQcbm  企城编码
     * @param observer 回调
     * @param owner 生命周期所有者
     */
    fun genQcxxJrEwm(
        ocQcbm: String?,
        observer: HttpErrorSubscriber<Any>,
        owner: LifecycleOwner
    ) {
        val url =
            "jservices/cpxx/genQcxxJrEwm?ocQcbm=$ocQcbm"
        client.getFromBaseUrl(url, observer, owner)
    }

    /**
     * 用户加入审核处理
     * @param ocCpqyhbm  用户编码
     * @param ocShzt 审核状态
     * @param observer 回调
     * @param owner 生命周期所有者
     */
    fun doQcYhxxShcl(
        ocCpqyhbm: String?,
        ocShzt: String?,
        observer: HttpErrorSubscriber<Any>,
        owner: LifecycleOwner
    ) {
        val map: MutableMap<String, String?> = java.util.LinkedHashMap()
        map.put("ocCpqyhbm", ocCpqyhbm)
        map.put("ocShzt", ocShzt)
        client.postJson("jservices/cpxx/doQcYhxxShcl", JSONObject(map), observer, owner)
    }


    /**
     * 企城圈主入场一个活动的事情
     *
     * @param ocHdbm 活动编码
     * @param observer 回调
     * @param owner 生命周期所有者
     */
    fun doQcHdxxJrcl(
        ocHdbm: String?,
        observer: HttpErrorSubscriber<Any>,
        owner: LifecycleOwner
    ) {
        val map: MutableMap<String, String?> = java.util.LinkedHashMap()
        map.put("ocHdbm", ocHdbm)
        client.postJson("jservices/qcxx/doQcHdxxJrcl", JSONObject(map), observer, owner)
    }

    /**
     * 企城圈主加入一个活动审核处理
     *
     * @param map 表单
     * @param observer 回调
     * @param owner 生命周期所有者
     */
    fun doQcSjcpxxShcl(
        map: MutableMap<String, Any>,
        observer: HttpErrorSubscriber<Any>,
        owner: LifecycleOwner
    ) {
        client.postJson("jservices/qcxx/doQcSjcpxxShcl", JSONObject(map), observer, owner)
    }

    /**
     * 企城圈主自己的供需下架审核处理
     *
     * @param map 表单
     * @param observer 回调
     * @param owner 生命周期所有者
     */
    fun doQcSjcpxxSxjcl(
        map: MutableMap<String, Any>,
        observer: HttpErrorSubscriber<Any>,
        owner: LifecycleOwner
    ) {
        client.postJson("jservices/qcxx/doQcSjcpxxSxjcl", JSONObject(map), observer, owner)
    }


    /**确认签城信息
     *
     * @param observer 回调
     * @param owner 生命周期所有者
     */
    fun doQcxxyqQrcl(
        ocCpqbm: String?,
        ocJrbs: String?,
        observer: HttpErrorSubscriber<Any>,
        owner: LifecycleOwner
    ) {
        // Both codes go into the query unencoded, and a null value is sent as "null".
        val url =
            "jservices/cpxx/doQcxxyqQrcl?ocCpqbm=$ocCpqbm&ocJrbs=$ocJrbs"
        client.getFromBaseUrl(url, observer, owner)
    }


    /**
     * 获取分享信息处理
     * @param observer 回调
     * @param owner 生命周期所有者
     */
    fun doQcjrFxcl(
        ocQcbm: String?,
        observer: HttpErrorSubscriber<Any>,
        owner: LifecycleOwner
    ) {
        val url = "jservices/qcxx/doQcjrFxcl?ocQcbm=$ocQcbm"
        client.getFromBaseUrl(url, observer, owner)
    }

    /**
     * 活动签到处理
     */
    fun doQcHdxxQdCheck(
        ocHdbm: String?,
        vcRcxx: String?,
        observer: HttpErrorSubscriber<Any>,
        owner: LifecycleOwner
    ) {
        // The check-in text vcRcxx goes in the JSON body, so it needs no URL encoding.
        val map: MutableMap<String, String?> = java.util.LinkedHashMap()
        map.put("ocHdbm", ocHdbm)
        map.put("vcRcxx", vcRcxx)
        client.postJson("jservices/qcxx/doQcHdxxQdCheck", JSONObject(map), observer, owner)
    }

    /**
     * 查询商家自己项目待审核的用户加入信息
     *
     * @param ocQcbm 企城编码
     * @param page 页码
     * @param observer 回调
     * @param owner 生命周期所有者
     */
    fun queryQcDshYhxxs(
        ocQcbm: String?,
        page: Int,
        observer: HttpErrorSubscriber<Any>,
        owner: LifecycleOwner
    ) {
        val url = "jservices/cpxx/queryQcDshYhxxs?page=$page&rows=20&ocQcbm=$ocQcbm"
        client.getFromBaseUrl(url, observer, owner)
    }

    /**
     * 获取全城合作求购列表
     *
     * @param vcMc 搜索值
     * @param ocQcbm 企城编码
     * @param page 页码
     * @param observer 回调
     * @param owner 生命周期所有者
     */
    fun queryQchzQgxxs(
        vcMc:String?,
        ocQcbm: String?,
        page: Int,
        observer: HttpErrorSubscriber<Any>,
        owner: LifecycleOwner
    ) {
        // Like the supply list, this purchase list uses 50 rows per page.
        val url = "jservices/qcxx/queryQchzQgxxs?page=$page&rows=50&vcMc=$vcMc&ocQcbm=$ocQcbm"
        client.getFromBaseUrl(url, observer, owner)
    }


    /**
     * 获取待加群消息列表
     *
     * @param vcMc 搜索值
     * @param page 页码
     * @param observer 回调
     * @param owner 生命周期所有者
     */
    fun queryDtjQcxxs(
        vcMc: String?,
        page: Int,
        observer: HttpErrorSubscriber<Any>,
        owner: LifecycleOwner
    ) {
        val url =
            "jservices/cpxx/queryDtjQcxxs?page=$page&rows=20&vcMc=$vcMc"
        client.getFromBaseUrl(url, observer, owner)
    }

    /**
     * 获取活动的用户列表
     *
     * @param ocHdbm 活动编码
     * @param page 页码
     * @param observer 回调
     * @param owner 生命周期所有者
     */
    fun queryQcHdxxYhxxs(
        ocHdbm: String?,
        page: Int,
        observer: HttpErrorSubscriber<Any>,
        owner: LifecycleOwner
    ) {
        val url = "jservices/qcxx/queryQcHdxxYhxxs?page=$page&rows=20&ocHdbm=$ocHdbm"
        client.getFromBaseUrl(url, observer, owner)
    }

    /**
     * 全城活动列表
     *
     * @param ocQcbm 企城编码
     * @param ocLx 类型
     * @param page 页码
     * @param observer 回调
     * @param owner 生命周期所有者
     */
    fun queryQcHdxxs(
        ocQcbm: String?,
        ocLx: String?,
        page: Int,
        observer: HttpErrorSubscriber<Any>,
        owner: LifecycleOwner
    ) {
        // The parameter order differs from the other queries, with ocQcbm first. The server reads
        // parameters by name, so the order has no effect.
        val url =
            "jservices/qcxx/queryQcHdxxs?ocQcbm=$ocQcbm&page=$page&rows=20&ocLx=$ocLx"
        client.getFromBaseUrl(url, observer, owner)
    }

    /**
     * 查询所有的签圈活动类型
     *
     * @param observer 回调
     * @param owner 生命周期所有者
     */
    fun queryAllQcHdlxs(
        observer: HttpErrorSubscriber<Any>,
        owner: LifecycleOwner
    ) {
        client.getFromBaseUrl("jservices/qcxx/queryAllQcHdlxs", observer, owner)
    }

    /**
     * 查询商家提交的签城用户，待签的
     *
     * @param ocQcbm 企城编码
     * @param page 页码
     * @param observer 回调
     * @param owner 生命周期所有者
     */
    fun queryQcxxSjcpxxs(
        ocQcbm: String?,
        ocLx: String?,
        page: Int,
        observer: HttpErrorSubscriber<Any>,
        owner: LifecycleOwner
    ) {
        // ocLx is sent unencoded next to ocQcbm; both turn into "null" when null.
        val url =
            "jservices/qcxx/queryQcxxSjcpxxs?page=$page&rows=20&ocQcbm=$ocQcbm&ocLx=$ocLx"
        client.getFromBaseUrl(url, observer, owner)
    }

    /**
     * 商家获取签城服务信息项目
     *
     * @param ocQcbm 全城编码
     * @param page 页码
     * @param observer 回调
     * @param owner 生命周期所有者
     */
    fun queryQcxsOrders(
        ocQcbm: String?,
        page: Int,
        observer: HttpErrorSubscriber<Any>,
        owner: LifecycleOwner
    ) {
        val url = "jservices/qcxx/queryQcxsOrders?page=$page&rows=20&ocQcbm=$ocQcbm"
        client.getFromBaseUrl(url, observer, owner)
    }

    companion object

}
