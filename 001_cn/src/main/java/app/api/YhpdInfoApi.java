/*
 * Wraps jservices/yhpdxx and jservices/yhpdqb requests, each passed with the caller's
 * HttpErrorSubscriber and LifecycleOwner to one ApiClient held per instance. Small updates go as
 * form posts keyed by ocYhpdbm, the two paged ledger queries as GET query strings, and list or
 * bean updates as JSON bodies. The methods are void and keep no state between calls.
 */
package app.api;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.kx.mychannel.bean.YhpdSzxxXgRes;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.http.HttpErrorSubscriber;
import app.net.ApiClient;

/**
 * jservices/yhpdxx 与 jservices/yhpdqb 相关请求
 */
public class YhpdInfoApi {
    private ApiClient client;

    public YhpdInfoApi() {
        this.client = new ApiClient();
    }

    public void updateFkfsVal(String usersPanDianId, String fkfsVal, HttpErrorSubscriber subscriber, LifecycleOwner pd) {
        // Raw HashMap of two strings, sent as form fields.
        HashMap infoMap = new HashMap();
        infoMap.put("ocYhpdbm", usersPanDianId);
        infoMap.put("ocFkfsVal", fkfsVal);
        client.postForm("jservices/yhpdxx/updateFkfsVal", infoMap, subscriber, pd);
    }

    public void generatePdxxFyUrl(String usersPanDianId, HttpErrorSubscriber subscriber, LifecycleOwner pd) {
        HashMap infoMap = new HashMap();
        infoMap.put("ocYhpdbm", usersPanDianId);
        client.postForm("jservices/yhpdxx/genPdxxFyUrl", infoMap, subscriber, pd);
    }

    public void getYhpdQb(String usersPanDianId, HttpErrorSubscriber subscriber, LifecycleOwner pd) {
        String url = "jservices/yhpdqb/queryYhpdQb?ocYhpdbm=" + usersPanDianId;
        client.getFromBaseUrl(url, subscriber, pd);
    }

    public void getYhpdJcqb(String usersPanDianId, HttpErrorSubscriber subscriber, LifecycleOwner pd) {
        String url = "jservices/yhpdqb/queryYhpdJcqb?ocYhpdbm=" + usersPanDianId;
        client.getFromBaseUrl(url, subscriber, pd);
    }

    public void getJcqbSfmxPage(String usersParishHealthcareId, String year, String vcOrder, HttpErrorSubscriber subscriber, LifecycleOwner pd) {
        // A null or empty year or vcOrder becomes empty text, so both keys are always present. For
        // example, year null with vcOrder "x" gives ...&rows=100&year=&vcOrder=x. The id gets no
        // such guard, so a null id is sent as null.
        String url = "jservices/yhpdqb/pageQueryJcqbSfmx?ocYhpdbm=" + usersParishHealthcareId +
                "&rows=100&year=" + (TextUtils.isEmpty(year) ? "" : year) +
                "&vcOrder=" + (TextUtils.isEmpty(vcOrder) ? "" : vcOrder);
        client.getFromBaseUrl(url, subscriber, pd);
    }

    public void getJcqbJlmxPage(String usersParishId, String year, String vcOrder, HttpErrorSubscriber subscriber, LifecycleOwner pd) {
        // Same guards as getJcqbSfmxPage. The usersParishId argument fills ocYhpdbm.
        String url = "jservices/yhpdqb/pageQueryJcqbJlmx?ocYhpdbm=" + usersParishId +
                "&rows=100&year=" + (TextUtils.isEmpty(year) ? "" : year) +
                "&vcOrder=" + (TextUtils.isEmpty(vcOrder) ? "" : vcOrder);
        client.getFromBaseUrl(url, subscriber, pd);
    }

    public void updatePlxzbz(String usersPanDianId, String plxzbz, HttpErrorSubscriber subscriber, LifecycleOwner pd) {
        HashMap infoMap = new HashMap();
        infoMap.put("ocYhpdbm", usersPanDianId);
        infoMap.put("ocPlxzbz", plxzbz);
        client.postForm("jservices/yhpdxx/updatePlxzbz", infoMap, subscriber, pd);
    }

    public void updateYhpdZjxx(String usersPanDianId, ArrayList<String> arrayList, HttpErrorSubscriber subscriber, LifecycleOwner pd) {
        HashMap infoMap = new HashMap();
        // The list is wrapped in a JSONArray first, so it becomes a JSON array under yhbmList
        // inside the body object.
        infoMap.put("yhbmList", new JSONArray(arrayList));
        infoMap.put("ocYhpdbm", usersPanDianId);
        client.postJson("jservices/yhpdxx/updateYhpdZjxx", new JSONObject(infoMap), subscriber, pd);
    }

    public void updateSzxx(YhpdSzxxXgRes settings, HttpErrorSubscriber subscriber, LifecycleOwner pd) {
        try {
            // Serialize-then-parse as in QmkZzApi. A JSONException is printed and no request is
            // made, so the subscriber is never called.
            String settingsJson = JsonUtils.toJson(settings);
            JSONObject jSONObject = new JSONObject(settingsJson);
            client.postJson("jservices/yhpdxx/updateYhpdSzxx", jSONObject, subscriber, pd);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void updateFkje(String usersPanDianId, String amount, HttpErrorSubscriber subscriber, LifecycleOwner pd) {
        HashMap infoMap = new HashMap();
        infoMap.put("ocYhpdbm", usersPanDianId);
        // amount stays a string and goes out under nFkje in a form post; no numeric check happens
        // here.
        infoMap.put("nFkje", amount);
        client.postForm("jservices/yhpdxx/updateFkje", infoMap, subscriber, pd);
    }

}
