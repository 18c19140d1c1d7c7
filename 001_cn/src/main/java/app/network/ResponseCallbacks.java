package app.network;

import com.android.volley.Response;

/**
 * Volley's response callbacks; the error callback gets the app's NetworkError, a ResponseError
 * when the server answered with an error status.
 */
public final class ResponseCallbacks {

    private ResponseCallbacks() {
    }

    public interface Listener<T> extends Response.Listener<T> {
    }

    public interface ErrorListener {
        void onErrorResponse(NetworkError error);
    }

    /**
     * Wraps the app's error callback for Volley.
     */
    public static Response.ErrorListener toVolley(final ErrorListener listener) {
        return error -> {
            if (listener != null) {
                listener.onErrorResponse(error.networkResponse != null
                        ? new ResponseError(error.networkResponse) : new NetworkError(error));
            }
        };
    }
}
