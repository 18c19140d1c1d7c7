/*
 * Sends four jservices/byj query and submit requests through an ApiClient owned by each instance.
 * Each method passes along the caller's subscriber and LifecycleOwner, returns nothing and keeps
 * no state.
 */
package app.api;

import androidx.lifecycle.LifecycleOwner;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

import app.http.HttpErrorSubscriber;
import app.net.ApiClient;

/**
 * jservices/byj 查询请求
 */
public class ByjQueryApi {
    private ApiClient client;

    public ByjQueryApi() {
        this.client = new ApiClient();
    }

    public void queryPagedDsqKxsls(String userPanDianId, String type, String bkId, HttpErrorSubscriber subscriber, LifecycleOwner pd) {
        HashMap<String, String> map = new HashMap<>();
        map.put("ocSsbkbm", userPanDianId);
        // Page size is fixed at 100 and no page key is sent. bkId goes out as ocByjslbm.
        map.put("rows", "100");
        map.put("vcOrder", type);
        map.put("ocByjslbm", bkId);
        client.postForm("jservices/byj/pagedQueryDsqKxsls", map, subscriber, pd);
    }

    public void queryPagedDxzKxsls(String byjslbm, String ssbkbm, String vcOrder, long rows, HttpErrorSubscriber subscriber, LifecycleOwner pd) {
        HashMap<String, String> map = new HashMap<>();
        // Arguments map to keys by position, not by name: byjslbm goes to ocSsbkbm, ssbkbm to
        // vcOrder, and vcOrder to ocByjslbm.
        map.put("ocSsbkbm", byjslbm);
        map.put("rows", "100");
        map.put("vcOrder", ssbkbm);
        map.put("ocByjslbm", vcOrder);
        // rows is not a page size here. A positive value is sent as sjc, while zero or a negative
        // value leaves sjc out.
        if (rows > 0) {
            map.put("sjc", String.valueOf(rows));
        }
        client.postForm("jservices/byj/pagedQueryDxzKxsls", map, subscriber, pd);
    }

    /**
     * @param params 参数列表
     */
    public void submitKxytxzcl(List<String> params, HttpErrorSubscriber subscriber, LifecycleOwner pd) {
        // The list becomes a JSON array body, such as ["a","b"], rather than a keyed object.
        client.postArray("jservices/byj/doKxytxzclVer2", new JSONArray(params), subscriber, pd);
    }

    public void getKxslPzxx(String byjslbm,HttpErrorSubscriber subscriber, LifecycleOwner pd) {
        String url = "jservices/byj/queryKxslPzxx?ocByjslbm=" + byjslbm;
        client.getFromBaseUrl(url, subscriber,pd);
    }
}
