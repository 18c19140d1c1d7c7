/*
 * Sends requests to endpoints under jservices/cpxx, cptg, qcxx and yhpdxx through a private
 * ApiClient, passing the caller's HttpErrorSubscriber and LifecycleOwner along, so results arrive
 * only through that callback. The methods take three shapes: GETs with values in the query string,
 * small JSON bodies built from a few string arguments, and multipart uploads that forward a text
 * map and a file map. The class keeps no state between calls, so it imposes no call order.
 */
package app.api3

import androidx.lifecycle.LifecycleOwner
import app.http.HttpErrorSubscriber
import app.net.ApiClient
import org.json.JSONObject
import java.io.File

class ProductInfoApi {

    /**
     * Each ProductInfoApi instance owns its own ApiClient, and every method below sends through
     * it.
     */
    private val api = ApiClient()

    fun addUserQxda(map: Map<String, String>, fileMap: Map<String, File>, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        // postUpload expects the files first and the text fields second, the reverse of this
        // method's parameters. Every upload method in this class relies on that swap.
        return api.postUpload("jservices/cpxx/addUserQxda", fileMap, map, callback, owner)
    }

    fun deleteQcWzxx(ocWzbm: String?, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        val bodyMap = HashMap<String, String?>()
        // The body has the single key ocWzbm; a null code is still put into the map rather than
        // skipped.
        bodyMap["ocWzbm"] = ocWzbm
        return api.postJson("jservices/qcxx/deleteQcWzxx", JSONObject(bodyMap), callback, owner)
    }

    fun doSqQxplxxVer2(map: Map<String, String>, fileMap: Map<String, File>, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        return api.postUpload("jservices/cpxx/doSqQxplxxVer2", fileMap, map, callback, owner)
    }

    fun doQcWzxxShcl(ocWzbm: String?, ocShbs: String?, vcShxx: String?, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        // Three string arguments become the body keys as given, with no checks on which of them
        // are null.
        val bodyMap = HashMap<String, String?>()
        bodyMap["ocWzbm"] = ocWzbm
        bodyMap["ocShbs"] = ocShbs
        bodyMap["vcShxx"] = vcShxx
        return api.postJson("jservices/qcxx/doQcWzxxShcl", JSONObject(bodyMap), callback, owner)
    }

    fun updateUserQxplpzVer2(map: Map<String, String>, fileMap: Map<String, File>, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        return api.postUpload("jservices/cpxx/updateUserQxplpzVer2", fileMap, map, callback, owner)
    }

    fun updateUserQxda(map: Map<String, String>, fileMap: Map<String, File>, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        return api.postUpload("jservices/cpxx/updateUserQxda", fileMap, map, callback, owner)
    }

    fun addWzxx(map: Map<String, String>, fileMap: Map<String, File>, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        return api.postUpload("jservices/cptg/addWzxx", fileMap, map, callback, owner)
    }

    fun addQcxxWzxx(map: Map<String, String>, fileMap: Map<String, File>, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        return api.postUpload("jservices/qcxx/addQcxxWzxx", fileMap, map, callback, owner)
    }

    fun queryWzxxContent(ocWzbm: String?, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        val url = "jservices/cptg/queryWzxxContent?ocWzbm=$ocWzbm"
        return api.getFromBaseUrl(url, callback, owner)
    }

    fun pagedQueryWzxxs(ocCpqbm: String?, ocLx: String?, page: Int, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        // Paging is fixed at 20 rows per request; ocLx comes last in the query, after the paging
        // values.
        val url = "jservices/cptg/pagedQueryWzxxs?ocCpqbm=$ocCpqbm&page=$page&rows=20&ocLx=$ocLx"
        return api.getFromBaseUrl(url, callback, owner)
    }

    fun pagedQueryUserQxplpzs(page: Int, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        // Same fixed 20-row paging, with no other filter in the query.
        val url = "jservices/cpxx/pagedQueryUserQxplpzs?page=$page&rows=20"
        return api.getFromBaseUrl(url, callback, owner)
    }

    fun queryQxdaDetails(ocWzbm: String?, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        // A null ocWzbm is concatenated as the text null, the same result the templated paths
        // produce.
        val url = "jservices/cpxx/queryQxdaDetails?ocWzbm=" + ocWzbm
        return api.getFromBaseUrl(url, callback, owner)
    }

    fun queryUserQxplpzDetails(ocQxplbm: String?, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        val url = "jservices/cpxx/queryUserQxplpzDetails?ocQxplbm=" + ocQxplbm
        return api.getFromBaseUrl(url, callback, owner)
    }


    fun queryYhpdxx(ocYhpdbm: String?, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        val url = "jservices/yhpdxx/queryYhpdxx?ocYhpdbm=" + ocYhpdbm
        return api.getFromBaseUrl(url, callback, owner)
    }

    fun addWzffxx(ocWzbm: String?, ocFxlx: String?, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        // Two-key body; the keys are placed in the map in the opposite order from the arguments,
        // which does not change the resulting JSON fields.
        val bodyMap = HashMap<String, String?>()
        bodyMap["ocFxlx"] = ocFxlx
        bodyMap["ocWzbm"] = ocWzbm
        return api.postJson("jservices/cptg/addWzffxx", JSONObject(bodyMap), callback, owner)
    }

    fun updateWzxx(map: Map<String, String>, fileMap: Map<String, File>, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        return api.postUpload("jservices/cptg/updateWzxx", fileMap, map, callback, owner)
    }

    fun updateQcxxWzxx(map: Map<String, String>, fileMap: Map<String, File>, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        return api.postUpload("jservices/qcxx/updateQcxxWzxx", fileMap, map, callback, owner)
    }

    fun uploadYxwjxx(imagePath: String?, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        val bodyMap = LinkedHashMap<String, File>()
        // The single file is sent under the form key "file", alongside an empty text-field map.
        // java.io.File throws NullPointerException for a null path, so a null imagePath fails here
        // before any request is made.
        bodyMap["file"] = File(imagePath)
        return api.postUpload("jservices/cptg/uploadYxwjxx", bodyMap, LinkedHashMap(), callback, owner)
    }

    fun uploadVideo(imagePath: String?, callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?) {
        // Same single-file upload shape as uploadYxwjxx, including the "file" key, the empty text
        // map and the failure on a null path; only the endpoint differs.
        val bodyMap = LinkedHashMap<String, File>()
        bodyMap["file"] = File(imagePath)
        return api.postUpload("jservices/cptg/uploadVideo", bodyMap, LinkedHashMap(), callback, owner)
    }

    fun queryUserDsqQxCpxlPlpzsVer2(callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?){
        // No arguments, so the request path is the same on every call.
        return api.getFromBaseUrl("jservices/cpxx/queryUserDsqQxCpxlPlpzsVer2", callback, owner)
    }

    fun queryUserQxplpzs(callback: HttpErrorSubscriber<*>?, owner: LifecycleOwner?){
        return api.getFromBaseUrl("jservices/cpxx/queryUserQxplpzs", callback, owner)
    }

    companion object
}
