/*
 * Builds requests for class, channel, major and email-app endpoints and hands each one to a single
 * ApiClient that all methods share. Each method sets an endpoint path and packs its arguments into
 * a JSON body, a form map or a query string. The caller's HttpErrorSubscriber and optional
 * LifecycleOwner pass through unchanged. Nothing is returned, so results reach the caller only
 * through the observer.
 */
package app.api3

import androidx.lifecycle.LifecycleOwner
import app.http.HttpErrorSubscriber
import app.net.ApiClient
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.UrlEncoder
import cn.lanrinix.kx.mychannel.bean.YhpdSzxxXgRes
import cn.lanrinix.kx.zljx.model.ChannelInviteMemberPostBean
import org.json.JSONObject

class ClassApiClient {

    /**
     * Each ClassApiClient creates its own ApiClient object when it is constructed.
     */
    private var api = ApiClient()

    fun inviteMember(bean: ChannelInviteMemberPostBean,
                     observer: HttpErrorSubscriber<Any>,
                     owner: LifecycleOwner?) {
        // JsonUtils first turns the bean into a JSON string, which is then parsed into a
        // JSONObject, so the body holds exactly the fields that serializer writes.
        api.postJson(
            "jservices/yhpdxx/doYqyhJrpd",
            JSONObject(JsonUtils.toJson(bean)),
            observer,
            owner,
        )
    }

    fun deleteClassRecord(ocZymxbm: String?,
                          ocLx: String?,
                          observer: HttpErrorSubscriber<Any>,
                          owner: LifecycleOwner?) {
        // Sent as form fields rather than JSON; both keys are put even when their values are null.
        api.postForm(
            "jservices/xsfw/deleteShwtgBjxx",
            HashMap<String, String?>().apply {
                put("ocLx", ocLx)
                put("ocZymxbm", ocZymxbm)
            },
            observer,
            owner,
        )
    }

    fun addEmailApp(vcMc: String?,
                    vcDzdwxx: String?,
                    observer: HttpErrorSubscriber<Any>,
                    owner: LifecycleOwner?) {
        // The two fields go through JsonUtils like a bean, so this body follows the same
        // serialization as the bean-based posts.
        api.postJson(
            "jservices/xsfw/addDzyxApp",
            JSONObject(JsonUtils.toJson(HashMap<String, String?>().apply {
                put("vcMc", vcMc)
                put("vcDzdwxx", vcDzdwxx)
            })),
            observer,
            owner,
        )
    }

    fun fetchYhpdRecord(ocYhpdbm: String,
                        observer: HttpErrorSubscriber<Any>,
                        owner: LifecycleOwner?) {
        // The id goes into the query without encoding, as do the other id parameters here; only
        // the vcMc values pass through UrlEncoder.encode2.
        api.getFromBaseUrl(
            "jservices/yhpdxx/doBjyhJrpdcl?ocYhpdbm=$ocYhpdbm",
            observer,
            owner,
        )
    }

    fun joinClass(ocZymxbm: String?,
                  observer: HttpErrorSubscriber<Any>,
                  owner: LifecycleOwner?) {
        // A null ocZymxbm is written by the string template as the text null.
        api.getFromBaseUrl(
            "jservices/xsfw/joinBjxx?ocZymxbm=$ocZymxbm",
            observer,
            owner,
        )
    }

    fun searchMajorClasses(ocZybm: String?,
                           vcMc: String?,
                           page: Int,
                           observer: HttpErrorSubscriber<Any>,
                           owner: LifecycleOwner?) {
        // Page size is fixed at 30. For page 2, vcMc "a b" and ocZybm "7", the query is
        // rows=30&page=2&vcMc= followed by encode2's output for "a b", then &ocZybm=7.
        api.getFromBaseUrl(
            "jservices/xsfw/pagedQueryZyxxBjxxs?rows=30"
                    + "&page=$page"
                    + "&vcMc=${UrlEncoder.encode2(vcMc)}&ocZybm=$ocZybm",
            observer,
            owner,
        )
    }

    fun searchEmailApps(vcMc: String?,
                        page: Int,
                        observer: HttpErrorSubscriber<Any>,
                        owner: LifecycleOwner?) {
        api.getFromBaseUrl(
            "jservices/xsfw/pagedQueryDtjDzyxs?rows=30&page=$page&vcMc=${UrlEncoder.encode2(vcMc)}",
            observer,
            owner,
        )
    }

    fun listMajorMembers(ocZymxbm: String,
                         page: Int,
                         observer: HttpErrorSubscriber<Any>,
                         owner: LifecycleOwner?) {
        api.getFromBaseUrl(
            "jservices/yhpdxx/pagedQueryZymxYhpdxxRes?rows=30&page=$page&ocZymxbm=$ocZymxbm",
            observer,
            owner,
        )
    }

    fun listUserEmailItems(page: Int,
                           observer: HttpErrorSubscriber<Any>,
                           owner: LifecycleOwner?) {
        api.getFromBaseUrl(
            "jservices/xsfw/pagedQueryUserXsZyxxItemDzyxs?rows=30&page=$page",
            observer,
            owner,
        )
    }

    fun queryCourseProducts(
        ocZymxbm: String?,
        ocCpxlbm: String?,
        vcMc: String?,
        page: Int,
        ocPxlx: String?,
        observer: HttpErrorSubscriber<*>?,
        owner: LifecycleOwner?
    ) {
        // This call builds the JSONObject straight from a map rather than through JsonUtils. It
        // asks for 20 rows per page instead of 30, and its observer may be null.
        api.postJson(
            "jservices/cpxx/queryBjxxKcgSjxxCpfls",
            JSONObject(HashMap<String, Any?>().apply {
                put("ocZymxbm", ocZymxbm)
                put("ocCpxlbm", ocCpxlbm)
                put("vcMc", vcMc)
                put("page", page)
                put("rows", 20)
                put("ocPxlx", ocPxlx)
            }),
            observer,
            owner,
        )
    }

    fun listYhpdMembers(ocZymxbm: String,
                        observer: HttpErrorSubscriber<Any>,
                        owner: LifecycleOwner?) {
        // The ocZymxbm argument is sent under the query key ocYhpdbm, and type is fixed to 02.
        api.getFromBaseUrl(
            "jservices/yhpdxx/queryYhpdCyxx?ocYhpdbm=${ocZymxbm}&type=02",
            observer,
            owner,
        )
    }

    fun loadMajorItem(ocZymxbm: String?,
                      observer: HttpErrorSubscriber<Any>,
                      owner: LifecycleOwner?) {
        api.getFromBaseUrl(
            "jservices/xsfw/queryXsZyxxItemDzyx?ocZymxbm=$ocZymxbm",
            observer,
            owner,
        )
    }

    fun loadClassSettings(ocZymxbm: String,
                          observer: HttpErrorSubscriber<Any>,
                          owner: LifecycleOwner?) {
        api.getFromBaseUrl(
            "jservices/xsfw/queryBjxxSzxx?ocZymxbm=$ocZymxbm",
            observer,
            owner,
        )
    }

    fun updateYhpdSettings(bean: YhpdSzxxXgRes,
                           observer: HttpErrorSubscriber<Any>,
                           owner: LifecycleOwner?) {
        // Serializes the settings bean the same way inviteMember does.
        api.postJson(
            "jservices/yhpdxx/updateYhpdSzxx",
            JSONObject(JsonUtils.toJson(bean)),
            observer,
            owner,
        )
    }
}
