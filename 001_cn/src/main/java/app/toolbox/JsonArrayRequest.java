package app.toolbox;

import app.network.ResponseCallbacks;

import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Posts a JSON array and reads the answer as a JSON object (the server's envelope).
 */
public class JsonArrayRequest extends JsonObjectRequest {

    private final JSONArray jsonArray;

    public JsonArrayRequest(int method, String url, JSONArray jsonRequest,
                            ResponseCallbacks.Listener<JSONObject> listener, ResponseCallbacks.ErrorListener errorListener) {
        super(method, url, null, listener, errorListener);
        this.jsonArray = jsonRequest;
    }

    @Override
    public byte[] getBody() {
        return jsonArray == null ? null : jsonArray.toString().getBytes(StandardCharsets.UTF_8);
    }
}
