/*
 * The token is stored on the request and added beside Volley's own headers whenever Volley asks
 * for them. Errors reach the app's listener as NetworkError.
 */
package app.toolbox;

import app.network.ResponseCallbacks;

import com.android.volley.AuthFailureError;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Volley's JsonObjectRequest with the app's callbacks and the user's token, sent in the
 * "access_token" header once set.
 */
public class JsonObjectRequest extends com.android.volley.toolbox.JsonObjectRequest {

    private String token;

    public JsonObjectRequest(int method, String url, JSONObject jsonRequest,
                             ResponseCallbacks.Listener<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, ResponseCallbacks.toVolley(errorListener));
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // The headers are copied into a new map because Volley's default may be an immutable empty
        // map.
        Map<String, String> headers = new HashMap<>(super.getHeaders());
        // With no token, or after null is set again, the header is left out.
        if (token != null) {
            headers.put("access_token", token);
        }
        return headers;
    }
}
