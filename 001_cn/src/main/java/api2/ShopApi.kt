package api2

import android.text.TextUtils

import androidx.lifecycle.LifecycleOwner

import app.http.HttpErrorSubscriber
import app.net.ApiClient

import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.UrlEncoder
import cn.lanrinix.kx.order.bean.ShoppingCartGoodNumberBean
import cn.lanrinix.kx.order.bean.ShoppingCartPostBean
import cn.lanrinix.kx.sale.bean.PostSaleJiShouCalIncomePriceBean
import cn.lanrinix.kx.sale.bean.ShoppingCartCheckChangePostBean
import cn.lanrinix.kx.sale.bean.ShoppingCartNumberChangePostBean

import java.io.File

import org.json.JSONArray
import org.json.JSONObject

/**
 * 商家Api
 */
class ShopApi {

    companion object

    private var client: ApiClient? = ApiClient()

    /**
     * 用户招商账号预提奖信息
     */
    fun queryUserZszhYtjxx(month: String?, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        // Only month is passed through UrlEncoder.encode2 here; most other query values in this class
        // are put into the URL as they are. A null String? in a Kotlin template becomes the
        // literal text "null".
        client?.getFromBaseUrl(
            "jservices/grzh/queryUserZszhYtjxx?vcMonth=${UrlEncoder.encode2(month)}",
            callback, owner
        )
    }

    fun queryShopJdzhYtjxx(month: String?, shopId: String?, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        // shopId is put in raw while month is encoded, so a month with spaces or reserved
        // characters stays a single value.
        client?.getFromBaseUrl(
            "jservices/cpqshop/queryShopJdzhYtjxx" +
                    "?ocShopbm=${shopId}" +
                    "&vcMonth=${UrlEncoder.encode2(month)}",
            callback, owner
        )
    }

    fun queryAllKcgCpxlxxs(
        ocDzbm: String, goodGroupId: String?, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?
    ) {
        client?.getFromBaseUrl(
            "jservices/cpqshop/queryAllKcgCpxlxxs?ocDzbm=${ocDzbm}&ocCpqbm=${goodGroupId}",
            callback, owner
        )
    }

    fun queryJljYtjxx(
        goodId: String?, month: String?, shopId: String?, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?
    ) {
        client?.getFromBaseUrl(
            "jservices/cpxx/queryJljYtjxxRes" +
                    "?ocCpqbm=$goodId" +
                    "&ocShopbm=$shopId" +
                    "&vcMonth=${UrlEncoder.encode2(month)}",
            callback, owner
        )
    }

    fun doShopFspdGz(shopId: String?, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        client?.getFromBaseUrl(
            "jservices/cpqshop/doShopFspdGz" +
                    "?ocShopbm=$shopId",
            callback, owner
        )
    }

    fun doShopFspdQxgz(shopId: String?, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        client?.getFromBaseUrl(
            "jservices/cpqshop/doShopFspdQxgz" +
                    "?ocShopbm=$shopId",
            callback, owner
        )
    }

    fun queryBjxxSjcpxxs(
        bjbmList: List<String>, goodGroupId: String?, name: String?, page: Int, callback: HttpErrorSubscriber<*>?,
        owner: LifecycleOwner?
    ) {
        // The body sets the page size to 30 rows. Callers paging with page must expect 30 rows per
        // page here, not the 20 used by most other list calls.
        client?.postJson(
            "jservices/cpxx/queryBjxxSjcpxxs",
            JSONObject(HashMap<String, Any?>().apply {
                put("bjbmList", bjbmList)
                put("page", page)
                put("rows", 30)
                // The ocShopbm key is filled from goodGroupId. Callers pass the value the server
                // expects under ocShopbm.
                put("ocShopbm", goodGroupId)
                put("vcMc", name)
            }),
            callback, owner
        )
    }

    fun pagedQueryBjxxCpflxs(
        shopId: String?, ocZymxbm: String?, page: Int, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?
    ) {
        // The page size of 20 is fixed in the URL, so callers cannot change it.
        client?.getFromBaseUrl(
            "jservices/cpxx/pagedQueryBjxxCpflxs"
                    + "?ocShopbm=${shopId}"
                    + "&page=${page}"
                    + "&rows=20"
                    + "&ocZymxbm=${ocZymxbm}",
            callback, owner
        )
    }

    fun queryZymxDmxxs(ocZybm: String?, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        client?.getFromBaseUrl(
            "jservices/xsfw/queryZymxDmxxs?type=$ocZybm",
            callback, owner
        )
    }

    fun queryZymxmcList(type: String?, DYTYPE: String?, TYPE: String?, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {

        // The query keys come from the parameters in this order: type goes to type, DYTYPE to
        // ocZybm and TYPE to ocShopbm.
        client?.getFromBaseUrl(
            "jservices/xsfw/queryZymxmcList"
                    + "?type=${type}"
                    + "&ocZybm=${DYTYPE}"
                    + "&ocShopbm=${TYPE}",
            callback, owner
        )
    }

    fun pagedQueryXsZyxxItemDzyxs(
        goodGroupId: String?, type: String?, page: Int, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?
    ) {
        client?.getFromBaseUrl(
            "jservices/xsfw/pagedQueryXsZyxxItemDzyxs"
                    + "?ocShopbm=${goodGroupId}"
                    + "&page=${page}"
                    + "&rows=20"
                    + "&ocZybm=${type}",
            callback, owner
        )
    }

    fun pagedQueryShopXsZyxxs(
        shopId: String?, page: Int, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?
    ) {
        client?.getFromBaseUrl(
            "jservices/xsfw/pagedQueryShopXsZyxxs"
                    + "?ocShopbm=${shopId}"
                    + "&page=${page}"
                    + "&rows=20",
            callback, owner
        )
    }

    fun queryUserShopFspdxx(
        shopId: String?, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?
    ) {
        client?.getFromBaseUrl(
            "jservices/cpqshop/queryUserShopFspdxx?ocShopbm=$shopId",
            callback, owner
        )
    }

    fun pagedQueryShopXsZyxxItemDzyxs(
        shopId: String?, name: String?, page: Int, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?
    ) {
        client?.getFromBaseUrl(
            "jservices/xsfw/pagedQueryShopXsZyxxItemDzyxs"
                    + "?ocShopbm=${shopId}"
                    + "&page=${page}" + "&rows=20"
                    + "&vcMc=${UrlEncoder.encode2(name)}",
            callback, owner
        )
    }

    fun addXsZyxxItemDzyx(map: HashMap<String, Any?>, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        client?.postJson(
            "jservices/xsfw/addXsZyxxItemDzyx",
            JSONObject(map), callback, owner
        )
    }

    fun updateXsZyxxItemDzyx(map: HashMap<String, Any?>, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        client?.postJson(
            "jservices/xsfw/updateXsZyxxItemDzyx",
            JSONObject(map), callback, owner
        )
    }

    fun deleteXsZyxxItemDzyx(ocSJCPXBM: String?, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        // The single value is sent under the key ocZymxbm.
        client?.postJson(
            "jservices/xsfw/deleteXsZyxxItemDzyx",
            JSONObject(HashMap<String, Any?>().apply { put("ocZymxbm", ocSJCPXBM) }),
            callback, owner
        )
    }

    fun doBjxxSpxxXjcl(
        sjcpxbm: String?, ocZymxbm: String?, ocShopbm: String?, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?
    ) {
        client?.postJson(
            "jservices/cpxx/doBjxxSpxxXjcl",
            JSONObject(HashMap<String, Any?>().apply {
                put("ocSjcpxbm", sjcpxbm)
                put("ocZymxbm", ocZymxbm)
                put("ocShopbm", ocShopbm)
            }),
            callback, owner
        )
    }

    fun addGwcSpxx(map: HashMap<String, Any?>, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        client?.postJson(
            "jservices/cpqshop/addGwcSpxx",
            JSONObject(map), callback, owner
        )
    }

    /**
     * 更新购物车数量
     */
    fun updateGwcSpxxNumbers(
        list: List<ShoppingCartNumberChangePostBean>, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?
    ) {
        // This call and updateGwcSpxxChecks post to the same endpoint, updateGwcSpxxs. Only the
        // bean type in the list differs, so the server tells number changes from check changes by
        // the fields present. An empty list posts an empty JSON array.
        client?.postArray(
            "jservices/cpqshop/updateGwcSpxxs",
            JSONArray(JsonUtils.toJson(list)), callback, owner
        )
    }


    fun genShopJsddEwm(
        sjcpxbm: String?, ocShopbm: String?, nSl: Int, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?
    ) {
        // nSl is sent as a JSON number here, while loadDdHbxx and addCpSjxxOrderVer2 send it as a
        // string.
        client?.postJson(
            "jservices/cpqshop/genShopJsddEwm",
            JSONObject(HashMap<String, Any?>().apply {
                put("ocSjcpxbm", sjcpxbm)
                put("ocShopbm", ocShopbm)
                put("nSl", nSl)
            }),
            callback, owner
        )
    }

    fun updateGwcSpxxChecks(
        list: List<ShoppingCartCheckChangePostBean>, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?
    ) {
        // This uses the same endpoint as updateGwcSpxxNumbers. The list of
        // ShoppingCartCheckChangePostBean is serialised through JsonUtils and then parsed back
        // into a JSONArray.
        client?.postArray(
            "jservices/cpqshop/updateGwcSpxxs",
            JSONArray(JsonUtils.toJson(list)), callback, owner
        )
    }

    fun loadGwcSpxxDdHbxx(
        list: List<ShoppingCartGoodNumberBean>, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?
    ) {
        client?.postArray(
            "jservices/ddgl/loadGwcSpxxDdHbxx",
            JSONArray(JsonUtils.toJson(list)), callback, owner
        )
    }

    /**
     * 移除购物车集合
     */
    fun removeGwcSpxxs(list: List<String>, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        // The ids are posted as a bare JSON array of strings, not wrapped in an object.
        client?.postArray(
            "jservices/cpqshop/removeGwcSpxxs",
            JSONArray(JsonUtils.toJson(list)), callback, owner
        )
    }

    fun addGwcSpxxOrder(bean: ShoppingCartPostBean, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        client?.postJson(
            "jservices/cpxx/addGwcSpxxOrder",
            JSONObject(JsonUtils.toJson(bean)), callback, owner
        )
    }

    /**
     * 查询购物车
     */
    fun queryUserGwcSpxxs(callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        client?.getFromBaseUrl("jservices/cpqshop/queryUserGwcSpxxs", callback, owner)
    }

    fun queryCpxlSxpzs(goodGroupId: String?, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        client?.getFromBaseUrl(
            "jservices/cpqshop/queryCpxlSxpzs?ocCpxlbm=${goodGroupId}",
            callback, owner
        )
    }

    fun queryShopDzxx(shopId: String?, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        client?.getFromBaseUrl(
            "jservices/cpqshop/queryShopDzxx?ocShopbm=${shopId}",
            callback, owner
        )
    }

    fun queryCpxlPlpzs(goodGroupId: String?, shopId: String?, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        client?.getFromBaseUrl(
            "jservices/cpqshop/queryCpxlPlpzs?ocCpxlbm=${goodGroupId}&ocShopbm=${shopId}",
            callback, owner
        )
    }

    fun querySjJcspxxs(id: String?, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        client?.getFromBaseUrl(
            "jservices/cpqshop/querySjJcspxxs?cpbms=${id}",
            callback, owner
        )
    }

    fun queryCptxpz(
        goodGroupId: String?,
        callback: HttpErrorSubscriber<*>?,
        owner: LifecycleOwner?
    ) {
        client?.getFromBaseUrl(
            "jservices/cpqshop/queryCptxpz?ocCpqbm=${goodGroupId}",
            callback, owner
        )
    }

    fun queryCpflDetails(goodId: String?, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        client?.getFromBaseUrl(
            "jservices/cpqshop/queryCpflDetails?ocSjcpxbm=${goodId}",
            callback, owner
        )
    }

    fun queryFxtjxx(goodLabelId: String?, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        client?.getFromBaseUrl(
            "jservices/cpxx/queryFxtjxx?ocCplxbm=${goodLabelId}",
            callback, owner
        )
    }

    fun queryBjxxKcgCpxlxxs(ocZymxbm: String, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        client?.getFromBaseUrl(
            "jservices/cpqshop/queryBjxxKcgCpxlxxs?ocZymxbm=${ocZymxbm}",
            callback, owner
        )
    }

    fun addSjxxCpflxBjxxs(bjbmList: List<String>, sjcpbmList: List<String>, shopId: String?, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        client?.postJson(
            "jservices/cpxx/addSjxxCpflxBjxxs", JSONObject(HashMap<String, Any?>().apply {
                put("bjbmList", bjbmList)
                put("sjcpbmList", sjcpbmList)
                put("ocShopbm", shopId)
            }),
            callback, owner
        )
    }

    fun querySjxxCpflDetails(goodId: String?, goodSpecId: String?, id: String?, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        client?.getFromBaseUrl(
            "jservices/cpxx/querySjxxCpflDetails?ocSjcpxbm=${goodId}&ocShopbm=${goodSpecId}&ocQcbm=${id}",
            callback, owner
        )
    }

    fun queryCpSjxxAppDetails(goodId: String?, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        client?.getFromBaseUrl(
            "jservices/cpxx/queryCpSjxxAppDetails?ocSjbm=${goodId}",
            callback, owner
        )
    }

    fun loadDdHbxx(
        id: String?, sl: Int, ddlx: String?, shopId: String?, clbm: String?, hdbm: String?,
        goodLabelId: String?, providerId: String?, qybm: String?,
        callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?, qcbm: String? = ""
    ) {
        // Every key is always put, even when its value is null. qcbm defaults to an empty string,
        // so callers that leave it out still send ocQcbm.
        client?.postJson(
            "jservices/ddgl/loadDdHbxx",
            JSONObject(HashMap<String, Any?>().apply {
                put("ocCpbm", id)
                // The count goes out as its decimal text, for example 3 becomes "3", not the
                // number 3.
                put("nSl", sl.toString())
                put("ocDdlx", ddlx)
                put("ocShopbm", shopId)
                put("ocClbm", clbm)
                put("ocHdbm", hdbm)
                // The JSON keys do not follow the parameter names: goodLabelId goes to ocQyzsFfbm
                // and providerId goes to ocHykbm.
                put("ocQyzsFfbm", goodLabelId)
                put("ocHykbm", providerId)
                put("ocQybm", qybm)
                put("ocQcbm", qcbm)
            }),
            callback, owner
        )
    }

    fun loadYzfDjSpsl(map: HashMap<String, Any?>, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        client?.postJson(
            "jservices/cpxx/loadYzfDjSpsl",
            JSONObject(map), callback, owner
        )
    }

    fun addCpSjxxDjOrder(map: HashMap<String, Any?>, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        client?.postJson(
            "jservices/cpxx/addCpSjxxDjOrder",
            JSONObject(map), callback, owner
        )
    }

    fun queryJjxx(ocCpqbm: String?, ocFxrbm: String?, ocShopbm: String?, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        // The ocFxrbm parameter is sent under the query key ocTdyhbm.
        client?.getFromBaseUrl(
            "jservices/cpxx/queryJjxx?" +
                    "ocCpqbm=${ocCpqbm}&" +
                    "ocTdyhbm=${ocFxrbm}&" +
                    "ocShopbm=${ocShopbm}",
            callback, owner
        )
    }

    fun queryJjCyxxs(ocCpqbm: String?, ocShopbm: String?, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        client?.getFromBaseUrl(
            "jservices/cpxx/queryJjCyxxs?" +
                    "ocCpqbm=${ocCpqbm}&" +
                    "ocShopbm=${ocShopbm}",
            callback, owner
        )
    }

    fun pagedQueryDhxShops(ocSjcpxbm: String?, nLat: Double?, nLng: Double?, page: Int, observer: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        // nLat and nLng are nullable Double values placed into the map as they are.
        client?.postJson(
            "jservices/cpqshop/pagedQueryDhxShops",
            JSONObject(HashMap<String, Any?>().apply {
                put("ocSjcpxbm", ocSjcpxbm);
                put("nLat", nLat);
                put("nLng", nLng);
                put("page", page);
                put("rows", 20);
            }),
            observer, owner
        )
    }

    fun pagedQueryTdcyOrders(
        providerId: String?, shopId: String?, month: String, id: String?, page: Int, callback: HttpErrorSubscriber<*>?,
        owner: LifecycleOwner?
    ) {
        // Unlike the GET lists, this paged query sends page and rows in a JSON body. month is
        // non-null and goes to vcTjyf.
        client?.postJson(
            "jservices/ddgl/pagedQueryTdcyOrders",
            JSONObject(HashMap<String, Any?>().apply {
                put("ocCpqbm", providerId);
                put("ocShopbm", shopId);
                put("vcTjyf", month);
                put("page", page);
                put("ocTdyhbm", id);
                put("rows", 20);
            }),
            callback, owner
        )
    }

    fun doShopSjxxShcl(ocShopbm: String?, ocSjbm: String?, ocZt: String?, ocShxx: String?, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        client?.postJson(
            "jservices/cpqshop/doShopSjxxShcl",
            JSONObject(HashMap<String, Any?>().apply {
                put("ocShopbm", ocShopbm);
                put("ocSjbm", ocSjbm);
                put("ocZt", ocZt);
                put("ocShxx", ocShxx);
            }),
            callback, owner
        )
    }

    fun pagedQueryHhrOrders(
        providerId: String?, shopId: String?, month: String, page: Int, callback: HttpErrorSubscriber<*>?,
        owner: LifecycleOwner?
    ) {
        client?.postJson(
            "jservices/ddgl/pagedQueryHhrOrders",
            JSONObject(HashMap<String, Any?>().apply {
                put("ocCpqbm", providerId);
                put("ocShopbm", shopId);
                put("vcTjyf", month);
                put("page", page);
                put("rows", 20);
            }),
            callback, owner
        )
    }

    fun queryUserJcCpxxs(
        providerId: String?, id: String?, productName: String?, preId: String?, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?
    ) {
        // This list uses preId together with rows=20 and has no page parameter. The product name
        // productName is encoded; the other values are put into the URL as they are.
        client?.getFromBaseUrl(
            "jservices/cpqshop/queryUserJcCpxxs?ocShopbm=${providerId}&ocCpqbm=${id}&vcCpmc=${UrlEncoder.encode2(productName)}&preId=${preId}&rows=20",
            callback, owner
        )
    }

    fun queryHhrDdydtjxx(providerId: String?, id: String?, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        client?.getFromBaseUrl(
            "jservices/ddgl/queryHhrDdydtjxx?ocCpqbm=${providerId}&ocShopbm=${id}",
            callback, owner
        )
    }

    fun queryHhrTdcyDdydtjxx(providerId: String?, id: String?, shopId: String?, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        client?.getFromBaseUrl(
            "jservices/ddgl/queryHhrTdcyDdydtjxx?ocCpqbm=${providerId}&ocTdyhbm=${id}&ocShopbm=${shopId}",
            callback, owner
        )
    }

    fun querySyShopxx(goodId: String?, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        client?.getFromBaseUrl(
            "jservices/cpqshop/querySyShopxx?ocShopbm=${goodId}",
            callback, owner
        )
    }

    fun doSyShopxxSjcl(goodId: String?, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        client?.getFromBaseUrl(
            "jservices/cpqshop/doSyShopxxSjcl?ocShopbm=${goodId}",
            callback, owner
        )
    }

    fun doSyShopxxXjcl(goodId: String?, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        client?.getFromBaseUrl(
            "jservices/cpqshop/doSyShopxxXjcl?ocShopbm=${goodId}",
            callback, owner
        )
    }

    fun queryUserXsCpflxx(providerId: String?, id: String?, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        client?.getFromBaseUrl(
            "jservices/cpxx/queryUserXsCpflxx?ocCpqbm=${providerId}&ocShopbm=${id}",
            callback, owner
        )
    }

    fun queryCpqHhrsqxx(id: String?, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        client?.getFromBaseUrl(
            "jservices/cpxx/queryCpqHhrsqxx?ocSqxxbm=${id}",
            callback, owner
        )
    }

    fun queryJjzxhhrSqclxx(id: String?, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        client?.getFromBaseUrl(
            "jservices/cpxx/queryJjzxhhrSqclxx?ocCpqbm=${id}",
            callback, owner
        )
    }

    fun queryCpqHhrTjxx(providerId: String?, shopId: String?, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        client?.getFromBaseUrl(
            "jservices/cpxx/queryCpqHhrTjxx?ocCpqbm=${providerId}&ocShopbm=${shopId}",
            callback, owner
        )
    }

    fun queryHhrXstjxx(providerId: String?, id: String?, shopId: String?, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        client?.getFromBaseUrl(
            "jservices/cpxx/queryHhrXstjxx?ocCpqbm=${providerId}&ocTdyhbm=${id}&ocShopbm=${shopId}",
            callback, owner
        )
    }

    fun queryCpqUserXszg(providerId: String?, shopId: String?, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        client?.getFromBaseUrl(
            "jservices/cpxx/queryCpqUserXszg?ocCpqbm=${providerId}&ocShopbm=${shopId}",
            callback, owner
        )
    }

    fun queryXszgCpqxxs(callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        client?.getFromBaseUrl("jservices/cpxx/queryXszgCpqxxs", callback, owner)
    }

    fun queryJjzjhhrTjxx(id: String?, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        client?.getFromBaseUrl(
            "jservices/cpxx/queryJjzjhhrTjxx?ocCpqbm=${id}",
            callback, owner
        )
    }

    fun pagedQueryAllTdcyxxs(providerId: String?, shopId: String?, page: Int, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        // The page size for this list is 30 rows, not 20.
        client?.getFromBaseUrl(
            "jservices/cpxx/pagedQueryAllTdcyxxs?ocCpqbm=${providerId}&" +
                    "ocShopbm=${shopId}&" +
                    "page=${page}&" +
                    "rows=30",
            callback, owner
        )
    }

    fun queryStdzzOrders(shopGroupId: String?, id: String?, page: Int, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        // shopGroupId is sent as ocLx and id is sent as ocShopbm.
        client?.getFromBaseUrl(
            "jservices/cpqshop/queryStdzzOrders?ocLx=${shopGroupId}&" +
                    "ocShopbm=${id}&" +
                    "page=${page}&" +
                    "rows=20",
            callback, owner
        )
    }

    fun queryYhjsOrders(shopId: String?, providerId: String?, page: Int, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        client?.getFromBaseUrl(
            "jservices/cpqshop/queryYhjsOrders?ocShopbm=${shopId}&" +
                    "ocCpqbm=${providerId}&" +
                    "page=${page}&" +
                    "rows=20",
            callback, owner
        )
    }

    fun queryShopOrderTjxx(ocShopbm: String, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        client?.getFromBaseUrl(
            "jservices/cpqshop/queryShopOrderTjxx?ocShopbm=${ocShopbm}",
            callback, owner
        )
    }

    fun queryShop(goodId: String?, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        client?.getFromBaseUrl(
            "jservices/cpqshop/queryShop?ocShopbm=${goodId}",
            callback, owner
        )
    }

    fun queryUserShops(callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        client?.getFromBaseUrl("jservices/cpqshop/queryUserShops", callback, owner)
    }

    fun queryQcyhCpxlxxs(id: String?, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        client?.getFromBaseUrl(
            "jservices/qcxx/queryQcyhCpxlxxs?ocCpqbm=${id}",
            callback, owner
        )
    }

    fun queryQcyhSpxxTjxx(id: String?, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        client?.getFromBaseUrl(
            "jservices/qcxx/queryQcyhSpxxTjxx?ocCpqbm=${id}",
            callback, owner
        )
    }

    fun queryQcyhCpxlPlpzs(
        goodGroupId: String?,
        shopId: String?,
        callback: HttpErrorSubscriber<*>?,
        owner: LifecycleOwner?
    ) {
        client?.getFromBaseUrl(
            "jservices/qcxx/queryQcyhCpxlPlpzs?ocCpxlbm=${goodGroupId}&ocCpqbm=${shopId}",
            callback, owner
        )
    }

    fun queryHykKcgCpxlxxs(
        id: String?,
        callback: HttpErrorSubscriber<*>?,
        owner: LifecycleOwner?
    ) {
        client?.getFromBaseUrl(
            "jservices/cpqshop/queryHykKcgCpxlxxs?ocCpqbm=${id}",
            callback, owner
        )
    }

    fun queryHykSjcpxx(hykId: String?, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        client?.getFromBaseUrl(
            "jservices/cpxx/queryHykSjcpxx?ocHykbm=${hykId}",
            callback, owner
        )
    }

    fun queryKcgCpxlxxs(ocShopbm: String, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        client?.getFromBaseUrl(
            "jservices/cpqshop/queryKcgCpxlxxs?ocShopbm=${ocShopbm}",
            callback, owner
        )
    }

    fun queryQcxxKcgCpxlxxs(ocQcbm: String, shopBm: String?, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        client?.getFromBaseUrl(
            "jservices/cpqshop/queryQcxxKcgCpxlxxs?ocQcbm=${ocQcbm}&ocTjyhbm=${shopBm}",
            callback, owner
        )
    }

    fun queryAllKcgHykSjxxCpfls(
        goodLabelId: String?, usename: String?, providerId: String?, shopId: String?,
        goodGroupId: String?, page: Int, sort: String?, callback: HttpErrorSubscriber<*>?,
        owner: LifecycleOwner?
    ) {
        // The parameter names do not match the keys. goodLabelId goes to ocCpxlbm, shopId to
        // ocSjcpxbm and goodGroupId to ocShopbm.
        client?.postJson(
            "jservices/cpqshop/queryAllKcgHykSjxxCpfls",
            JSONObject(HashMap<String, Any?>().apply {
                put("ocCpxlbm", goodLabelId)
                put("vcMc", usename)
                put("ocCpqbm", providerId)
                put("ocSjcpxbm", shopId)
                put("ocShopbm", goodGroupId)
                put("page", page)
                put("rows", 20)
                put("ocPxlx", sort)
            }),
            callback, owner)
    }

    fun queryShopKcgSjxxCpfls(
        goodGroupId: String?,
        goodLabelId: String?, usename: String?, page: Int, sort: String?, callback: HttpErrorSubscriber<*>?,
        owner: LifecycleOwner?
    ) {
        client?.postJson(
            "jservices/cpqshop/queryShopKcgSjxxCpfls",
            JSONObject(HashMap<String, Any?>().apply {
                put("ocShopbm", goodGroupId)
                put("ocCpxlbm", goodLabelId)
                put("vcMc", usename)
                put("page", page)
                put("rows", 20)
                put("ocPxlx", sort)
            }),
            callback, owner
        )
    }

    fun queryQchzKcgCpxlxxs(id: String?, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        client?.getFromBaseUrl(
            "jservices/cpqshop/queryQchzKcgCpxlxxs?ocHzbm=${id}",
            callback, owner
        )
    }

    fun queryQcxxKcgSjxxCpfls(
        goodGroupId: String?, goodLabelId: String?, goodId: String?, usename: String?, page: Int, sort: String?,
        callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?
    ) {
        client?.postJson(
            "jservices/cpxx/queryQcxxKcgSjxxCpfls",
            JSONObject(HashMap<String, Any?>().apply {
                put("ocQcbm", goodGroupId)
                put("ocCpxlbm", goodLabelId)
                // TextUtils.isEmpty is true for both null and "", so in either case ocTjyhbm is
                // left out of the body entirely instead of being sent empty.
                if (!TextUtils.isEmpty(goodId)) {
                    put("ocTjyhbm", goodId)
                }
                put("vcMc", usename)
                put("page", page)
                put("rows", 20)
                put("ocPxlx", sort)
            }),
            callback, owner
        )
    }

    fun queryQchzKcgSjxxCpfls(
        goodGroupId: String?, goodId: String?, usename: String?, page: Int, sort: String?, callback: HttpErrorSubscriber<*>?,
        owner: LifecycleOwner?
    ) {
        client?.postJson(
            "jservices/cpxx/queryQchzKcgSjxxCpfls",
            JSONObject(HashMap<String, Any?>().apply {
                put("ocHzbm", goodGroupId)
                // ocCpxlbm is added only when goodId is non-empty. A null or "" goodId leaves the
                // key out.
                if (!TextUtils.isEmpty(goodId)) {
                    put("ocCpxlbm", goodId)
                }
                put("vcMc", usename)
                put("page", page)
                put("rows", 20)
                put("ocPxlx", sort)
            }),
            callback, owner
        )
    }

    fun queryAllKcgSjxxCpfls(
        addressCode: String?, cpxlbm: String?,
        keyword: String?, page: Int, sort: String?, hbpzbm: String?, callback: HttpErrorSubscriber<*>?,
        owner: LifecycleOwner?
    ) {
        client?.postJson(
            "jservices/cpqshop/queryAllKcgSjxxCpfls",
            JSONObject(HashMap<String, Any?>().apply {
                put("ocDzbm", addressCode)
                put("ocCpxlbm", cpxlbm)
                put("vcMc", keyword)
                put("page", page)
                put("rows", 20)
                put("ocPxlx", sort)
                put("ocHbpzbm", hbpzbm)
            }),
            callback, owner
        )
    }

    fun updateQcyhCpSjxx(strMap: MutableMap<String, String>, fileMap: Map<String, File>, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        // postUpload takes fileMap before strMap, the reverse of this method's parameter order.
        // Keep that in mind when editing any of the upload wrappers.
        client?.postUpload("jservices/qcxx/updateQcyhCpSjxx", fileMap, strMap, callback, owner)
    }

    fun addQcyhCpSjxx(strMap: MutableMap<String, String>, fileMap: Map<String, File>, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        client?.postUpload("jservices/qcxx/addQcyhCpSjxx", fileMap, strMap, callback, owner)
    }

    fun updateCpqHhrsqxx(
        strMap: MutableMap<String, String>, fileMap: Map<String, File>, callback: HttpErrorSubscriber<*>?,
        owner: LifecycleOwner?
    ) {
        client?.postUpload("jservices/cpxx/updateCpqHhrsqxx", fileMap, strMap, callback, owner)
    }

    fun updateJsCpSjxx(strMap: MutableMap<String, String>, fileMap: Map<String, File>, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        client?.postUpload("jservices/cpqshop/updateJsCpSjxx", fileMap, strMap, callback, owner)
    }

    fun addJsCpSjxx(strMap: MutableMap<String, String>, fileMap: Map<String, File>, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        client?.postUpload("jservices/cpqshop/addJsCpSjxx", fileMap, strMap, callback, owner)
    }

    fun loadSjcpWxfx(strMap: MutableMap<String, String>, fileMap: Map<String, File>, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        client?.postUpload("jservices/cpqshop/loadSjcpWxfx", fileMap, strMap, callback, owner)
    }

    fun doJscpSjcl(shopId: String?, goodGroupId: String?, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        client?.getFromBaseUrl(
            "jservices/cpqshop/doJscpSjcl" + "?ocShopbm=${shopId}&ocSjbm=${goodGroupId}",
            callback, owner
        )
    }

    fun doZycpSjxjcl(
        shopId: String?,
        goodGroupId: String?,
        sjbz: String?,
        callback: HttpErrorSubscriber<*>?,
        owner: LifecycleOwner?
    ) {
        client?.postJson(
            "jservices/cpqshop/doZycpSjxjcl",
            JSONObject(HashMap<String, Any?>().apply {
                put("ocShopbm", shopId)
                put("ocSjbm", goodGroupId)
                put("ocSjbz", sjbz)
            }),
            callback, owner
        )
    }

    fun queryDoSqSyShopxx(
        shopId: String?,
        sjxx: String?,
        callback: HttpErrorSubscriber<*>?,
        owner: LifecycleOwner?
    ) {
        client?.postJson(
            "jservices/cpqshop/doSqSyShopxx",
            JSONObject(HashMap<String, Any?>().apply {
                put("vcSqmsxx", sjxx)
                put("ocShopbm", shopId)
            }),
            callback, owner
        )
    }

    fun doShopFxcl(goodId: String?, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        client?.getFromBaseUrl(
            "jservices/cpqshop/doShopFxcl" + "?ocShopbm=${goodId}",
            callback, owner
        )
    }

    fun queryKcgShops(
        ocDzbm: String,
        callback: HttpErrorSubscriber<*>?,
        owner: LifecycleOwner?
    ) {
        client?.getFromBaseUrl("jservices/cpqshop/queryKcgShops?ocDzbm=${ocDzbm}", callback, owner)
    }

    fun queryKjsShops(
        ocDzbm: String,
        callback: HttpErrorSubscriber<*>?,
        owner: LifecycleOwner?
    ) {
        client?.getFromBaseUrl(
            "jservices/cpqshop/queryKjsShops?ocDzbm=${ocDzbm}",
            callback, owner
        )
    }

    fun queryJsShopTjxx(
        shopId: String?, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?
    ) {
        client?.getFromBaseUrl("jservices/cpqshop/queryJsShopTjxx?ocShopbm=${shopId}", callback, owner)
    }

    fun queryShopTjxx(
        ocShopbm: String, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?
    ) {
        client?.getFromBaseUrl(
            "jservices/cpqshop/queryShopTjxx?ocShopbm=${ocShopbm}",
            callback, owner
        )
    }

    fun doJjzxcphhr(strMap: MutableMap<String, String>, fileMap: Map<String, File>, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        client?.postUpload("jservices/cpxx/doJjzxcphhr", fileMap, strMap, callback, owner)
    }

    fun doCpHhrjbSqxx(strMap: MutableMap<String, String>, fileMap: Map<String, File>, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        client?.postUpload("jservices/cpxx/doCpHhrjbSqxx", fileMap, strMap, callback, owner)
    }

    fun doCpHhrCpflSqxx(strMap: MutableMap<String, String>, fileMap: Map<String, File>, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        client?.postUpload("jservices/cpxx/doCpHhrCpflSqxx", fileMap, strMap, callback, owner)
    }

    fun queryJsCpxlxxs(shopId: String?, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        client?.getFromBaseUrl(
            "jservices/cpqshop/queryJsCpxlxxs?ocShopbm=${shopId}",
            callback, owner
        )
    }

    fun queryJsSjxxCpfls(
        shopId: String?, goodId: String?, id: String?, page: Int, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?
    ) {
        client?.getFromBaseUrl(
            "jservices/cpqshop/queryJsSjxxCpfls?ocShopbm=${shopId}&ocCpqbm=${goodId}&ocLx=${id}&page=${page}&rows=20",
            callback, owner
        )
    }

    fun queryJcCpxxDetails(ocCpbm: String?, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        client?.getFromBaseUrl(
            "jservices/cpqshop/queryJcCpxxDetails" + "?ocCpbm=${ocCpbm}",
            callback, owner
        )
    }

    fun updateJcSpxx(strMap: MutableMap<String, String>, fileMap: Map<String, File>, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        client?.postUpload("jservices/cpqshop/updateJcSpxx", fileMap, strMap, callback, owner)
    }

    fun addJcSpxx(strMap: MutableMap<String, String>, fileMap: Map<String, File>, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        client?.postUpload("jservices/cpqshop/addJcSpxx", fileMap, strMap, callback, owner)
    }

    /**
     * 根据经纬度获取用户定位
     */
    fun queryUserdzByDwxx(nLat: Double?, nLng: Double?, observer: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        // A null latitude or longitude puts the text "null" into the query string.
        client?.getFromBaseUrl(
            "jservices/userdz/queryUserdzByDwxx?nLat=${nLat}&nLng=${nLng}",
            observer, owner
        )
    }


    fun queryShopSjxxCpfls(
        shopId: String?, goodId: String?, id: String?, page: Int, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?
    ) {
        client?.getFromBaseUrl(
            "jservices/cpqshop/queryShopSjxxCpfls" +
                    "?ocShopbm=${shopId}" +
                    "&ocLx=${goodId}" +
                    "&ocCpxlbm=${id}" +
                    "&page=$page" +
                    "&rows=20",
            callback, owner
        )
    }

    fun addCpSjxxOrderVer2(
        goodGroupId: String?,
        sl: Int,
        id: String?,
        ms: String?,
        list: List<String>,
        callback: HttpErrorSubscriber<*>?,
        owner: LifecycleOwner?
    ) {
        client?.postJson(
            "jservices/cpxx/addCpSjxxOrderVer2",
            JSONObject(HashMap<String, Any?>().apply {
                put("ocSjcpxbm", goodGroupId)
                // nSl is sent as text, for example 2 becomes "2". The list of ids is placed under
                // jlxxList.
                put("nSl", sl.toString())
                put("ocDzbm", id)
                put("vcBzxx", ms)
                put("jlxxList", list)
            }),
            callback, owner
        )
    }

    fun uploadCpSjxxOrderVer2(map: HashMap<String, Any?>, fileMap: Map<String, File>, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        // LinkedHashMap keeps the form fields in insertion order.
        val strMap: MutableMap<String, String> = LinkedHashMap()
        // The whole order map is sent as one JSON string in the multipart field gmxxData. This
        // goes to the same path as addCpSjxxOrderVer2, but as an upload with files rather than a
        // JSON body.
        strMap["gmxxData"] = JsonUtils.toJson(map)
        client?.postUpload("jservices/cpxx/addCpSjxxOrderVer2", fileMap, strMap, callback, owner)
    }

    fun queryHykspxx(callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        client?.getFromBaseUrl(
            "jservices/cpxx/queryHykspxx",
            callback, owner
        )
    }

    fun doJscpXjcl(goodGroupId: String?, goodId: String?, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        client?.getFromBaseUrl(
            "jservices/cpqshop/doJscpXjcl" + "?ocShopbm=${goodGroupId}" + "&ocSjbm=${goodId}",
            callback, owner
        )
    }

    fun calJsspCpje(shopId: String?, goodGroupId: String?, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        client?.postJson(
            "jservices/cpxx/calJsspCpje",
            JSONObject(HashMap<String, Any?>().apply {
                // shopId is sent as ocPlbm and goodGroupId as nYhmbje.
                put("ocPlbm", shopId)
                put("nYhmbje", goodGroupId)
            }),
            callback, owner
        )
    }

    fun calJssjxxCpje(
        bean: PostSaleJiShouCalIncomePriceBean,
        callback: HttpErrorSubscriber<*>?,
        owner: LifecycleOwner?
    ) {
        client?.postJson(
            "jservices/cpxx/calJssjxxCpje",
            JSONObject(JsonUtils.toJson(bean)),
            callback, owner
        )
    }

    fun updateShopZycpje(shopId: String?, goodGroupId: String?,
                         type: String?, callback: HttpErrorSubscriber<*>?,
                         owner: LifecycleOwner?) {
        // type is sent as nShopCpje, so it must carry the price value as a String.
        client?.postJson("jservices/cpqshop/updateShopZycpje", JSONObject(HashMap<String, Any?>().apply {
            put("ocShopbm", shopId)
            put("ocSjcpxbm", goodGroupId)
            put("nShopCpje", type)
        }), callback, owner)//存储指定商品价格
    }

    fun updateCpqShopApp(strMap: MutableMap<String, String>, fileMap: Map<String, File>, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        client?.postUpload("jservices/cpqshop/updateCpqShopApp", fileMap, strMap, callback, owner)
    }

    fun addCpxxKcgl(ocCpbm: String?, nSl: String?, ocCllx: Int, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        client?.postJson(
            "jservices/cpqshop/addCpxxKcgl",
            JSONObject(HashMap<String, Any?>().apply {
                put("ocCpbm", ocCpbm);
                put("nSl", nSl)
                put("ocCllx", ocCllx)
            }),
            callback, owner
        )
    }

    fun addCpxlPlpz(shopId: String?, usename: String?, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        client?.postJson(
            "jservices/cpqshop/addCpxlPlpz", JSONObject(HashMap<String, Any?>().apply {
                // shopId is sent as ocCpxlbm.
                put("ocCpxlbm", shopId)
                put("vcMc", usename)
            }),
            callback, owner
        )
    }
}
