/*
 * Posts tracking data to two server endpoints through ApiClient.postJson: either a batch of queued
 * records or one event code. Callers supply the subscriber that receives the result and the
 * lifecycle owner that is passed on to the client.
 */
package cn.lanrinix.common.eventcollect;

import androidx.lifecycle.LifecycleOwner;

import cn.lanrinix.common.utils.JsonUtils;

import app.http.HttpErrorSubscriber;

import java.util.HashMap;

import app.net.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

public class EventCollectApi {

    private final ApiClient api = new ApiClient();

    private static final String SEND_MULTI_EVENT_COLLECT_DATA = "jservices/xwfx/batchAddXwYhfwxxs";

    private static final String SEND_SINGLE_EVENT_COLLECT_DATA = "jservices/xwfx/addXwYhfwxx";


    public void sendMultiEventCollectData(HttpErrorSubscriber subs, EventCollectMultiPostBean eventCollectMultiPostBean, LifecycleOwner connection) {
        try {
            // The bean is serialized to a JSON string and then reparsed into a JSONObject; if
            // reparsing throws, the trace is printed and no request is made.
            api.postJson(SEND_MULTI_EVENT_COLLECT_DATA, new JSONObject(JsonUtils.toJson(eventCollectMultiPostBean)), subs, connection);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public void sendSingleEventCollectData(HttpErrorSubscriber subs, String ocBsm, LifecycleOwner connection) {
        HashMap<String, String> _p = new HashMap<>(16);
        // The request body has exactly one field, ocBsm, holding the event code.
        _p.put("ocBsm", ocBsm);
        api.postJson(SEND_SINGLE_EVENT_COLLECT_DATA, new JSONObject(_p), subs, connection);
    }

}
