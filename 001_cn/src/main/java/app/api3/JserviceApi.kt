/*
 * Wraps the backend endpoints under the jservices/ prefix, one method per endpoint. Each method
 * builds a relative path, and sometimes a body, then hands it to a single ApiClient together with
 * the caller's HttpErrorSubscriber and LifecycleOwner. The methods return nothing and pass the
 * observer on, so any response has to be picked up through it. Three request shapes are used: GETs
 * through getFromBaseUrl with every argument in the query string; JSON bodies through postJson,
 * built either from a map or from a bean serialized by JsonUtils.toJson; and field-plus-file
 * uploads through postUpload. The class keeps no state besides the client and imposes no call
 * order.
 */
package app.api3

import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import app.http.HttpErrorSubscriber
import app.net.ApiClient
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.UrlEncoder
import cn.lanrinix.kx.sale.bean.QuanYiTakePostBean
import cn.lanrinix.kx.zlty.model.MyCyleFenUserInfoBean
import cn.lanrinix.kx.zlty.model.OfflineEventInviteUserPostBean
import java.io.File
import org.json.JSONObject

class JserviceApi {

    /**
     * Each JserviceApi instance owns one client, and every method in the class routes through it,
     * so swapping this field changes the transport for all endpoints at once.
     */
    private var client = ApiClient()

    fun queryTdHykCsxx(ocTdbm: String?, observer: HttpErrorSubscriber<Any>, lifecycleOwner: LifecycleOwner) {
        // Arguments are inserted with Kotlin string templates, so a null ocTdbm becomes the
        // literal text null, as in jservices/hyk/queryTdHykCsxx?ocTdbm=null. The same holds for
        // every templated GET in this class.
        val action ="jservices/hyk/queryTdHykCsxx?ocTdbm=${ocTdbm}"
        client.getFromBaseUrl(action, observer, lifecycleOwner)
    }

    fun queryTdHykzt(ocTdbm: String?, observer: HttpErrorSubscriber<Any>, lifecycleOwner: LifecycleOwner) {
        val action ="jservices/hhr/queryTdHykzt?ocTdbm=${ocTdbm}"
        client.getFromBaseUrl(action, observer, lifecycleOwner)
    }

    fun queryHykQylyxxHykfx(ocQylqbm: String?, observer: HttpErrorSubscriber<Any>, lifecycleOwner: LifecycleOwner) {
        val action ="jservices/hyk/queryHykQylyxxHykfx?ocQylqbm=${ocQylqbm}"
        client.getFromBaseUrl(action, observer, lifecycleOwner)
    }

    fun queryTdxxHykQydls(ocTdbm: String?, observer: HttpErrorSubscriber<Any>, lifecycleOwner: LifecycleOwner) {
        val action ="jservices/hyk/queryTdxxHykQydls?ocTdbm=${ocTdbm}"
        client.getFromBaseUrl(action, observer, lifecycleOwner)
    }

    fun queryHykCpqxxs(observer: HttpErrorSubscriber<Any>, lifecycleOwner: LifecycleOwner) {
        // The only query here with no arguments at all; the path is sent exactly as written.
        val action ="jservices/cpxx/queryHykCpqxxs"
        client.getFromBaseUrl(action, observer, lifecycleOwner)
    }

    fun queryUserHykYlqQys(ocHykbm: String?,
                           page: Int,
                           observer: HttpErrorSubscriber<Any>,
                           lifecycleOwner: LifecycleOwner) {
        // ocPxfs and ocHykfxbs are fixed values in this path, unlike queryUserHykYlqQysByCpq,
        // which takes ocPxfs from the caller. A call with page 2 ends in &page=2&rows=20.
        val action ="jservices/hyk/queryUserHykYlqQys?ocHykbm=${ocHykbm}&ocPxfs=3&ocHykfxbs=1&page=$page&rows=20"
        client.getFromBaseUrl(action, observer, lifecycleOwner)
    }

    /**
     * postUpload takes the file map before the field map, the reverse of this method's parameter
     * order. doHykQyzsxxFxcl and updateHhrTdxxVer2 pass their maps the same way, so swapping the
     * two arguments would send the files as fields and the fields as files.
     */
    fun doHykQylyxxHykFxcl(map: Map<String, String>, fileMap: Map<String,File>, observer: HttpErrorSubscriber<Any>, lifecycleOwner: LifecycleOwner){
        val action ="jservices/hyk/doHykQylyxxHykFxcl"
        client.postUpload(action,fileMap, map, observer, lifecycleOwner)
    }

    fun queryHykQyzsxxWxfx(ocFfbm: String?, observer: HttpErrorSubscriber<Any>, lifecycleOwner: LifecycleOwner) {
        val action ="jservices/hyk/queryHykQyzsxxWxfx?ocFfbm=${ocFfbm}"
        client.getFromBaseUrl(action, observer, lifecycleOwner)
    }

    fun queryUserHhrTdxxs(page: Int, observer: HttpErrorSubscriber<Any>, lifecycleOwner: LifecycleOwner) {
        // Paged lists in this class use a page size of 20 written into the path unless the method
        // takes a rows argument, so page alone picks the slice.
        val action ="jservices/hhr/queryUserHhrTdxxs?page=$page&rows=20"
        client.getFromBaseUrl(action, observer, lifecycleOwner)
    }

    fun queryTdxxTdcys(ocTdbm: String?, page: Int, observer: HttpErrorSubscriber<Any>, lifecycleOwner: LifecycleOwner) {
        val action ="jservices/hhr/queryTdxxTdcys?ocTdbm=${ocTdbm}&page=$page&rows=20"
        client.getFromBaseUrl(action, observer, lifecycleOwner)
    }

    fun queryUserHyksVer2(ocCpqbm: String?, observer: HttpErrorSubscriber<Any>, lifecycleOwner: LifecycleOwner) {
        val action ="jservices/hyk/queryUserHyksVer2?ocCpqbm=${ocCpqbm}"
        client.getFromBaseUrl(action, observer, lifecycleOwner)
    }

    fun queryUserHykQydls(ocHykbm: String?, observer: HttpErrorSubscriber<Any>, lifecycleOwner: LifecycleOwner) {
        val action ="jservices/hyk/queryUserHykQydls?ocHykbm=${ocHykbm}"
        client.getFromBaseUrl(action, observer, lifecycleOwner)
    }

    fun queryUserHykQyzs(ocHykbm: String?,ocCpqbm: String?,page: Int,rows: Int, observer: HttpErrorSubscriber<Any>, lifecycleOwner: LifecycleOwner) {
        // ocHdqybs is pinned to 1 here. queryUserHykQyzsByQydl calls the same endpoint but takes
        // ocHdqybs from the caller and sends ocQydlbm instead of ocCpqbm.
        val action ="jservices/hyk/queryUserHykQyzs?ocHykbm=${ocHykbm}&ocCpqbm=${ocCpqbm}&ocHdqybs=1&page=$page&rows=${rows}"
        client.getFromBaseUrl(action, observer, lifecycleOwner)
    }

    fun queryUserHykQyzsByQydl(ocHykbm: String?, ocQydlbm: String?, ocHdqybs: String?, page: Int, rows: Int, observer: HttpErrorSubscriber<Any>, lifecycleOwner: LifecycleOwner) {
        // Same endpoint as queryUserHykQyzs. Both page and rows come from the caller, so the page
        // size can differ from the usual 20.
        val action ="jservices/hyk/queryUserHykQyzs?ocHykbm=${ocHykbm}&ocHdqybs=${ocHdqybs}&ocQydlbm=${ocQydlbm}&page=$page&rows=${rows}"
        client.getFromBaseUrl(action, observer, lifecycleOwner)
    }

    fun queryUserHykQyzsByTdQydl(ocTdbm: String?, ocQydlbm: String?,page: Int, observer: HttpErrorSubscriber<Any>, lifecycleOwner: LifecycleOwner) {
        // A third variant of the queryUserHykQyzs endpoint, keyed by ocTdbm instead of ocHykbm,
        // with no ocHdqybs and a page size of 20.
        val action ="jservices/hyk/queryUserHykQyzs?ocTdbm=${ocTdbm}&ocQydlbm=${ocQydlbm}&page=$page&rows=20"
        client.getFromBaseUrl(action, observer, lifecycleOwner)
    }

    fun queryUserHykQysByFilters(
        ocQyzbm: String?,
        ocJlbm: String?,
        ocQylx: String?,
        ocHykbm: String?,
        ocTdbm: String?,
        page: Int,
        observer: HttpErrorSubscriber<Any>,
        lifecycleOwner: LifecycleOwner
    ) {
        // All five filters always appear in the query. An unset filter is sent as the text null
        // rather than being left out, and the parameter order in the string does not follow the
        // signature.
        val action =
            "jservices/hyk/queryUserHykQys?ocQyzbm=${ocQyzbm}&ocQylx=${ocQylx}&ocTdbm=${ocTdbm}&ocHykbm=${ocHykbm}&ocJlbm=${ocJlbm}&page=$page&rows=20"
        client.getFromBaseUrl(action, observer, lifecycleOwner)
    }

    fun queryUserHykYlqQysByCpq(ocHykbm: String?, ocCpqbm: String?, ocQyzbm: String?,ocPxfs:String?,ocJlbm: String?,ocTdbm: String?, page: Int, observer: HttpErrorSubscriber<Any>, lifecycleOwner: LifecycleOwner) {
        // Both branches below assign action, so the empty starting value is never sent.
        var action=""
        // TextUtils.isEmpty treats null and "" alike. With ocCpqbm null, the path carries ocHykbm
        // and ocTdbm. With ocCpqbm "A1", those two are dropped and ocCpqbm=A1 is sent instead,
        // while the remaining filters are the same in both branches.
        if(TextUtils.isEmpty(ocCpqbm)){
         action ="jservices/hyk/queryUserHykYlqQys?ocHykbm=${ocHykbm}&ocTdbm=${ocTdbm}&ocPxfs=${ocPxfs}&ocQyzbm=${ocQyzbm}&ocJlbm=${ocJlbm}&page=$page&rows=20"
        }else{
         action ="jservices/hyk/queryUserHykYlqQys?ocCpqbm=${ocCpqbm}&ocPxfs=${ocPxfs}&ocQyzbm=${ocQyzbm}&ocJlbm=${ocJlbm}&page=$page&rows=20"
        }
        client.getFromBaseUrl(action, observer, lifecycleOwner)
    }

    fun queryHykQydZjmxs(ocHykbm: String?,ocQydlx: String?,ocTdbm:String?, page: Int, rows:Int,observer: HttpErrorSubscriber<Any>, lifecycleOwner: LifecycleOwner) {
        // rows comes from the caller here, so a call with page 1 and rows 10 ends in
        // &page=1&rows=10.
        val action ="jservices/hyk/queryHykQydZjmxs?ocHykbm=${ocHykbm}&ocTdbm=${ocTdbm}&ocQydlx=${ocQydlx}&page=${page}&rows=$rows"
        client.getFromBaseUrl(action, observer, lifecycleOwner)
    }

    /**
     * Same upload shape as doHykQylyxxHykFxcl: an endpoint path plus caller-built field and file
     * maps, with the file map passed first.
     */
    fun doHykQyzsxxFxcl(map: Map<String, String>, fileMap: Map<String,File>, observer: HttpErrorSubscriber<Any>, lifecycleOwner: LifecycleOwner){
        val action ="jservices/hyk/doHykQyzsxxFxcl"
        client.postUpload(action,fileMap, map, observer, lifecycleOwner)
    }

    fun queryHykZtxx(ocHykbm: String?, observer: HttpErrorSubscriber<Any>, lifecycleOwner: LifecycleOwner) {
        val action ="jservices/hyk/queryHykZtxx?ocHykbm=${ocHykbm}"
        client.getFromBaseUrl(action, observer, lifecycleOwner)
    }

    fun queryQylyxxHykfxRlxxs(ocQylqbm: String?, page:Int, observer: HttpErrorSubscriber<Any>, lifecycleOwner: LifecycleOwner) {
        val action ="jservices/hyk/queryQylyxxHykfxRlxxs?ocQylqbm=${ocQylqbm}&page=$page&rows=20"
        client.getFromBaseUrl(action, observer, lifecycleOwner)
    }

    fun queryHhrTdxx(ocTdbm: String?, observer: HttpErrorSubscriber<Any>, lifecycleOwner: LifecycleOwner) {
        val action ="jservices/hhr/queryHhrTdxx?ocTdbm=${ocTdbm}"
        client.getFromBaseUrl(action, observer, lifecycleOwner)
    }

    fun queryHhrTdxxJrxx(ocTdbm: String?, observer: HttpErrorSubscriber<Any>, lifecycleOwner: LifecycleOwner) {
        val action ="jservices/hhr/queryHhrTdxxJrxx?ocTdbm=${ocTdbm}"
        client.getFromBaseUrl(action, observer, lifecycleOwner)
    }

    fun doHhrTdxxFxcl(ocTdbm: String?, observer: HttpErrorSubscriber<Any>, lifecycleOwner: LifecycleOwner) {
        // Sent as a GET with the code in the query string, like the queries around it, rather than
        // as a JSON body.
        val action ="jservices/hhr/doHhrTdxxFxcl?ocTdbm=${ocTdbm}"
        client.getFromBaseUrl(action, observer, lifecycleOwner)
    }

    fun queryHykXjCpqUsers(ocHykbm: String?,page: Int, observer: HttpErrorSubscriber<Any>, lifecycleOwner: LifecycleOwner) {
        // Uses the same GET path as the other queries; only the local variable is named path
        // instead of action.
        val path ="jservices/cpxx/queryHykXjCpqUsers?ocHykbm=${ocHykbm}&page=$page&rows=20"
        client.getFromBaseUrl(path, observer, lifecycleOwner)
    }

    fun queryHykXjyhOrders(ocHykbm: String?,
                           ocGmyhbm: String?,
                           page: Int,
                           observer: HttpErrorSubscriber<Any>,
                           lifecycleOwner: LifecycleOwner) {
        // ocGmyhbm narrows the orders under the given ocHykbm. Both values are inserted as they
        // are, so either one can arrive as null.
        val path ="jservices/ddgl/queryHykXjyhOrders?ocHykbm=${ocHykbm}&ocGmyhbm=${ocGmyhbm}&page=$page&rows=20"
        client.getFromBaseUrl(path, observer, lifecycleOwner)
    }

    fun addZxfwdYaos(postBean: OfflineEventInviteUserPostBean, observer: HttpErrorSubscriber<Any>, lifecycleOwner: LifecycleOwner){
        val action ="jservices/zdglfwq/addZxfwdYaos"
        // The bean is turned into JSON text by JsonUtils.toJson and parsed back into a JSONObject.
        // The body fields therefore carry the names JsonUtils emits for the bean, and
        // JSONObject(String) throws JSONException before any request is made if that text is not a
        // JSON object.
        client.postJson(action, JSONObject(JsonUtils.toJson(postBean)), observer, lifecycleOwner)
    }

    fun queryHykfxSjcpxxs(ocQylqbm: String?, vcMc: String?, observer: HttpErrorSubscriber<Any>, lifecycleOwner: LifecycleOwner){
        val action ="jservices/cpxx/queryHykfxSjcpxxs"
        // The map's keys are the body field names. Values are nullable strings, so a missing
        // argument goes into the map as null rather than being left out.
        val postBean= HashMap<String, String?>()
        postBean.put("ocQylqbm",ocQylqbm)
        postBean.put("vcMc",vcMc)
        client.postJson(action, JSONObject(postBean), observer, lifecycleOwner)
    }

    /**
     * The caller's map becomes the body unchanged, so its keys and value types fully define the
     * request.
     */
    fun doXxhdRcxxCheck(postBean: HashMap<String, Any?>, observer: HttpErrorSubscriber<Any>, lifecycleOwner: LifecycleOwner){
        val action ="jservices/cpxx/doXxhdRcxxCheck"
        client.postJson(action, JSONObject(postBean), observer, lifecycleOwner)
    }

    fun queryHdHykxxs(ocCpqbm: String?, observer: HttpErrorSubscriber<Any>, lifecycleOwner: LifecycleOwner){
        val action ="jservices/hyk/queryHdHykxxs?ocCpqbm=${ocCpqbm}"
        client.getFromBaseUrl(action, observer, lifecycleOwner)
    }

    fun deleteZxfwdYao(ocYybm: String?, observer: HttpErrorSubscriber<Any>, lifecycleOwner: LifecycleOwner){
        // A delete that still goes through the same GET helper, keyed by ocYybm in the query
        // string.
        val action ="jservices/zdglfwq/deleteZxfwdYao?ocYybm=${ocYybm}"
        client.getFromBaseUrl(action, observer, lifecycleOwner)
    }

    fun queryHykQyzsxxs(
        ocHykbm: String?,
        ocTdbm: String?,
        page: Int,
        observer: HttpErrorSubscriber<Any>,
        lifecycleOwner: LifecycleOwner
    ) {
        // Both ocHykbm and ocTdbm are always sent, even when only one of them is set.
        val action ="jservices/hyk/queryHykQyzsxxs?ocHykbm=${ocHykbm}&ocTdbm=${ocTdbm}&page=$page&rows=20"
        client.getFromBaseUrl(action, observer, lifecycleOwner)
    }

    fun doGdQyzLqcl(ocQyzbm: String?, ocHykbm: String?, observer: HttpErrorSubscriber<Any>, lifecycleOwner: LifecycleOwner){
        val action ="jservices/hyk/doGdQyzLqcl"
        // Same body-building shape as queryHykfxSjcpxxs: two nullable strings under their server
        // field names.
        val postBean= HashMap<String, String?>()
        postBean.put("ocHykbm",ocHykbm)
        postBean.put("ocQyzbm",ocQyzbm)
        client.postJson(action, JSONObject(postBean), observer, lifecycleOwner)
    }

    fun queryHykQyzsxxLymxs(ocFfbm: String?, page: Int, observer: HttpErrorSubscriber<Any>, lifecycleOwner: LifecycleOwner) {
        val action ="jservices/hyk/queryHykQyzsxxLymxs?ocFfbm=${ocFfbm}&page=$page&rows=20"
        client.getFromBaseUrl(action, observer, lifecycleOwner)
    }

    /**
     * Uses the upload path like the two Fxcl uploads above, so the team fields and any files
     * travel in one request.
     */
    fun updateHhrTdxxVer2(map: Map<String, String>, fileMap: Map<String,File>, observer: HttpErrorSubscriber<Any>, lifecycleOwner: LifecycleOwner){
        val action ="jservices/hhr/updateHhrTdxxVer2"
        client.postUpload(action,fileMap, map, observer, lifecycleOwner)
    }

    fun pagedQueryTdcyOrdersWithTdz(ocTdbm: String?,ocTdyhbm: String?, vcTjyf: String?, page: Int?,observer: HttpErrorSubscriber<Any>, lifecycleOwner: LifecycleOwner) {
        val action ="jservices/hhr/pagedQueryTdcyOrdersWithTdz"
        val postBean= HashMap<String, String?>()
        postBean.put("ocTdbm",ocTdbm)
        postBean.put("vcTjyf",vcTjyf)
        postBean.put("ocTdyhbm",ocTdyhbm)
        // page is Int?, and Kotlin's toString on a nullable gives "null" for null. So page 3 is
        // sent as "3", and a null page is sent as "null". Page and rows both travel as JSON
        // strings, not numbers.
        postBean.put("page",page.toString())
        // The page size sits in the body here instead of the query string, but it is the same
        // fixed 20 as the GET lists.
        postBean.put("rows","20")
        client.postJson(action, JSONObject(postBean), observer, lifecycleOwner)
    }

    fun doXxhdYycl(ocHdcybm: String?,ocZdbm: String?,ocSjpzbm: String?,observer: HttpErrorSubscriber<Any>, lifecycleOwner: LifecycleOwner){
        val action ="jservices/cpxx/doXxhdYycl"
        val postBean= HashMap<String, String?>()
        postBean.put("ocHdcybm",ocHdcybm)
        postBean.put("ocZdbm",ocZdbm)
        postBean.put("ocSjpzbm",ocSjpzbm)
        // Three nullable identifiers are sent together in one JSON body; none is checked before
        // sending.
        client.postJson(action, JSONObject(postBean), observer, lifecycleOwner)
    }

    fun queryTdxxOrderYdtjxx(ocTdbm: String?, observer: HttpErrorSubscriber<Any>, lifecycleOwner: LifecycleOwner){
        val action ="jservices/hhr/queryTdxxOrderYdtjxx?ocTdbm=${ocTdbm}"
        client.getFromBaseUrl(action, observer, lifecycleOwner)
    }

    fun updateTdcyGlbl(ocTdbm: String?,ocYhbm: String?,nTdfybl: String?,observer: HttpErrorSubscriber<Any>, lifecycleOwner: LifecycleOwner){
        val action ="jservices/hhr/updateTdcyGlbl"
        val postBean= HashMap<String, String?>()
        postBean.put("ocTdbm",ocTdbm)
        postBean.put("ocYhbm",ocYhbm)
        // nTdfybl is typed as String, so whatever the caller formats is sent as a JSON string,
        // never as a number.
        postBean.put("nTdfybl",nTdfybl)
        client.postJson(action, JSONObject(postBean), observer, lifecycleOwner)
    }

    fun queryTdcyOrderYdtjxxWithTdz(ocTdbm: String?,ocTdyhbm: String?, observer: HttpErrorSubscriber<Any>, lifecycleOwner: LifecycleOwner){
        // The counterpart of queryTdcyOrderYdtjxx, with ocTdyhbm added to pick one member's
        // figures.
        val action ="jservices/hhr/queryTdcyOrderYdtjxxWithTdz?ocTdbm=${ocTdbm}&ocTdyhbm=${ocTdyhbm}"
        client.getFromBaseUrl(action, observer, lifecycleOwner)
    }

    fun doHykQyzsxxXjcl(ocFfbm: String?, observer: HttpErrorSubscriber<Any>, lifecycleOwner: LifecycleOwner) {
        val action ="jservices/hyk/doHykQyzsxxXjcl?ocFfbm=${ocFfbm}"
        client.getFromBaseUrl(action, observer, lifecycleOwner)
    }

    fun pagedQueryTdxxOrders(ocTdbm: String?, vcTjyf: String?, page: Int?,observer: HttpErrorSubscriber<Any>, lifecycleOwner: LifecycleOwner) {
        // Builds the same body as pagedQueryTdcyOrdersWithTdz but without ocTdyhbm.
        val action ="jservices/hhr/pagedQueryTdxxOrders"
        val postBean= HashMap<String, String?>()
        postBean.put("ocTdbm",ocTdbm)
        postBean.put("vcTjyf",vcTjyf)
        postBean.put("page",page.toString())
        postBean.put("rows","20")
        client.postJson(action, JSONObject(postBean), observer, lifecycleOwner)
    }

    fun doJrTdcl(ocTdbm: String?, observer: HttpErrorSubscriber<Any>, lifecycleOwner: LifecycleOwner) {
        // A state-changing call sent as a GET, with only ocTdbm in the query.
        val action ="jservices/hhr/doJrTdcl?ocTdbm=${ocTdbm}"
        client.getFromBaseUrl(action, observer, lifecycleOwner)
    }

    fun queryTdcyOrderYdtjxx(ocTdbm: String?, observer: HttpErrorSubscriber<Any>, lifecycleOwner: LifecycleOwner) {
        val action ="jservices/hhr/queryTdcyOrderYdtjxx?ocTdbm=${ocTdbm}"
        client.getFromBaseUrl(action, observer, lifecycleOwner)
    }

    fun doTdcyTccl(ocTdbm: String?, observer: HttpErrorSubscriber<Any>, lifecycleOwner: LifecycleOwner) {
        val action ="jservices/hhr/doTdcyTccl?ocTdbm=${ocTdbm}"
        client.getFromBaseUrl(action, observer, lifecycleOwner)
    }

    fun pagedQueryTdcyOrders(ocTdbm: String?, vcTjyf: String?, page: Int?, observer: HttpErrorSubscriber<Any>, lifecycleOwner: LifecycleOwner) {
        // Its body keys are identical to pagedQueryTdxxOrders; only the endpoint path differs.
        val action ="jservices/hhr/pagedQueryTdcyOrders"
        val postBean= HashMap<String, String?>()
        postBean.put("ocTdbm",ocTdbm)
        postBean.put("vcTjyf",vcTjyf)
        postBean.put("page",page.toString())
        postBean.put("rows","20")
        client.postJson(action, JSONObject(postBean), observer, lifecycleOwner)
    }

    fun doRemoveTdcy(ocTdbm: String?, ocYhbm: String?, observer: HttpErrorSubscriber<Any>, lifecycleOwner: LifecycleOwner) {
        // Both identifiers go into the query string as they are, so a null ocYhbm is sent as the
        // text null.
        val action ="jservices/hhr/doRemoveTdcy?ocTdbm=${ocTdbm}&ocYhbm=${ocYhbm}"
        client.getFromBaseUrl(action, observer, lifecycleOwner)
    }

    fun doZxfwdYaoFxclZx(ocYybm: String?, observer: HttpErrorSubscriber<Any>, lifecycleOwner: LifecycleOwner) {
        val action ="jservices/zdglfwq/doZxfwdYaoFxclZx?ocYybm=${ocYybm}"
        client.getFromBaseUrl(action, observer, lifecycleOwner)
    }

    fun genXxhdEwm(ocHdcybm: String?, observer: HttpErrorSubscriber<Any>, lifecycleOwner: LifecycleOwner) {
        // Takes one identifier and passes it through the query string; the response is left to the
        // observer.
        val action ="jservices/cpxx/genXxhdEwm?ocHdcybm=${ocHdcybm}"
        client.getFromBaseUrl(action, observer, lifecycleOwner)
    }

    fun doLqWdckOrder(map: Map<String, Any?>, observer: HttpErrorSubscriber<Any>, lifecycleOwner: LifecycleOwner) {
        val action ="jservices/ddgl/doLqWdckOrder"
        // Unlike the HashMap<String, String?> builders, the values here are Any?. Whatever types
        // the caller stores are handed to JSONObject as they are, instead of being turned into
        // strings first.
        client.postJson(action, JSONObject(map), observer, lifecycleOwner)
    }

    fun doZxfwdYaoQrcl(ocYybm: String?,flag:String?, observer: HttpErrorSubscriber<Any>, lifecycleOwner: LifecycleOwner) {
        // flag is inserted as it is, so the caller has to supply the exact text the endpoint
        // expects, and null is sent as the text null.
        val action ="jservices/zdglfwq/doZxfwdYaoQrcl?ocYybm=${ocYybm}&flag=$flag"
        client.getFromBaseUrl(action, observer, lifecycleOwner)
    }

    fun doLqHykfxZjxx(ocQylqbm: String?, observer: HttpErrorSubscriber<Any>, lifecycleOwner: LifecycleOwner) {
        val action ="jservices/hyk/doLqHykfxZjxx?ocQylqbm=${ocQylqbm}"
        client.getFromBaseUrl(action, observer, lifecycleOwner)
    }

    fun doZxfwdYaoFxcl(ocYybm: String?, observer: HttpErrorSubscriber<Any>, lifecycleOwner: LifecycleOwner) {
        val action ="jservices/zdglfwq/doZxfwdYaoFxcl?ocYybm=${ocYybm}"
        client.getFromBaseUrl(action, observer, lifecycleOwner)
    }

    fun doHykQycpLq(postBean: QuanYiTakePostBean, observer: HttpErrorSubscriber<Any>, lifecycleOwner: LifecycleOwner) {
        val action ="jservices/hyk/doHykQycpLq"
        // Shares its body shape with doHykQycpMscl: both serialize a QuanYiTakePostBean through
        // JsonUtils and differ only in the endpoint path.
        client.postJson(action, JSONObject(JsonUtils.toJson(postBean)), observer, lifecycleOwner)
    }

    fun doSqCphhr(ocQylqbm: String?, vcTdmc: String?, observer: HttpErrorSubscriber<Any>, lifecycleOwner: LifecycleOwner) {
        // vcTdmc is the one value in this class that passes through UrlEncoder.encode2 before
        // going into a query string. ocQylqbm, like every other templated argument, is inserted as
        // it is.
        val action ="jservices/hyk/doSqCphhr?ocQylqbm=${ocQylqbm}&vcTdmc=${UrlEncoder.encode2(vcTdmc)}"
        client.getFromBaseUrl(action, observer, lifecycleOwner)
    }

    fun doHykQyqrcl(map: Map<String, Any?>, observer: HttpErrorSubscriber<Any>, lifecycleOwner: LifecycleOwner) {
        val action ="jservices/hyk/doHykQyqrcl"
        // Same pass-through body handling as doLqWdckOrder: the caller's map is sent as given.
        client.postJson(action, JSONObject(map), observer, lifecycleOwner)
    }

    fun pagedQueryWdckOrders(page: Int, observer: HttpErrorSubscriber<Any>, lifecycleOwner: LifecycleOwner) {
        val action ="jservices/ddgl/pagedQueryWdckOrders?page=$page&rows=20"
        client.getFromBaseUrl(action, observer, lifecycleOwner)
    }

    fun doHykQycpMscl(postBean: QuanYiTakePostBean, observer: HttpErrorSubscriber<Any>, lifecycleOwner: LifecycleOwner) {
        val action ="jservices/hyk/doHykQycpMscl"
        client.postJson(action, JSONObject(JsonUtils.toJson(postBean)), observer, lifecycleOwner)
    }

    fun queryXxhdxxs(page: Int, observer: HttpErrorSubscriber<Any>, lifecycleOwner: LifecycleOwner) {
        // One of the few lists keyed only by page; no other filter is sent.
        val action ="jservices/cpxx/queryXxhdxxs?page=$page&rows=20"
        client.getFromBaseUrl(action, observer, lifecycleOwner)
    }

    fun updateQcyhGrxx(postBean: MyCyleFenUserInfoBean, observer: HttpErrorSubscriber<Any>, lifecycleOwner: LifecycleOwner) {
        val action ="jservices/qcxx/updateQcyhGrxx"
        // The profile bean goes through the same JsonUtils round trip as addZxfwdYaos, with the
        // same JSONException risk if the text is not an object.
        client.postJson(action, JSONObject(JsonUtils.toJson(postBean)), observer, lifecycleOwner)
    }

    fun queryXxhdFwsjYhxxs(ocSjpzbm: String?,page: Int, observer: HttpErrorSubscriber<Any>, lifecycleOwner: LifecycleOwner) {
        val action ="jservices/cpxx/queryXxhdFwsjYhxxs?ocSjpzbm=${ocSjpzbm}&page=$page&rows=20"
        client.getFromBaseUrl(action, observer, lifecycleOwner)
    }

    fun queryKyyXxfwdFwsjs(ocZdbm: String?,page: Int, observer: HttpErrorSubscriber<Any>, lifecycleOwner: LifecycleOwner) {
        val action ="jservices/zdglfwq/queryKyyXxfwdFwsjs?ocZdbm=${ocZdbm}&page=$page&rows=20"
        client.getFromBaseUrl(action, observer, lifecycleOwner)
    }

    fun queryKyyXxfwds(ocCpqbm: String?,vcSzdqmc: String?,vcKsrq: String?,vcJsrq: String?,nLat: Double?,nLng: Double?, page: Int, observer: HttpErrorSubscriber<Any>, lifecycleOwner: LifecycleOwner) {
        // nLat and nLng are Double? and use Kotlin's default formatting, so 31.5 becomes 31.5 and
        // null becomes null. The date strings vcKsrq and vcJsrq are inserted as the caller formats
        // them.
        val action ="jservices/zdglfwq/queryKyyXxfwds?vcSzdqmc=${vcSzdqmc}&ocCpqbm=${ocCpqbm}&vcKsrq=${vcKsrq}&vcJsrq=${vcJsrq}&nLat=${nLat}&nLng=${nLng}&page=$page&rows=20"
        client.getFromBaseUrl(action, observer, lifecycleOwner)
    }

    fun queryCpqQxsVer3(ocCpqbm: String?, observer: HttpErrorSubscriber<Any>, lifecycleOwner: LifecycleOwner) {
        // The one endpoint here under jservices/user; it is otherwise a plain single-argument GET.
        val action ="jservices/user/queryCpqQxsVer3?ocCpqbm=${ocCpqbm}"
        client.getFromBaseUrl(action, observer, lifecycleOwner)
    }

    fun queryZxfwdYaos(ocSjpzbm: String?, observer: HttpErrorSubscriber<Any>, lifecycleOwner: LifecycleOwner) {
        val action ="jservices/zdglfwq/queryZxfwdYaos?ocSjpzbm=${ocSjpzbm}"
        client.getFromBaseUrl(action, observer, lifecycleOwner)
    }

    fun queryFwyhXxfwdFwsjs(ocZdbm: String?, ocLx: String?, page: Int, observer: HttpErrorSubscriber<Any>, lifecycleOwner: LifecycleOwner) {
        // queryYaoXxfwdFwsjs builds the same query with ocCpqbm in place of ocZdbm. In both, ocLx
        // is passed through unchanged.
        val action ="jservices/zdglfwq/queryFwyhXxfwdFwsjs?ocZdbm=${ocZdbm}&ocLx=${ocLx}&page=$page&rows=20"
        client.getFromBaseUrl(action, observer, lifecycleOwner)
    }

    fun queryYaoXxfwdFwsjs(ocCpqbm: String?, ocLx: String?, page: Int, observer: HttpErrorSubscriber<Any>, lifecycleOwner: LifecycleOwner) {
        val action ="jservices/zdglfwq/queryYaoXxfwdFwsjs?ocCpqbm=${ocCpqbm}&ocLx=${ocLx}&page=$page&rows=20"
        client.getFromBaseUrl(action, observer, lifecycleOwner)
    }

    fun queryQcyhGrxx(ocCpqbm: String?, observer: HttpErrorSubscriber<Any>, lifecycleOwner: LifecycleOwner) {
        // The read side of updateQcyhGrxx: one GET keyed by ocCpqbm.
        val action ="jservices/qcxx/queryQcyhGrxx?ocCpqbm=${ocCpqbm}"
        client.getFromBaseUrl(action, observer, lifecycleOwner)
    }

    fun queryTdxxGlfybl(ocTdbm: String?, observer: HttpErrorSubscriber<Any>, lifecycleOwner: LifecycleOwner) {
        // Like every single-code query here, ocTdbm is appended as it is and a null reaches the
        // server as the text null.
        val action ="jservices/hhr/queryTdxxGlfybl?ocTdbm=${ocTdbm}"
        client.getFromBaseUrl(action, observer, lifecycleOwner)
    }

    companion object {
    }

}
