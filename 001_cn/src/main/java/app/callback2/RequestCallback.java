package app.callback2;

import org.json.JSONObject;

import serviceterms.RequestInfo;

/**
 * Callback for a finished HTTP request, giving the code, message, request and response.
 */
public interface RequestCallback {
    
    /**
     * http请求以后的回调
     *
     * @param code     错误代码
     * @param message  解释信息
     * @param request  请求信息
     * @param response 返回信息
     */
    public void onResult(String code, String message, RequestInfo request, JSONObject response);
    
}
