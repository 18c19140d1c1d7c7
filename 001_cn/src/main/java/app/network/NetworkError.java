/*
 * Exception for failed network requests that may carry the Volley NetworkResponse and an integer
 * msgWhat tag, and can report itself through a toast and a log line.
 */
package app.network;

import android.util.Log;

import cn.lanrinix.common.utils.ToastUtils;

import com.android.volley.NetworkResponse;

public class NetworkError extends Exception {
    /**
     * Response if available.
     */
    public final NetworkResponse networkResponse;

    private int msgWhat;

    public NetworkError() {
        this.networkResponse = null;
    }

    public NetworkError(NetworkResponse response) {
        networkResponse = response;
    }

    public NetworkError(String exceptionMessage) {
        super(exceptionMessage);
        networkResponse = null;
    }

    public NetworkError(String exceptionMessage, Throwable reason) {
        super(exceptionMessage, reason);
        networkResponse = null;
    }

    public NetworkError(Throwable cause) {
        super(cause);
        networkResponse = null;
    }

    public int getMsgWhat() {
        return msgWhat;
    }

    public void setMsgWhat(int msgWhat) {
        this.msgWhat = msgWhat;
    }

    /**
     * Toasts a connection notice only when the message contains "connect failed", then logs the
     * message. An error built without a message makes getMessage return null, and the resulting
     * exception is swallowed, so nothing is shown or logged.
     */
    public void ShowError(){
        try {
            if(getMessage().contains("connect failed")){
                ToastUtils.showToast("网络无法连接，请稍后重试...");
            }
            Log.d("NetDebug",getMessage());
        }catch (Exception e){

        }

    }
}
