/*
 * Callback contract for network request results: an error code with a message, or typed success
 * data.
 */
package app.callback;

/**
 * 网络请求返回的接口回调
 */
public interface ResponseCallback {

    void onError2(String errorCode, String error);

    <T> void onSuccess(T data);
}
