package app.net;

import android.content.Context;
import android.text.TextUtils;

import app.helper.AppStorage;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * Lazily creates one request queue per manager and caches the auth token, so every request added
 * here shares that queue.
 */
public class RequestManager {

	private RequestQueue requestQueue = null;

	private Context appContext;

	private String token = "";

	public RequestManager(Context context) {
		this.appContext = context;
	}

	/**
	 * Adds the specified request to the queue using the default tag.
	 *
	 * @param req
	 */
	public <T> void addRequest(Request<T> req) {
		// default tag
		String TAG = "TAG";
		req.setTag(TAG);
		getRequestQueue().add(req);
	}

	/**
	 * Adds the specified request to the queue using the tag.
	 * To cancel the request, call {@link #cancelRequests(String)} with the tag.
	 *
	 * @param req
	 * @param tag
	 */
	public <T> void addRequestWithTag(Request<T> req, String tag) {
		req.setTag(tag);
		getRequestQueue().add(req);
	}

	public void cancelRequests(String tag) {
		if (requestQueue != null) {
			requestQueue.cancelAll(tag);
		}
	}

	public String getToken() {
		// An empty cached token is reloaded from storage on each call, so a token saved after
		// startup is picked up without calling setToken.
		if (TextUtils.isEmpty(token)) {
			token = AppStorage.getToken(appContext);
		}

		return token;
	}

	public RequestQueue getRequestQueue() {
		if (requestQueue == null) {
			// The queue is built and started on first use; cancelRequests before that is a no-op
			// because requestQueue is still null.
			requestQueue = Volley.newRequestQueue(appContext);
			requestQueue.start();
		}
		return requestQueue;
	}

	public Context getAppContext() {
		return appContext;
	}

    public void setToken(String token) {
        this.token = token;
    }
}
