/*
 * Builds requests for a set of server endpoints under the jservices path and hands each one to a
 * single ApiClient, together with the caller's HttpErrorSubscriber and LifecycleOwner. Each method
 * is a thin wrapper that uses one of four client calls: getFromBaseUrl with a hand-built query
 * string, postJson with a JSONObject, postArray with a JSONArray, or postUpload with file and text
 * maps. Every method returns Unit, so results reach the caller only through the subscriber it
 * passed in. The class holds no state besides client, and no method needs another to have been
 * called first.
 */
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

    /**
     * Declares a companion object with no members, so nothing on ShopApi is reachable without an
     * instance. Every request method below is an instance method that goes through client.
     */
    companion object

    /**
     * Created once for each ShopApi instance and shared by every request method. It is a nullable
     * var and each call uses client?., so if it were set to null the methods would return without
     * sending anything. In that case the subscriber passed in would never be handed to the client,
     * and it would never hear back.
     */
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

    /**
     * Builds the query by joining strings: shopId goes in as it is, while month passes through
     * UrlEncoder.encode2. With shopId "S1" the URL starts
     * "jservices/cpqshop/queryShopJdzhYtjxx?ocShopbm=S1&vcMonth=". A null shopId produces the
     * literal text "ocShopbm=null".
     */
    fun queryShopJdzhYtjxx(month: String?, shopId: String?, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        client?.getFromBaseUrl(
            "jservices/cpqshop/queryShopJdzhYtjxx" +
                    "?ocShopbm=${shopId}" +
                    "&vcMonth=${UrlEncoder.encode2(month)}",
            callback, owner
        )
    }

    /**
     * ocDzbm is a non-null String, so the compiler rejects null for it. ocCpqbm may be null and
     * then shows up as "ocCpqbm=null". Neither value passes through UrlEncoder.encode2, so both
     * must already be valid query text.
     */
    fun queryAllKcgCpxlxxs(
        ocDzbm: String, ocCpqbm: String?, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?
    ) {
        client?.getFromBaseUrl(
            "jservices/cpqshop/queryAllKcgCpxlxxs?ocDzbm=${ocDzbm}&ocCpqbm=${ocCpqbm}",
            callback, owner
        )
    }

    /**
     * Follows the same GET pattern with three values, and only month is passed through
     * UrlEncoder.encode2. The path ends in queryJljYtjxxRes, which is not the method's own name,
     * so searching for the method name will not find the endpoint.
     */
    fun queryJljYtjxx(
        ocCpqbm: String?, month: String?, shopId: String?, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?
    ) {
        client?.getFromBaseUrl(
            "jservices/cpxx/queryJljYtjxxRes" +
                    "?ocCpqbm=$ocCpqbm" +
                    "&ocShopbm=$shopId" +
                    "&vcMonth=${UrlEncoder.encode2(month)}",
            callback, owner
        )
    }

    /**
     * Sends a single ocShopbm query to cpqshop/doShopFspdGz. doShopFspdQxgz below is identical
     * except for its last path segment, so only the path decides which action is requested.
     */
    fun doShopFspdGz(shopId: String?, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        client?.getFromBaseUrl(
            "jservices/cpqshop/doShopFspdGz" +
                    "?ocShopbm=$shopId",
            callback, owner
        )
    }

    /**
     * This is a plain GET even though the path begins with do, so any caching or retry behaviour
     * in the client applies to it as to the query methods. shopId is not encoded.
     */
    fun doShopFspdQxgz(shopId: String?, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        client?.getFromBaseUrl(
            "jservices/cpqshop/doShopFspdQxgz" +
                    "?ocShopbm=$shopId",
            callback, owner
        )
    }

    /**
     * Posts a JSON body built from a HashMap, so the key order in the sent object follows HashMap
     * iteration, not the order of the put calls. rows is fixed at 30 here, while most paged calls
     * in this class use 20.
     */
    fun queryBjxxSjcpxxs(
        bjbmList: List<String>, ocShopbm: String?, name: String?, page: Int, callback: HttpErrorSubscriber<*>?,
        owner: LifecycleOwner?
    ) {
        client?.postJson(
            "jservices/cpxx/queryBjxxSjcpxxs",
            JSONObject(HashMap<String, Any?>().apply {
                // The Kotlin List goes into the map as it is, and the JSONObject constructor wraps
                // collection values, so bjbmList travels as a JSON array of strings.
                put("bjbmList", bjbmList)
                put("page", page)
                put("rows", 30)
                put("ocShopbm", ocShopbm)
                put("vcMc", name)
            }),
            callback, owner
        )
    }

    /**
     * page is an Int written as its decimal text, so page 3 yields "&page=3&rows=20". No lower
     * bound is checked, so 0 or a negative page is sent unchanged.
     */
    fun pagedQueryBjxxCpflxs(
        shopId: String?, ocZymxbm: String?, page: Int, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?
    ) {
        client?.getFromBaseUrl(
            "jservices/cpxx/pagedQueryBjxxCpflxs"
                    + "?ocShopbm=${shopId}"
                    + "&page=${page}"
                    + "&rows=20"
                    + "&ocZymxbm=${ocZymxbm}",
            callback, owner
        )
    }

    /**
     * The ocZybm argument is sent under the query key type, not under a key of its own name.
     */
    fun queryZymxDmxxs(ocZybm: String?, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        client?.getFromBaseUrl(
            "jservices/xsfw/queryZymxDmxxs?type=$ocZybm",
            callback, owner
        )
    }

    /**
     * type and ocZybm are separate keys here. Compare queryZymxDmxxs just above, which sends its
     * ocZybm argument as type.
     */
    fun queryZymxmcList(type: String?, ocZybm: String?, ocShopbm: String?, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        client?.getFromBaseUrl(
            "jservices/xsfw/queryZymxmcList"
                    + "?type=${type}"
                    + "&ocZybm=${ocZybm}"
                    + "&ocShopbm=${ocShopbm}",
            callback, owner
        )
    }

    /**
     * Uses the same paging shape as pagedQueryBjxxCpflxs, with rows fixed at 20 and page inserted
     * unchanged. None of the values are encoded.
     */
    fun pagedQueryXsZyxxItemDzyxs(
        ocShopbm: String?, ocZybm: String?, page: Int, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?
    ) {
        client?.getFromBaseUrl(
            "jservices/xsfw/pagedQueryXsZyxxItemDzyxs"
                    + "?ocShopbm=${ocShopbm}"
                    + "&page=${page}"
                    + "&rows=20"
                    + "&ocZybm=${ocZybm}",
            callback, owner
        )
    }

    /**
     * Sends only ocShopbm and paging, so the page size of 20 is set here and not by the caller.
     */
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

    /**
     * A one-key GET. A null shopId is sent as "ocShopbm=null", not left out.
     */
    fun queryUserShopFspdxx(
        shopId: String?, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?
    ) {
        client?.getFromBaseUrl(
            "jservices/cpqshop/queryUserShopFspdxx?ocShopbm=$shopId",
            callback, owner
        )
    }

    /**
     * name is the only value passed through UrlEncoder.encode2. The page and rows pieces sit on
     * one line, giving "&page=1&rows=20" for page 1, and vcMc always comes last.
     */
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

    /**
     * Sends the caller's map as the whole JSON body, so the caller chooses every key. Nothing is
     * added or checked here. updateXsZyxxItemDzyx below differs only in its path.
     */
    fun addXsZyxxItemDzyx(map: HashMap<String, Any?>, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        client?.postJson(
            "jservices/xsfw/addXsZyxxItemDzyx",
            JSONObject(map), callback, owner
        )
    }

    /**
     * Takes the same kind of free-form map as addXsZyxxItemDzyx. Any key the server expects for an
     * update has to be put in by the caller.
     */
    fun updateXsZyxxItemDzyx(map: HashMap<String, Any?>, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        client?.postJson(
            "jservices/xsfw/updateXsZyxxItemDzyx",
            JSONObject(map), callback, owner
        )
    }

    /**
     * The body has exactly one key, ocZymxbm. The put runs even when the argument is null, so the
     * key exists in the HashMap before conversion.
     */
    fun deleteXsZyxxItemDzyx(ocZymxbm: String?, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        client?.postJson(
            "jservices/xsfw/deleteXsZyxxItemDzyx",
            JSONObject(HashMap<String, Any?>().apply { put("ocZymxbm", ocZymxbm) }),
            callback, owner
        )
    }

    /**
     * Builds a three-key body. Note that the sjcpxbm argument is sent as ocSjcpxbm.
     */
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

    /**
     * The map becomes the JSON body unchanged, and all cart item fields come from the caller.
     */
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
        // JsonUtils.toJson turns the list into text, and JSONArray then parses that text. If the
        // text is not a JSON array, the JSONArray constructor throws JSONException here, before
        // the client is ever called.
        client?.postArray(
            "jservices/cpqshop/updateGwcSpxxs",
            JSONArray(JsonUtils.toJson(list)), callback, owner
        )
    }


    /**
     * nSl is put as an Int, so the JSON carries a number, for example 2. loadDdHbxx and
     * addCpSjxxOrderVer2 instead send nSl as a string, such as "2".
     */
    fun genShopJsddEwm(
        sjcpxbm: String?, ocShopbm: String?, nSl: Int, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?
    ) {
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

    /**
     * Posts to the same updateGwcSpxxs path as updateGwcSpxxNumbers. The two differ only in the
     * bean type serialised into the array, so the path alone does not show which kind of update is
     * being sent.
     */
    fun updateGwcSpxxChecks(
        list: List<ShoppingCartCheckChangePostBean>, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?
    ) {
        client?.postArray(
            "jservices/cpqshop/updateGwcSpxxs",
            JSONArray(JsonUtils.toJson(list)), callback, owner
        )
    }

    /**
     * Serialises the list and re-parses it into a JSONArray. It follows the same throw-before-send
     * rule as updateGwcSpxxNumbers when the text is not an array.
     */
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
        // No check for an empty list is made here, so whatever JsonUtils.toJson produces is parsed
        // and sent.
        client?.postArray(
            "jservices/cpqshop/removeGwcSpxxs",
            JSONArray(JsonUtils.toJson(list)), callback, owner
        )
    }

    fun addGwcSpxxOrder(bean: ShoppingCartPostBean, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        // JSONObject(String) parses the serialised bean. The text must be a JSON object, or a
        // JSONException is thrown and no request is made.
        client?.postJson(
            "jservices/cpxx/addGwcSpxxOrder",
            JSONObject(JsonUtils.toJson(bean)), callback, owner
        )
    }

    /**
     * 查询购物车
     */
    fun queryUserGwcSpxxs(callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        // Takes no parameters, so the path alone identifies the request.
        client?.getFromBaseUrl("jservices/cpqshop/queryUserGwcSpxxs", callback, owner)
    }

    /**
     * A single-key GET on ocCpxlbm. queryCpxlPlpzs below adds ocShopbm to the same pattern.
     */
    fun queryCpxlSxpzs(ocCpxlbm: String?, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        client?.getFromBaseUrl(
            "jservices/cpqshop/queryCpxlSxpzs?ocCpxlbm=${ocCpxlbm}",
            callback, owner
        )
    }

    /**
     * A null shopId is sent as the text "null".
     */
    fun queryShopDzxx(shopId: String?, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        client?.getFromBaseUrl(
            "jservices/cpqshop/queryShopDzxx?ocShopbm=${shopId}",
            callback, owner
        )
    }

    /**
     * Joins two unencoded values with &, so each must be free of & and = to keep the query split
     * the same way.
     */
    fun queryCpxlPlpzs(ocCpxlbm: String?, shopId: String?, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        client?.getFromBaseUrl(
            "jservices/cpqshop/queryCpxlPlpzs?ocCpxlbm=${ocCpxlbm}&ocShopbm=${shopId}",
            callback, owner
        )
    }

    /**
     * cpbms is put into the query exactly as the caller formats it. Any separators inside it are
     * not changed or encoded here.
     */
    fun querySjJcspxxs(cpbms: String?, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        client?.getFromBaseUrl(
            "jservices/cpqshop/querySjJcspxxs?cpbms=${cpbms}",
            callback, owner
        )
    }

    /**
     * A one-key GET, spread over several lines only for layout.
     */
    fun queryCptxpz(
        ocCpqbm: String?,
        callback: HttpErrorSubscriber<*>?,
        owner: LifecycleOwner?
    ) {
        client?.getFromBaseUrl(
            "jservices/cpqshop/queryCptxpz?ocCpqbm=${ocCpqbm}",
            callback, owner
        )
    }

    /**
     * Sends ocSjcpxbm unencoded.
     */
    fun queryCpflDetails(ocSjcpxbm: String?, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        client?.getFromBaseUrl(
            "jservices/cpqshop/queryCpflDetails?ocSjcpxbm=${ocSjcpxbm}",
            callback, owner
        )
    }

    /**
     * Sends ocCplxbm to a cpxx path rather than a cpqshop path.
     */
    fun queryFxtjxx(ocCplxbm: String?, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        client?.getFromBaseUrl(
            "jservices/cpxx/queryFxtjxx?ocCplxbm=${ocCplxbm}",
            callback, owner
        )
    }

    /**
     * ocZymxbm is a non-null String, so callers must resolve null before calling.
     */
    fun queryBjxxKcgCpxlxxs(ocZymxbm: String, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        client?.getFromBaseUrl(
            "jservices/cpqshop/queryBjxxKcgCpxlxxs?ocZymxbm=${ocZymxbm}",
            callback, owner
        )
    }

    /**
     * Both lists become JSON arrays in the body. Their lengths are not compared or checked here.
     */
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

    /**
     * Sends three unencoded query values. A null ocQcbm is sent as "ocQcbm=null" rather than left
     * out.
     */
    fun querySjxxCpflDetails(ocSjcpxbm: String?, ocShopbm: String?, ocQcbm: String?, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        client?.getFromBaseUrl(
            "jservices/cpxx/querySjxxCpflDetails?ocSjcpxbm=${ocSjcpxbm}&ocShopbm=${ocShopbm}&ocQcbm=${ocQcbm}",
            callback, owner
        )
    }

    /**
     * A one-key GET on ocSjbm.
     */
    fun queryCpSjxxAppDetails(ocSjbm: String?, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        client?.getFromBaseUrl(
            "jservices/cpxx/queryCpSjxxAppDetails?ocSjbm=${ocSjbm}",
            callback, owner
        )
    }

    /**
     * Nine of the ten body keys come straight from the arguments, and nSl is converted with
     * toString, so sl 1 becomes "1". qcbm sits after owner and defaults to the empty string, so
     * callers can leave it off. Passing null explicitly overrides that default.
     */
    fun loadDdHbxx(
        ocCpbm: String?, sl: Int, ddlx: String?, shopId: String?, clbm: String?, hdbm: String?,
        ocQyzsFfbm: String?, ocHykbm: String?, qybm: String?,
        callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?, qcbm: String? = ""
    ) {
        client?.postJson(
            "jservices/ddgl/loadDdHbxx",
            JSONObject(HashMap<String, Any?>().apply {
                put("ocCpbm", ocCpbm)
                put("nSl", sl.toString())
                put("ocDdlx", ddlx)
                put("ocShopbm", shopId)
                put("ocClbm", clbm)
                put("ocHdbm", hdbm)
                put("ocQyzsFfbm", ocQyzsFfbm)
                put("ocHykbm", ocHykbm)
                put("ocQybm", qybm)
                put("ocQcbm", qcbm)
            }),
            callback, owner
        )
    }

    /**
     * Sends the caller's map unchanged as the JSON body.
     */
    fun loadYzfDjSpsl(map: HashMap<String, Any?>, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        client?.postJson(
            "jservices/cpxx/loadYzfDjSpsl",
            JSONObject(map), callback, owner
        )
    }

    /**
     * Like loadYzfDjSpsl, this sends the caller's map unchanged, and only the path differs.
     */
    fun addCpSjxxDjOrder(map: HashMap<String, Any?>, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        client?.postJson(
            "jservices/cpxx/addCpSjxxDjOrder",
            JSONObject(map), callback, owner
        )
    }

    /**
     * Each piece of this query ends with & rather than starting with it. The last piece has none,
     * so no trailing & is sent.
     */
    fun queryJjxx(ocCpqbm: String?, ocTdyhbm: String?, ocShopbm: String?, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        client?.getFromBaseUrl(
            "jservices/cpxx/queryJjxx?" +
                    "ocCpqbm=${ocCpqbm}&" +
                    "ocTdyhbm=${ocTdyhbm}&" +
                    "ocShopbm=${ocShopbm}",
            callback, owner
        )
    }

    /**
     * Uses the same trailing-& layout as queryJjxx, with two keys.
     */
    fun queryJjCyxxs(ocCpqbm: String?, ocShopbm: String?, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        client?.getFromBaseUrl(
            "jservices/cpxx/queryJjCyxxs?" +
                    "ocCpqbm=${ocCpqbm}&" +
                    "ocShopbm=${ocShopbm}",
            callback, owner
        )
    }

    /**
     * The subscriber is named observer here but is passed in the same place. Non-null nLat and
     * nLng go into the body as JSON numbers, and rows is fixed at 20.
     */
    fun pagedQueryDhxShops(ocSjcpxbm: String?, nLat: Double?, nLng: Double?, page: Int, observer: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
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

    /**
     * month is a non-null String sent under vcTjyf. ocTdyhbm is put even when null, because the
     * put has no condition.
     */
    fun pagedQueryTdcyOrders(
        ocCpqbm: String?, shopId: String?, month: String, ocTdyhbm: String?, page: Int, callback: HttpErrorSubscriber<*>?,
        owner: LifecycleOwner?
    ) {
        client?.postJson(
            "jservices/ddgl/pagedQueryTdcyOrders",
            JSONObject(HashMap<String, Any?>().apply {
                put("ocCpqbm", ocCpqbm);
                put("ocShopbm", shopId);
                put("vcTjyf", month);
                put("page", page);
                put("ocTdyhbm", ocTdyhbm);
                put("rows", 20);
            }),
            callback, owner
        )
    }

    /**
     * Builds a four-key body. ocZt and ocShxx are passed through without checks.
     */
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

    /**
     * Has the same body as pagedQueryTdcyOrders except that there is no ocTdyhbm key.
     */
    fun pagedQueryHhrOrders(
        ocCpqbm: String?, shopId: String?, month: String, page: Int, callback: HttpErrorSubscriber<*>?,
        owner: LifecycleOwner?
    ) {
        client?.postJson(
            "jservices/ddgl/pagedQueryHhrOrders",
            JSONObject(HashMap<String, Any?>().apply {
                put("ocCpqbm", ocCpqbm);
                put("ocShopbm", shopId);
                put("vcTjyf", month);
                put("page", page);
                put("rows", 20);
            }),
            callback, owner
        )
    }

    fun queryUserJcCpxxs(
        ocShopbm: String?, ocCpqbm: String?, productName: String?, preId: String?, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?
    ) {
        // This list uses preId together with rows=20 and has no page parameter. The product name
        // productName is encoded; the other values are put into the URL as they are.
        client?.getFromBaseUrl(
            "jservices/cpqshop/queryUserJcCpxxs?ocShopbm=${ocShopbm}&ocCpqbm=${ocCpqbm}&vcCpmc=${UrlEncoder.encode2(productName)}&preId=${preId}&rows=20",
            callback, owner
        )
    }

    /**
     * A two-key GET to ddgl, with neither value encoded.
     */
    fun queryHhrDdydtjxx(ocCpqbm: String?, ocShopbm: String?, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        client?.getFromBaseUrl(
            "jservices/ddgl/queryHhrDdydtjxx?ocCpqbm=${ocCpqbm}&ocShopbm=${ocShopbm}",
            callback, owner
        )
    }

    /**
     * Adds ocTdyhbm to the pattern used by queryHhrDdydtjxx.
     */
    fun queryHhrTdcyDdydtjxx(ocCpqbm: String?, ocTdyhbm: String?, shopId: String?, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        client?.getFromBaseUrl(
            "jservices/ddgl/queryHhrTdcyDdydtjxx?ocCpqbm=${ocCpqbm}&ocTdyhbm=${ocTdyhbm}&ocShopbm=${shopId}",
            callback, owner
        )
    }

    /**
     * A one-key GET on ocShopbm.
     */
    fun querySyShopxx(ocShopbm: String?, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        client?.getFromBaseUrl(
            "jservices/cpqshop/querySyShopxx?ocShopbm=${ocShopbm}",
            callback, owner
        )
    }

    /**
     * doSyShopxxSjcl and doSyShopxxXjcl below send identical queries, so only the path chooses
     * between them.
     */
    fun doSyShopxxSjcl(ocShopbm: String?, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        client?.getFromBaseUrl(
            "jservices/cpqshop/doSyShopxxSjcl?ocShopbm=${ocShopbm}",
            callback, owner
        )
    }

    /**
     * Sends the same ocShopbm query as doSyShopxxSjcl, to a different path.
     */
    fun doSyShopxxXjcl(ocShopbm: String?, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        client?.getFromBaseUrl(
            "jservices/cpqshop/doSyShopxxXjcl?ocShopbm=${ocShopbm}",
            callback, owner
        )
    }

    /**
     * A two-key GET to cpxx.
     */
    fun queryUserXsCpflxx(ocCpqbm: String?, ocShopbm: String?, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        client?.getFromBaseUrl(
            "jservices/cpxx/queryUserXsCpflxx?ocCpqbm=${ocCpqbm}&ocShopbm=${ocShopbm}",
            callback, owner
        )
    }

    /**
     * Sends ocSqxxbm unencoded.
     */
    fun queryCpqHhrsqxx(ocSqxxbm: String?, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        client?.getFromBaseUrl(
            "jservices/cpxx/queryCpqHhrsqxx?ocSqxxbm=${ocSqxxbm}",
            callback, owner
        )
    }

    /**
     * A one-key GET on ocCpqbm.
     */
    fun queryJjzxhhrSqclxx(ocCpqbm: String?, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        client?.getFromBaseUrl(
            "jservices/cpxx/queryJjzxhhrSqclxx?ocCpqbm=${ocCpqbm}",
            callback, owner
        )
    }

    /**
     * The shopId argument is sent under ocShopbm.
     */
    fun queryCpqHhrTjxx(ocCpqbm: String?, shopId: String?, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        client?.getFromBaseUrl(
            "jservices/cpxx/queryCpqHhrTjxx?ocCpqbm=${ocCpqbm}&ocShopbm=${shopId}",
            callback, owner
        )
    }

    /**
     * Sends three unencoded keys, in the same order as queryHhrTdcyDdydtjxx.
     */
    fun queryHhrXstjxx(ocCpqbm: String?, ocTdyhbm: String?, shopId: String?, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        client?.getFromBaseUrl(
            "jservices/cpxx/queryHhrXstjxx?ocCpqbm=${ocCpqbm}&ocTdyhbm=${ocTdyhbm}&ocShopbm=${shopId}",
            callback, owner
        )
    }

    /**
     * A two-key GET. A null value is written as "null".
     */
    fun queryCpqUserXszg(ocCpqbm: String?, shopId: String?, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        client?.getFromBaseUrl(
            "jservices/cpxx/queryCpqUserXszg?ocCpqbm=${ocCpqbm}&ocShopbm=${shopId}",
            callback, owner
        )
    }

    /**
     * Takes no parameters, so the path alone identifies the request.
     */
    fun queryXszgCpqxxs(callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        client?.getFromBaseUrl("jservices/cpxx/queryXszgCpqxxs", callback, owner)
    }

    /**
     * A one-key GET on ocCpqbm.
     */
    fun queryJjzjhhrTjxx(ocCpqbm: String?, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        client?.getFromBaseUrl(
            "jservices/cpxx/queryJjzjhhrTjxx?ocCpqbm=${ocCpqbm}",
            callback, owner
        )
    }

    /**
     * rows is fixed at 30 in this query, and each piece ends with & except the last. Page 2, for
     * example, yields "page=2&rows=30".
     */
    fun pagedQueryAllTdcyxxs(ocCpqbm: String?, shopId: String?, page: Int, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        client?.getFromBaseUrl(
            "jservices/cpxx/pagedQueryAllTdcyxxs?ocCpqbm=${ocCpqbm}&" +
                    "ocShopbm=${shopId}&" +
                    "page=${page}&" +
                    "rows=30",
            callback, owner
        )
    }

    /**
     * Uses the trailing-& layout with rows fixed at 20. ocLx is sent unencoded.
     */
    fun queryStdzzOrders(ocLx: String?, ocShopbm: String?, page: Int, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        client?.getFromBaseUrl(
            "jservices/cpqshop/queryStdzzOrders?ocLx=${ocLx}&" +
                    "ocShopbm=${ocShopbm}&" +
                    "page=${page}&" +
                    "rows=20",
            callback, owner
        )
    }

    /**
     * shopId goes under ocShopbm and comes first in the query.
     */
    fun queryYhjsOrders(shopId: String?, ocCpqbm: String?, page: Int, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        client?.getFromBaseUrl(
            "jservices/cpqshop/queryYhjsOrders?ocShopbm=${shopId}&" +
                    "ocCpqbm=${ocCpqbm}&" +
                    "page=${page}&" +
                    "rows=20",
            callback, owner
        )
    }

    /**
     * ocShopbm is non-null, so the compiler rejects null for it.
     */
    fun queryShopOrderTjxx(ocShopbm: String, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        client?.getFromBaseUrl(
            "jservices/cpqshop/queryShopOrderTjxx?ocShopbm=${ocShopbm}",
            callback, owner
        )
    }

    /**
     * A one-key GET to cpqshop/queryShop.
     */
    fun queryShop(ocShopbm: String?, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        client?.getFromBaseUrl(
            "jservices/cpqshop/queryShop?ocShopbm=${ocShopbm}",
            callback, owner
        )
    }

    /**
     * Takes no parameters, so the path alone identifies the request.
     */
    fun queryUserShops(callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        client?.getFromBaseUrl("jservices/cpqshop/queryUserShops", callback, owner)
    }

    /**
     * Uses the qcxx path group with ocCpqbm.
     */
    fun queryQcyhCpxlxxs(ocCpqbm: String?, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        client?.getFromBaseUrl(
            "jservices/qcxx/queryQcyhCpxlxxs?ocCpqbm=${ocCpqbm}",
            callback, owner
        )
    }

    /**
     * Has the same shape as queryQcyhCpxlxxs, and only the path differs.
     */
    fun queryQcyhSpxxTjxx(ocCpqbm: String?, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        client?.getFromBaseUrl(
            "jservices/qcxx/queryQcyhSpxxTjxx?ocCpqbm=${ocCpqbm}",
            callback, owner
        )
    }

    /**
     * Sends two unencoded keys under the qcxx path.
     */
    fun queryQcyhCpxlPlpzs(
        ocCpxlbm: String?,
        ocCpqbm: String?,
        callback: HttpErrorSubscriber<*>?,
        owner: LifecycleOwner?
    ) {
        client?.getFromBaseUrl(
            "jservices/qcxx/queryQcyhCpxlPlpzs?ocCpxlbm=${ocCpxlbm}&ocCpqbm=${ocCpqbm}",
            callback, owner
        )
    }

    /**
     * A one-key GET on ocCpqbm.
     */
    fun queryHykKcgCpxlxxs(
        ocCpqbm: String?,
        callback: HttpErrorSubscriber<*>?,
        owner: LifecycleOwner?
    ) {
        client?.getFromBaseUrl(
            "jservices/cpqshop/queryHykKcgCpxlxxs?ocCpqbm=${ocCpqbm}",
            callback, owner
        )
    }

    /**
     * The hykId argument is sent under the key ocHykbm.
     */
    fun queryHykSjcpxx(hykId: String?, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        client?.getFromBaseUrl(
            "jservices/cpxx/queryHykSjcpxx?ocHykbm=${hykId}",
            callback, owner
        )
    }

    /**
     * ocShopbm is non-null. Compare queryKcgShops, which takes ocDzbm instead.
     */
    fun queryKcgCpxlxxs(ocShopbm: String, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        client?.getFromBaseUrl(
            "jservices/cpqshop/queryKcgCpxlxxs?ocShopbm=${ocShopbm}",
            callback, owner
        )
    }

    /**
     * ocQcbm must be non-null, but ocTjyhbm may be null and then appears as "ocTjyhbm=null".
     * queryQcxxKcgSjxxCpfls instead leaves an empty or null ocTjyhbm out.
     */
    fun queryQcxxKcgCpxlxxs(ocQcbm: String, ocTjyhbm: String?, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        client?.getFromBaseUrl(
            "jservices/cpqshop/queryQcxxKcgCpxlxxs?ocQcbm=${ocQcbm}&ocTjyhbm=${ocTjyhbm}",
            callback, owner
        )
    }

    /**
     * Builds an eight-key body in which sort is sent as ocPxlx and rows is fixed at 20. Every key
     * is put even when its value is null.
     */
    fun queryAllKcgHykSjxxCpfls(
        ocCpxlbm: String?, vcMc: String?, ocCpqbm: String?, ocSjcpxbm: String?,
        ocShopbm: String?, page: Int, sort: String?, callback: HttpErrorSubscriber<*>?,
        owner: LifecycleOwner?
    ) {
        client?.postJson(
            "jservices/cpqshop/queryAllKcgHykSjxxCpfls",
            JSONObject(HashMap<String, Any?>().apply {
                put("ocCpxlbm", ocCpxlbm)
                put("vcMc", vcMc)
                put("ocCpqbm", ocCpqbm)
                put("ocSjcpxbm", ocSjcpxbm)
                put("ocShopbm", ocShopbm)
                put("page", page)
                put("rows", 20)
                put("ocPxlx", sort)
            }),
            callback, owner)
    }

    /**
     * Has the same body shape as queryAllKcgHykSjxxCpfls but without ocCpqbm and ocSjcpxbm.
     */
    fun queryShopKcgSjxxCpfls(
        ocShopbm: String?,
        ocCpxlbm: String?, vcMc: String?, page: Int, sort: String?, callback: HttpErrorSubscriber<*>?,
        owner: LifecycleOwner?
    ) {
        client?.postJson(
            "jservices/cpqshop/queryShopKcgSjxxCpfls",
            JSONObject(HashMap<String, Any?>().apply {
                put("ocShopbm", ocShopbm)
                put("ocCpxlbm", ocCpxlbm)
                put("vcMc", vcMc)
                put("page", page)
                put("rows", 20)
                put("ocPxlx", sort)
            }),
            callback, owner
        )
    }

    /**
     * A one-key GET on ocHzbm.
     */
    fun queryQchzKcgCpxlxxs(ocHzbm: String?, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        client?.getFromBaseUrl(
            "jservices/cpqshop/queryQchzKcgCpxlxxs?ocHzbm=${ocHzbm}",
            callback, owner
        )
    }

    /**
     * Posts to a cpxx path. Every key is always put except ocTjyhbm, which is optional.
     */
    fun queryQcxxKcgSjxxCpfls(
        ocQcbm: String?, ocCpxlbm: String?, ocTjyhbm: String?, vcMc: String?, page: Int, sort: String?,
        callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?
    ) {
        client?.postJson(
            "jservices/cpxx/queryQcxxKcgSjxxCpfls",
            JSONObject(HashMap<String, Any?>().apply {
                put("ocQcbm", ocQcbm)
                put("ocCpxlbm", ocCpxlbm)
                // TextUtils.isEmpty is true for null and for "", so either leaves ocTjyhbm out of
                // the body entirely. Any other value, even " ", is sent.
                if (!TextUtils.isEmpty(ocTjyhbm)) {
                    put("ocTjyhbm", ocTjyhbm)
                }
                put("vcMc", vcMc)
                put("page", page)
                put("rows", 20)
                put("ocPxlx", sort)
            }),
            callback, owner
        )
    }

    /**
     * Has the same body as queryQcxxKcgSjxxCpfls with ocHzbm in place of ocQcbm, and ocCpxlbm
     * optional instead of ocTjyhbm.
     */
    fun queryQchzKcgSjxxCpfls(
        ocHzbm: String?, ocCpxlbm: String?, vcMc: String?, page: Int, sort: String?, callback: HttpErrorSubscriber<*>?,
        owner: LifecycleOwner?
    ) {
        client?.postJson(
            "jservices/cpxx/queryQchzKcgSjxxCpfls",
            JSONObject(HashMap<String, Any?>().apply {
                put("ocHzbm", ocHzbm)
                // ocCpxlbm is added only when it is non-empty. A null or "" ocCpxlbm leaves the
                // key out.
                if (!TextUtils.isEmpty(ocCpxlbm)) {
                    put("ocCpxlbm", ocCpxlbm)
                }
                put("vcMc", vcMc)
                put("page", page)
                put("rows", 20)
                put("ocPxlx", sort)
            }),
            callback, owner
        )
    }

    /**
     * The argument names differ from the body keys: addressCode goes to ocDzbm, cpxlbm to
     * ocCpxlbm, keyword to vcMc, sort to ocPxlx and hbpzbm to ocHbpzbm.
     */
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

    /**
     * The method takes text fields first and files second, but postUpload receives fileMap before
     * strMap. Every upload method in this class keeps that order.
     */
    fun updateQcyhCpSjxx(strMap: MutableMap<String, String>, fileMap: Map<String, File>, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        client?.postUpload("jservices/qcxx/updateQcyhCpSjxx", fileMap, strMap, callback, owner)
    }

    /**
     * Has the same upload shape as updateQcyhCpSjxx, and only the path differs.
     */
    fun addQcyhCpSjxx(strMap: MutableMap<String, String>, fileMap: Map<String, File>, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        client?.postUpload("jservices/qcxx/addQcyhCpSjxx", fileMap, strMap, callback, owner)
    }

    /**
     * An upload to cpxx/updateCpqHhrsqxx, with both maps passed on unchanged.
     */
    fun updateCpqHhrsqxx(
        strMap: MutableMap<String, String>, fileMap: Map<String, File>, callback: HttpErrorSubscriber<*>?,
        owner: LifecycleOwner?
    ) {
        client?.postUpload("jservices/cpxx/updateCpqHhrsqxx", fileMap, strMap, callback, owner)
    }

    /**
     * An upload with the same argument order as the other postUpload calls.
     */
    fun updateJsCpSjxx(strMap: MutableMap<String, String>, fileMap: Map<String, File>, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        client?.postUpload("jservices/cpqshop/updateJsCpSjxx", fileMap, strMap, callback, owner)
    }

    /**
     * Like updateJsCpSjxx, only the path differs.
     */
    fun addJsCpSjxx(strMap: MutableMap<String, String>, fileMap: Map<String, File>, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        client?.postUpload("jservices/cpqshop/addJsCpSjxx", fileMap, strMap, callback, owner)
    }

    /**
     * Passes text and file maps to a path whose name starts with load, still using postUpload.
     */
    fun loadSjcpWxfx(strMap: MutableMap<String, String>, fileMap: Map<String, File>, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        client?.postUpload("jservices/cpqshop/loadSjcpWxfx", fileMap, strMap, callback, owner)
    }

    /**
     * A GET with two unencoded keys, built from two joined string pieces.
     */
    fun doJscpSjcl(shopId: String?, ocSjbm: String?, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        client?.getFromBaseUrl(
            "jservices/cpqshop/doJscpSjcl" + "?ocShopbm=${shopId}&ocSjbm=${ocSjbm}",
            callback, owner
        )
    }

    /**
     * The sjbz argument is sent under the key ocSjbz.
     */
    fun doZycpSjxjcl(
        shopId: String?,
        ocSjbm: String?,
        sjbz: String?,
        callback: HttpErrorSubscriber<*>?,
        owner: LifecycleOwner?
    ) {
        client?.postJson(
            "jservices/cpqshop/doZycpSjxjcl",
            JSONObject(HashMap<String, Any?>().apply {
                put("ocShopbm", shopId)
                put("ocSjbm", ocSjbm)
                put("ocSjbz", sjbz)
            }),
            callback, owner
        )
    }

    /**
     * Although the method name begins with query, it posts a JSON body to doSqSyShopxx.
     */
    fun queryDoSqSyShopxx(
        shopId: String?,
        vcSqmsxx: String?,
        callback: HttpErrorSubscriber<*>?,
        owner: LifecycleOwner?
    ) {
        client?.postJson(
            "jservices/cpqshop/doSqSyShopxx",
            JSONObject(HashMap<String, Any?>().apply {
                put("vcSqmsxx", vcSqmsxx)
                put("ocShopbm", shopId)
            }),
            callback, owner
        )
    }

    /**
     * A one-key GET to cpqshop/doShopFxcl.
     */
    fun doShopFxcl(ocShopbm: String?, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        client?.getFromBaseUrl(
            "jservices/cpqshop/doShopFxcl" + "?ocShopbm=${ocShopbm}",
            callback, owner
        )
    }

    /**
     * ocDzbm is non-null and sent unencoded.
     */
    fun queryKcgShops(
        ocDzbm: String,
        callback: HttpErrorSubscriber<*>?,
        owner: LifecycleOwner?
    ) {
        client?.getFromBaseUrl("jservices/cpqshop/queryKcgShops?ocDzbm=${ocDzbm}", callback, owner)
    }

    /**
     * Has the same shape as queryKcgShops, and only the path differs.
     */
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

    /**
     * A null shopId is sent as "ocShopbm=null".
     */
    fun queryJsShopTjxx(
        shopId: String?, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?
    ) {
        client?.getFromBaseUrl("jservices/cpqshop/queryJsShopTjxx?ocShopbm=${shopId}", callback, owner)
    }

    /**
     * ocShopbm is non-null here, unlike the nullable shopId in queryJsShopTjxx.
     */
    fun queryShopTjxx(
        ocShopbm: String, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?
    ) {
        client?.getFromBaseUrl(
            "jservices/cpqshop/queryShopTjxx?ocShopbm=${ocShopbm}",
            callback, owner
        )
    }

    /**
     * An upload to cpxx with both maps passed on unchanged.
     */
    fun doJjzxcphhr(strMap: MutableMap<String, String>, fileMap: Map<String, File>, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        client?.postUpload("jservices/cpxx/doJjzxcphhr", fileMap, strMap, callback, owner)
    }

    /**
     * Has the same upload shape as doJjzxcphhr.
     */
    fun doCpHhrjbSqxx(strMap: MutableMap<String, String>, fileMap: Map<String, File>, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        client?.postUpload("jservices/cpxx/doCpHhrjbSqxx", fileMap, strMap, callback, owner)
    }

    /**
     * Has the same upload shape as doJjzxcphhr.
     */
    fun doCpHhrCpflSqxx(strMap: MutableMap<String, String>, fileMap: Map<String, File>, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        client?.postUpload("jservices/cpxx/doCpHhrCpflSqxx", fileMap, strMap, callback, owner)
    }

    /**
     * A one-key GET. shopId is sent as ocShopbm.
     */
    fun queryJsCpxlxxs(shopId: String?, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        client?.getFromBaseUrl(
            "jservices/cpqshop/queryJsCpxlxxs?ocShopbm=${shopId}",
            callback, owner
        )
    }

    /**
     * Builds a query with rows fixed at 20 and page inserted as decimal text. No value is encoded.
     */
    fun queryJsSjxxCpfls(
        shopId: String?, ocCpqbm: String?, ocLx: String?, page: Int, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?
    ) {
        client?.getFromBaseUrl(
            "jservices/cpqshop/queryJsSjxxCpfls?ocShopbm=${shopId}&ocCpqbm=${ocCpqbm}&ocLx=${ocLx}&page=${page}&rows=20",
            callback, owner
        )
    }

    /**
     * A one-key GET on ocCpbm.
     */
    fun queryJcCpxxDetails(ocCpbm: String?, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        client?.getFromBaseUrl(
            "jservices/cpqshop/queryJcCpxxDetails" + "?ocCpbm=${ocCpbm}",
            callback, owner
        )
    }

    /**
     * An upload that follows the fileMap-then-strMap order used throughout.
     */
    fun updateJcSpxx(strMap: MutableMap<String, String>, fileMap: Map<String, File>, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        client?.postUpload("jservices/cpqshop/updateJcSpxx", fileMap, strMap, callback, owner)
    }

    /**
     * Like updateJcSpxx, only the path differs.
     */
    fun addJcSpxx(strMap: MutableMap<String, String>, fileMap: Map<String, File>, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        client?.postUpload("jservices/cpqshop/addJcSpxx", fileMap, strMap, callback, owner)
    }

    /**
     * 根据经纬度获取用户定位
     */
    fun queryUserdzByDwxx(nLat: Double?, nLng: Double?, observer: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        // The Double? values are written using Kotlin's toString, so 30.5 gives "nLat=30.5", a
        // tiny value such as 0.0001 gives "1.0E-4", and null gives "null".
        client?.getFromBaseUrl(
            "jservices/userdz/queryUserdzByDwxx?nLat=${nLat}&nLng=${nLng}",
            observer, owner
        )
    }


    /**
     * Uses the leading-& layout with rows fixed at 20. None of the values are encoded.
     */
    fun queryShopSjxxCpfls(
        shopId: String?, ocLx: String?, ocCpxlbm: String?, page: Int, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?
    ) {
        client?.getFromBaseUrl(
            "jservices/cpqshop/queryShopSjxxCpfls" +
                    "?ocShopbm=${shopId}" +
                    "&ocLx=${ocLx}" +
                    "&ocCpxlbm=${ocCpxlbm}" +
                    "&page=$page" +
                    "&rows=20",
            callback, owner
        )
    }

    /**
     * nSl is sent as text, so sl 4 becomes "4". ms goes under vcBzxx, and list goes under jlxxList
     * as a JSON array.
     */
    fun addCpSjxxOrderVer2(
        ocSjcpxbm: String?,
        sl: Int,
        ocDzbm: String?,
        ms: String?,
        list: List<String>,
        callback: HttpErrorSubscriber<*>?,
        owner: LifecycleOwner?
    ) {
        client?.postJson(
            "jservices/cpxx/addCpSjxxOrderVer2",
            JSONObject(HashMap<String, Any?>().apply {
                put("ocSjcpxbm", ocSjcpxbm)
                put("nSl", sl.toString())
                put("ocDzbm", ocDzbm)
                put("vcBzxx", ms)
                put("jlxxList", list)
            }),
            callback, owner
        )
    }

    /**
     * Uses the same path as addCpSjxxOrderVer2 but sends an upload, with the whole map serialised
     * by JsonUtils.toJson into one text field.
     */
    fun uploadCpSjxxOrderVer2(map: HashMap<String, Any?>, fileMap: Map<String, File>, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        // A LinkedHashMap keeps insertion order, and here it holds exactly one entry.
        val strMap: MutableMap<String, String> = LinkedHashMap()
        // All order fields travel inside this single gmxxData string, while fileMap carries the
        // files.
        strMap["gmxxData"] = JsonUtils.toJson(map)
        client?.postUpload("jservices/cpxx/addCpSjxxOrderVer2", fileMap, strMap, callback, owner)
    }

    /**
     * Takes no parameters, so the path alone identifies the request.
     */
    fun queryHykspxx(callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        client?.getFromBaseUrl(
            "jservices/cpxx/queryHykspxx",
            callback, owner
        )
    }

    /**
     * A GET with two unencoded keys, ocShopbm and ocSjbm.
     */
    fun doJscpXjcl(ocShopbm: String?, ocSjbm: String?, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        client?.getFromBaseUrl(
            "jservices/cpqshop/doJscpXjcl" + "?ocShopbm=${ocShopbm}" + "&ocSjbm=${ocSjbm}",
            callback, owner
        )
    }

    /**
     * nYhmbje is a String, so the amount goes into the JSON as text.
     */
    fun calJsspCpje(ocPlbm: String?, nYhmbje: String?, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        client?.postJson(
            "jservices/cpxx/calJsspCpje",
            JSONObject(HashMap<String, Any?>().apply {
                put("ocPlbm", ocPlbm)
                put("nYhmbje", nYhmbje)
            }),
            callback, owner
        )
    }

    /**
     * The bean is serialised and parsed into a JSONObject. A JSONException is thrown before
     * sending if the text is not an object.
     */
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

    fun updateShopZycpje(shopId: String?, ocSjcpxbm: String?,
                         nShopCpje: String?, callback: HttpErrorSubscriber<*>?,
                         owner: LifecycleOwner?) {
        // nShopCpje must carry the price value as a String.
        client?.postJson("jservices/cpqshop/updateShopZycpje", JSONObject(HashMap<String, Any?>().apply {
            put("ocShopbm", shopId)
            put("ocSjcpxbm", ocSjcpxbm)
            put("nShopCpje", nShopCpje)
        }), callback, owner)//存储指定商品价格
    }

    /**
     * An upload that follows the fileMap-then-strMap order.
     */
    fun updateCpqShopApp(strMap: MutableMap<String, String>, fileMap: Map<String, File>, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        client?.postUpload("jservices/cpqshop/updateCpqShopApp", fileMap, strMap, callback, owner)
    }

    /**
     * nSl is a String here while ocCllx is an Int, so the body carries a text quantity next to a
     * numeric ocCllx.
     */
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

    /**
     * vcMc travels in the JSON body, so unlike the name values placed in query strings elsewhere,
     * it is not passed through UrlEncoder.encode2.
     */
    fun addCpxlPlpz(ocCpxlbm: String?, vcMc: String?, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        client?.postJson(
            "jservices/cpqshop/addCpxlPlpz", JSONObject(HashMap<String, Any?>().apply {
                put("ocCpxlbm", ocCpxlbm)
                put("vcMc", vcMc)
            }),
            callback, owner
        )
    }
}
