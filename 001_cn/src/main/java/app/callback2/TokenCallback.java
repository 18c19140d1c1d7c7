/*
 * Callback that receives a numeric code and a JSON result once a token request has finished.
 */
package app.callback2;

import org.json.JSONObject;

public interface TokenCallback {
    
    /**
     * token获取完成后的回调
     */
    public void onGetTokenComplete(int code, JSONObject result);
    
}
