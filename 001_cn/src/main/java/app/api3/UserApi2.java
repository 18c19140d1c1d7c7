/*
 * Groups user-profile lookups and updates over a no-argument ApiClient, passing the caller's
 * HttpErrorSubscriber and LifecycleOwner with every request. Twelve of the methods are the same
 * GET on jservices/user/queryDmxxs and differ only in the dmlx code placed in the query. The rest
 * fetch Zpzz, Sjxx or Rmyh data, or post a map as a JSON body. There is no state beyond the
 * client, so calls can be made in any order.
 */
package app.api3;

import androidx.lifecycle.LifecycleOwner;

import app.http.HttpErrorSubscriber;
import app.net.ApiClient;

import java.util.Map;

import org.json.JSONObject;

public class UserApi2 {
    /**
     * Unlike the Handler-based APIs, this client is created with no Context or Handler. Each call
     * instead passes its own subscriber and LifecycleOwner to getFromBaseUrl or postJson.
     */
    private ApiClient httpClient = new ApiClient();

    /**
     * 查询代码信息，类型 SYNND
     */
    public void queryDmxxSynnd(HttpErrorSubscriber httpob, LifecycleOwner lc) {
        // To add another code table, copy one of these methods and change only the dmlx value,
        // e.g. dmlx=SYNND here.
        httpClient.getFromBaseUrl("jservices/user/queryDmxxs?dmlx=SYNND", httpob, lc);
    }

    /**
     * 查询代码信息，类型 XX
     */
    public void queryDmxxXx(HttpErrorSubscriber httpob, LifecycleOwner lc) {
        httpClient.getFromBaseUrl("jservices/user/queryDmxxs?dmlx=XX", httpob, lc);
    }

    /**
     * 查询代码信息，类型 XGTD
     */
    public void queryDmxxXgtd(HttpErrorSubscriber httpob, LifecycleOwner lc) {
        httpClient.getFromBaseUrl("jservices/user/queryDmxxs?dmlx=XGTD", httpob, lc);
    }

    /**
     * 查询代码信息，类型 XZ
     */
    public void queryDmxxXz(HttpErrorSubscriber httpob, LifecycleOwner lc) {
        httpClient.getFromBaseUrl("jservices/user/queryDmxxs?dmlx=XZ", httpob, lc);
    }

    /**
     * 查询代码信息，类型 JYXLLX
     */
    public void queryDmxxJyxllx(HttpErrorSubscriber httpob, LifecycleOwner lc) {
        httpClient.getFromBaseUrl("jservices/user/queryDmxxs?dmlx=JYXLLX", httpob, lc);
    }

    /**
     * 查询代码信息，类型 CPLX
     */
    public void queryDmxxCplx(HttpErrorSubscriber httpob, LifecycleOwner lc) {
        httpClient.getFromBaseUrl("jservices/user/queryDmxxs?dmlx=CPLX", httpob, lc);
    }

    /**
     * 查询代码信息，类型 XQAH
     */
    public void queryDmxxXqah(HttpErrorSubscriber httpob, LifecycleOwner lc) {
        httpClient.getFromBaseUrl("jservices/user/queryDmxxs?dmlx=XQAH", httpob, lc);
    }

    /**
     * 查询代码信息，类型 ZYXX
     */
    public void queryDmxxZyxx(HttpErrorSubscriber httpob, LifecycleOwner lc) {
        httpClient.getFromBaseUrl("jservices/user/queryDmxxs?dmlx=ZYXX", httpob, lc);
    }

    /** 查询代码信息，类型 SHNL */
    public void queryDmxxShnl(HttpErrorSubscriber httpob, LifecycleOwner lc) {
        httpClient.getFromBaseUrl("jservices/user/queryDmxxs?dmlx=SHNL", httpob, lc);
    }

    /**
     * 查询代码信息，类型 ZYTC
     */
    public void queryDmxxZytc(HttpErrorSubscriber httpob, LifecycleOwner lc) {
        httpClient.getFromBaseUrl("jservices/user/queryDmxxs?dmlx=ZYTC", httpob, lc);
    }

    /**
     * 查询代码信息，类型 DZYXLX
     */
    public void queryDmxxDzyxlx(HttpErrorSubscriber httpob, LifecycleOwner lc) {
        httpClient.getFromBaseUrl("jservices/user/queryDmxxs?dmlx=DZYXLX", httpob, lc);
    }

    /**
     * 查询纸票增值信息
     */
    public void queryFpxxZpzz(HttpErrorSubscriber httpob, LifecycleOwner lc) {
        // This is the same endpoint as InvoiceApi.queryInvoiceZpzz, but the request goes through
        // getFromBaseUrl with a subscriber instead of a number-tagged call.
        httpClient.getFromBaseUrl("jservices/fpgl/queryFpxxZpzz", httpob, lc);
    }

    /**
     * 查询用户Sjxx信息
     */
    public void queryUserSjxxs(HttpErrorSubscriber httpob, LifecycleOwner lc) {
        httpClient.getFromBaseUrl("jservices/user/queryUserSjxxs", httpob, lc);
    }

    /**
     * 查询Rmyh资料信息
     */
    public void queryRmyhSjzlxx(String ocJlbm, HttpErrorSubscriber httpob, LifecycleOwner lc) {
        // The caller's ocJlbm is sent under the query name ocRmyhbm, e.g. "R9" gives
        // ...?ocRmyhbm=R9.
        String url = "jservices/rmqxx/queryRmyhSjzlxx?ocRmyhbm=" + ocJlbm;
        httpClient.getFromBaseUrl(url, httpob, lc);
    }

    /**
     * 查询代码信息，类型 RMBQ
     */
    public void queryDmxxRmbq(HttpErrorSubscriber httpob, LifecycleOwner lc) {
        httpClient.getFromBaseUrl("jservices/user/queryDmxxs?dmlx=RMBQ", httpob, lc);
    }

    /**
     * 更新用户Sjpxx信息
     */
    public void updateUserSjpxx(Map<String, Object> map, HttpErrorSubscriber httpob, LifecycleOwner lc) {
        // The map becomes the JSON request body; postJson is used rather than a form post.
        JSONObject jsonObject = new JSONObject(map);
        httpClient.postJson("jservices/user/updateUserSjpxx", jsonObject, httpob, lc);
    }

    /**
     * 更新用户信息
     */
    public void updateUserInfo(Map<String, ?> map, HttpErrorSubscriber httpob, LifecycleOwner lc) {
        // Map<String, ?> lets callers pass maps with any value type, all serialised by JSONObject
        // into the body.
        JSONObject jsonObject = new JSONObject(map);
        httpClient.postJson("jservices/user/updateUserInfo", jsonObject, httpob, lc);
    }
}
