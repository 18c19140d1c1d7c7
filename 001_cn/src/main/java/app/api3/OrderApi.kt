/*
 * Wraps order-related server endpoints under jservices/ with one method per call. Each method
 * builds a GET path with values in the query string, a JSON body, or a multipart upload, then
 * hands it to the private ApiClient along with the caller's HttpErrorSubscriber and
 * LifecycleOwner. No method returns data, so callers read results only through the callback they
 * pass in. The class holds no state besides its ApiClient, so it imposes no call order. Query
 * values are inserted with string templates or concatenation, so a null argument becomes the
 * literal text null in the path.
 */
package app.api3

import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import app.http.HttpErrorSubscriber
import app.net.ApiClient
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.Md5Utils
import cn.lanrinix.kx.mychannel.bean.ChannelGroupPhotoPostBean
import cn.lanrinix.kx.mychannel.bean.KaxinMakeBaitaiPricePostBean
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.File

class OrderApi {

    /**
     * Each OrderApi instance creates its own ApiClient, and every request from this class goes
     * through that one instance.
     */
    private val api = ApiClient()

    fun queryKxslOrderDetails(ocOrderbm: String?, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        // Concatenation behaves like the templates used elsewhere: a null ocOrderbm produces
        // "...queryKxslOrderDetails?ocOrderbm=null".
        val url = "jservices/byj/queryKxslOrderDetails?ocOrderbm=" + ocOrderbm
        return api.getFromBaseUrl(url, callback, owner)
    }

    fun queryKfxwbz(ocCpqbm: String?, ocShopbm: String?, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        // Both codes go into the query string unchanged and in this order; loadCpjlXsfwGwxx below
        // builds the same query for a different path.
        val url = "jservices/xsfw/queryKfxwbz?ocCpqbm=$ocCpqbm&ocShopbm=$ocShopbm"
        return api.getFromBaseUrl(url, callback, owner)
    }

    fun loadCpjlXsfwGwxx(ocCpqbm: String?, ocShopbm: String?, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        val url = "jservices/xsfw/loadCpjlXsfwGwxx?ocCpqbm=$ocCpqbm&ocShopbm=$ocShopbm"
        return api.getFromBaseUrl(url, callback, owner)
    }

    fun queryCpglYhpdxx(ocSjcpxbm: String?, ocZymxbm: String?, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        val url = "jservices/yhpdxx/queryCpglYhpdxx?ocSjcpxbm=$ocSjcpxbm&ocZymxbm=$ocZymxbm"
        return api.getFromBaseUrl(url, callback, owner)
    }

    /**
     * The caller's map becomes the JSON body as given. No keys are added or checked here, so the
     * caller must supply every field the endpoint expects.
     */
    fun doLqOrderFfxxVer2(map: HashMap<String, Any?>, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        return api.postJson("jservices/ddgl/doLqOrderFfxxVer2", JSONObject(map), callback, owner)
    }

    /**
     * postUpload takes the file map before the text-field map, the reverse of this method's
     * parameter order. Keep that swap when adding or changing upload methods.
     */
    fun addOrderFfxx(map: HashMap<String, String>, fileMap: HashMap<String, File>, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        return api.postUpload("jservices/ddgl/addOrderFfxx", fileMap, map, callback, owner)
    }

    /**
     * 修改个人空间实体
     */
    fun updateGrzk(ocDqlx: Int?,
                   ocGrzkbm: String?,
                   vcDtjgrzf: String?,
                   jlxxList: List<String>?,
                   callback: HttpErrorSubscriber<*>?,
                   owner: LifecycleOwner?) {
        // All four keys are set even when their values are null. Unlike applyGrzk, this body sends
        // ocGrzkbm and vcDtjgrzf and leaves out vcGrzkmc.
        val map = HashMap<String, Any?>()
        map["ocDqlx"] = ocDqlx
        map["ocGrzkbm"] = ocGrzkbm
        map["vcDtjgrzf"] = vcDtjgrzf
        // The list is stored as a Kotlin List, and the JSONObject constructor below wraps it into
        // a JSON array when it builds the body.
        map["jlxxList"] = jlxxList
        return api.postJson("jservices/grzk/update", JSONObject(map), callback, owner)
    }

    fun updateSjdzxx(ocOrderbm: String?, ocDzbm: String?, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        val url = "jservices/ddgl/updateSjdzxx?ocOrderbm=$ocOrderbm&ocDzbm=$ocDzbm"
        return api.getFromBaseUrl(url, callback, owner)
    }

    fun applyGrzk(ocDqlx: Int?,
                  vcGrzkmc: String?,
                  jlxxList: List<String>?,
                  callback: HttpErrorSubscriber<*>?,
                  owner: LifecycleOwner?) {
        // Same shape as updateGrzk but with only three keys, where vcGrzkmc takes the place of
        // ocGrzkbm and vcDtjgrzf.
        val map = HashMap<String, Any?>()
        map["ocDqlx"] = ocDqlx
        map["vcGrzkmc"] = vcGrzkmc
        map["jlxxList"] = jlxxList
        return api.postJson("jservices/grzk/apply", JSONObject(map), callback, owner)
    }

    fun calYhyZjeVer2(ocSsbkbm: String?, nZzfs: Int, ocCpbm: String?, ocCpdkbs: String?, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        // Every body value is a string. For example, nZzfs = 5 is sent as "5", and ocQjfs is fixed
        // to "01" on every call, since callers cannot set it.
        val map = HashMap<String, String?>()
        map["nZzfs"] = nZzfs.toString()
        map["ocQjfs"] = "01"
        map["ocSsbkbm"] = ocSsbkbm
        map["ocCpbm"] = ocCpbm
        map["ocCpdkbs"] = ocCpdkbs
        return api.postJson("jservices/qmkDbzzxx/calYhyZjeVer2", JSONObject(map), callback, owner)
    }

    /**
     * The map is forwarded as the body without changes, so the caller decides every key;
     * calJccsZjeVer2 below works the same way against its own path.
     */
    fun calZczzZje(data: Map<String, Any?>, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        return api.postJson("jservices/qmkDbzzxx/calZczzZje", JSONObject(data), callback, owner)
    }

    fun calJccsZjeVer2(data: Map<String, Any?>, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        return api.postJson("jservices/qmkDbzzxx/calJccsZjeVer2", JSONObject(data), callback, owner)
    }

    /**
     * 计算个人空间实体
     */
    fun calGrzkZje(ocZklx: Int?,
                   nZjzs: Int?,
                   callback: HttpErrorSubscriber<*>?,
                   owner: LifecycleOwner?) {
        val map = HashMap<String, Any?>()
        map["ocZklx"] = ocZklx
        // nZjzs is sent only when ocZklx equals 4. For example, (4, 3) sends {ocZklx:4, nZjzs:3},
        // while (2, 3) sends only {ocZklx:2}. A null ocZklx fails the comparison, so nZjzs is
        // dropped as well.
        if (ocZklx == 4) {
            map["nZjzs"] = nZjzs
        }
        return api.postJson("jservices/grzk/calGrzkZje", JSONObject(map), callback, owner)
    }

    fun calBtzzZjeVer2(bean: KaxinMakeBaitaiPricePostBean?, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        // The bean is serialized to a string and parsed back into a JSONObject. If that parse
        // throws JSONException, the catch only prints the trace, so no request is sent and this
        // method never notifies the callback.
        try {
            api.postJson("jservices/qmkDbzzxx/calBtzzZjeVer2", JSONObject(JsonUtils.toJson(bean)), callback, owner)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun doQxDfkOrder(ocOrderbm: String, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        val url = "jservices/ddgl/doQxDfkOrder?ocOrderbm=$ocOrderbm"
        return api.getFromBaseUrl(url, callback, owner)
    }

    fun doDdyfhsNew(list: List<String>?, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        val map = HashMap<String, Any>(16)
        // JSONArray copies the list; a null list gives an empty array, so the body still carries
        // an empty ocOrderbmList.
        val mArray = JSONArray(list)
        map["ocOrderbmList"] = mArray
        return api.postJson("jservices/ddgl/doDdyfhsNew", JSONObject(map), callback, owner)
    }

    fun genDdlqEwm(ocOrderbm: String?, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        val url = "jservices/ddgl/genDdlqEwm?ocOrderbm=$ocOrderbm"
        return api.getFromBaseUrl(url, callback, owner)
    }

    fun queryOrderZfxx(ocOrderbm: String, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        return api.getFromBaseUrl("jservices/ddgl/queryOrderZfxx?ocOrderbm=$ocOrderbm", callback, owner)
    }


    /**
     * Same file-first argument swap into postUpload as addOrderFfxx; both maps are passed through
     * without changes.
     */
    fun addOrderShcl(map: Map<String, String>, fileMap: Map<String, File>, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        return api.postUpload("jservices/ddgl/addOrderShcl", fileMap, map, callback, owner)
    }

    fun addOrderTkcl(ocOrderbm: String?, ocSqyy: String?, vcSjh: String?, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        // The three string arguments become the body keys as given; any null among them is still
        // put into the map.
        val map = HashMap<String, String?>()
        map["ocOrderbm"] = ocOrderbm
        map["ocSqyy"] = ocSqyy
        map["vcSjh"] = vcSjh
        return api.postJson("jservices/ddgl/addOrderTkcl", JSONObject(map), callback, owner)
    }

    fun doOrderFhcl(ocOrderbm: String?, ocWlgs: String?, vcKddh: String?, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        // Same three-string body pattern as addOrderTkcl, here carrying ocWlgs and vcKddh
        // alongside the order code.
        val map = HashMap<String, String?>()
        map["ocOrderbm"] = ocOrderbm
        map["ocWlgs"] = ocWlgs
        map["vcKddh"] = vcKddh
        return api.postJson("jservices/ddgl/doOrderFhcl", JSONObject(map), callback, owner)
    }

    fun loadPdqbJcqbJe(ocYhpdbm: String?, ocLx: String, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        val url = "jservices/yhpdqb/loadPdqbJcqbJe?ocYhpdbm=$ocYhpdbm&ocLx=$ocLx"
        return api.getFromBaseUrl(url, callback, owner)
    }

    fun doYhyZzsq(bean: ChannelGroupPhotoPostBean?, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        // Same parse-then-post pattern as calBtzzZjeVer2: a JSONException stops the request
        // silently apart from the printed trace.
        try {
            api.postJson("jservices/qmkDbzzxx/doYhyZzsq", JSONObject(JsonUtils.toJson(bean)), callback, owner)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun doDdzfNew(list: List<String>?, vcZfmm: String?, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        val map = HashMap<String, Any>(16)
        // The order codes go into the body as a JSON array under ocOrderbmList, the same key that
        // doDdyfhsNew uses.
        val mArray = JSONArray(list)
        map["ocOrderbmList"] = mArray
        // TextUtils.isEmpty is true for both null and "", so in either case vcZfmm is left out of
        // the body entirely. Otherwise only the value returned by Md5Utils.md5Hex is sent, never
        // the raw input.
        if (!TextUtils.isEmpty(vcZfmm)) {
            map["vcZfmm"] = Md5Utils.md5Hex(vcZfmm)
        }
        return api.postJson("jservices/ddgl/doDdzfNew", JSONObject(map), callback, owner)
    }

    fun queryUserOrderShcls(ocLx: String?, page: Int, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        // The page size is fixed at 20 rows; page is passed through exactly as the caller gives
        // it.
        val url = "jservices/ddgl/queryUserOrderShcls?ocLx=$ocLx&page=$page&rows=20"
        return api.getFromBaseUrl(url, callback, owner)
    }

    fun pagedQueryOrders(ocLx: String, page: Int, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        // This list uses a fixed page size of 50 rows, unlike the 20 used by queryUserOrderShcls.
        val url = "jservices/ddgl/pagedQueryOrders?ocLx=$ocLx&page=$page&rows=50"
        return api.getFromBaseUrl(url, callback, owner)
    }

    fun pagedQueryCpqOrders(ocCpqbm: String?, ocLx: String, page: Int, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        // Same 50-row paging as pagedQueryOrders, with ocCpqbm appended last in the query string.
        val url = "jservices/ddgl/pagedQueryCpqOrders?ocLx=$ocLx&page=$page&rows=50&ocCpqbm=$ocCpqbm"
        return api.getFromBaseUrl(url, callback, owner)
    }

    fun queryOrderOther(ocOrderbm: String, ocLx: String?, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        val url = "jservices/ddgl/queryOrderOther?ocOrderbm=$ocOrderbm&ocLx=$ocLx"
        return api.getFromBaseUrl(url, callback, owner)
    }

    fun queryOrderFfxxLymxs(ocFfbm: String?, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        return api.getFromBaseUrl("jservices/ddgl/queryOrderFfxxLymxs?ocFfbm=$ocFfbm", callback, owner)
    }

    fun queryOrderFfxx(ocOrderbm: String?, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        return api.getFromBaseUrl("jservices/ddgl/queryOrderFfxx?ocOrderbm=$ocOrderbm", callback, owner)
    }

    fun queryOrderFfxxList(ocOrderbm: String?, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        return api.getFromBaseUrl("jservices/ddgl/queryOrderFfxxList?ocOrderbm=$ocOrderbm", callback, owner)
    }

    fun queryOrderFfxxWxfx(ocFfbm: String?, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        return api.getFromBaseUrl("jservices/ddgl/queryOrderFfxxWxfx?ocFfbm=$ocFfbm", callback, owner)
    }

    fun queryZhlxs(ocCpqbm: String?, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        return api.getFromBaseUrl("jservices/cpxx/queryZhlxs?ocCpqbm=$ocCpqbm", callback, owner)
    }

    fun queryOrderHdcpxxDetails(ocOrderbm: String?, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        return api.getFromBaseUrl("jservices/cptg/queryOrderHdcpxxDetails?ocOrderbm=$ocOrderbm", callback, owner)
    }

    /**
     * Takes no arguments, so every call requests the same path.
     */
    fun queryAllWlgs(callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        return api.getFromBaseUrl("jservices/cpqshop/queryAllWlgs", callback, owner)
    }

    fun doOrderQrsh(ocOrderbm: String?, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        return api.getFromBaseUrl("jservices/ddgl/doOrderQrsh?ocOrderbm=$ocOrderbm", callback, owner)
    }

    fun doOrderFfxxXjcl(ocFfbm: String?, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        return api.getFromBaseUrl("jservices/ddgl/doOrderFfxxXjcl?ocFfbm=$ocFfbm", callback, owner)
    }

    fun findOrder(ocOrderbm: String?, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        return api.getFromBaseUrl("jservices/ddgl/findOrder?ocOrderbm=$ocOrderbm", callback, owner)
    }

    fun queryOrderShclApp(ocShbm: String?, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        return api.getFromBaseUrl("jservices/ddgl/queryOrderShclApp?ocShbm=$ocShbm", callback, owner)
    }

    /**
     * Both ocOrderbm and ocTkbs go into the query string, so a null ocTkbs is sent as the text
     * null rather than being left out.
     */
    fun queryOrderShclZtxx(ocOrderbm: String?, ocTkbs: String?, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        return api.getFromBaseUrl("jservices/ddgl/queryOrderShclZtxx?ocOrderbm=$ocOrderbm&ocTkbs=$ocTkbs", callback, owner)
    }

    /**
     * This lookup goes to the qmkDbzzxx path rather than ddgl, although it takes the same single
     * order code as the other order queries.
     */
    fun queryDbzzxxOrderOther(ocOrderbm: String?, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        return api.getFromBaseUrl("jservices/qmkDbzzxx/queryDbzzxxOrderOther?ocOrderbm=$ocOrderbm", callback, owner)
    }

    companion object
}
