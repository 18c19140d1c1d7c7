/*
 * Sends jservices/yhpdxx requests through an ApiClient built from a Context and a Handler, instead
 * of per-call subscribers. Each of the seven methods passes its own integer, from 1 to 7, with no
 * two alike. Nothing is returned, so the caller gets no result from these methods directly.
 */
package app.api;

import android.content.Context;
import android.os.Handler;

import java.util.HashMap;

import org.json.JSONObject;

import app.net.ApiClient;

/**
 * jservices/yhpdxx 相关请求
 */
public class PdStatusApi {
    /**
     * Bound, for the life of this object, to the Context and Handler given at construction.
     */
    private ApiClient client;

    public PdStatusApi(Context ctx, Handler handler) {
        this.client = new ApiClient(ctx, handler);
    }

    public void submitApplication(String userId, String parish, String pickupMethod, String barcode, String priceScope) {
        // updatePz uses the same five keys. Only the endpoint and the integer passed to
        // postJsonWithCode differ between the two.
        HashMap submitMap = new HashMap<>(16);
        submitMap.put("ocYhpdbm", userId);
        submitMap.put("ocZybm",  parish);
        submitMap.put("ocLlfs",   pickupMethod);
        submitMap.put("ocTcbm",         barcode);
        submitMap.put("ocNldfbm",  priceScope);
        JSONObject jsonObject = new JSONObject(submitMap);
        client.postJsonWithCode("jservices/yhpdxx/doSqZtpdxx", 2, jsonObject);
    }

    /**
     * @param userId 用户ID
     */
    public void submitPzXjcl(String userId) {
        HashMap<String, String> clMap = new HashMap<>(16);
        clMap.put("ocYhpdbm", userId);
        // Sent as a form post carrying only ocYhpdbm, unlike the JSON bodies of submitApplication
        // and updatePz.
        client.postFormSimple("jservices/yhpdxx/doZtpdpzXjcl", 6, clMap);
    }

    public void submitPzSjcl(String userId) {
        HashMap<String, String> submitMap = new HashMap<>(16);
        submitMap.put("ocYhpdbm", userId);
        client.postFormSimple("jservices/yhpdxx/doZtpdpzSjcl", 5,  submitMap);
    }

    public void queryYsjTcs(String userId) {
        String url = "jservices/yhpdxx/queryYsjZtpdtcs?ocYhpdbm=" + userId;
        client.requestJsonWithId(url, 1);
    }

    /**
     * @param page 页码
     * @param rows 每页行数
     */
    public void getPagedPzByUser(int page, int rows) {
        // Both values are appended as decimal integers, so page 1 with rows 20 gives
        // ...?page=1&rows=20.
        String url = "jservices/yhpdxx/pagedQueryZtpdpzByYhbm?page=" + page + "&rows=" + rows;
        client.requestJsonWithId(url, 3);
    }

    public void getPzByUser(String userPanDianId) {
        String url = "jservices/yhpdxx/queryZtpdpz?ocYhpdbm=" + userPanDianId;
        client.requestJsonWithId(url, 4);
    }

    public void updatePz(String pzbm, String zybm, String llfs, String tcbm, String nldfbm) {
        HashMap updateMap = new HashMap<>(16);
        // pzbm is sent under ocYhpdbm, the same key that submitApplication fills from userId.
        updateMap.put("ocYhpdbm", pzbm);
        updateMap.put("ocZybm", zybm);
        updateMap.put("ocLlfs", llfs);
        updateMap.put("ocTcbm", tcbm);
        updateMap.put("ocNldfbm", nldfbm);
        JSONObject jsonObject = new JSONObject(updateMap);
        client.postJsonWithCode("jservices/yhpdxx/doUpdateZtpdpz", 7, jsonObject);
    }
}
