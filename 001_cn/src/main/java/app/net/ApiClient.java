/*
 * Each public method logs the call, builds a request with one of the private builders, and passes
 * it to enqueue. enqueue queues the request on the shared RequestManager under the current tag.
 * Every builder reads the token from RequestManager at build time and attaches it only when it has
 * text. In the Handler path, a flag of TY000000 becomes a login event on EventBus instead of a
 * message, and any network failure becomes a fixed HttpModel with flag AY900000. The tag field
 * links setTag, enqueue and cancelAll, so setTag must be called before requests are sent for
 * cancelAll to reach them.
 */
package app.net;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import cn.lanrinix.common.application.CustomApplication;
import cn.lanrinix.common.model.HttpModel;
import cn.lanrinix.common.utils.CommonUtils;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.Logger;
import cn.lanrinix.common.utils.TextFormatUtils;

import app.R;

import app.event.KeyValuePair;

import app.http.HttpErrorSubscriber;
import app.http.HttpRequestUtil;

import app.network.NetworkError;
import app.network.ResponseCallbacks;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import org.greenrobot.eventbus.EventBus;

import app.upload.MultipartRequest;

import app.toolbox.JsonArrayRequest;
import app.toolbox.JsonObjectRequest;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds requests against the BASE_URL string resource and sends results either to a Handler,
 * keyed by msgId, or to an HttpErrorSubscriber through HttpRequestUtil.subscribe.
 */
public class ApiClient {

	/**
	 * 请求管理类
	 */
	private RequestManager requestManager;
	/**
	 * 基本地址
	 */
	private String baseUrl;

	/**
	 * 请求超时
	 */
	private static final int TIME_OUT = 20000;
	/**
	 * TAG
	 */
	private String tag = "";


	/**
	 * Receives a Message whose what is the caller's msgId and whose obj is the HttpModel, or null
	 * in the multipart path when the body is not valid JSON.
	 */
	private Handler handler;


	/**
	 * This constructor leaves handler null, so it only suits the HttpErrorSubscriber-based methods; the
	 * msgId methods dereference handler.
	 */
	public ApiClient() {

		// baseUrl is read once here from the application context. Every public method except
		// getFromUrl prefixes it to the path it is given.
		requestManager = CustomApplication.getInstance().getCache();
		baseUrl = requestManager.getAppContext().getResources().getString(R.string.BASE_URL);
	}

	public ApiClient(Context context, Handler mHandle) {
		this.handler = mHandle;
		requestManager = CustomApplication.getInstance().getCache();
		baseUrl = requestManager.getAppContext().getResources().getString(R.string.BASE_URL);
	}

	/**
	 * This is the success path for buildJsonRequest. The response is parsed into an HttpModel
	 * before the flag is checked.
	 */
	private void handleJsonResponse(int msgId, JSONObject response) {
		HttpModel httpModel = CommonUtils.parseHttpModel(response);
		Logger.logHttps("httpModel: " + httpModel.getResult());

		// A TY000000 flag posts the login event and sends nothing to the handler, so a caller
		// waiting on msgId gets no message for that response.
		if ("TY000000".equals(httpModel.getFlag())) {
			redirectToLogin();
		} else {
			Message msg = handler.obtainMessage();
			msg.what = msgId;
			msg.obj = httpModel;
			handler.sendMessage(msg);
		}
	}


	/**
	 * This is the subscriber-path counterpart of handleJsonResponse. It does not check for
	 * TY000000 and hands the parsed model to HttpRequestUtil.subscribe together with the owner.
	 */
	private static void dispatchJsonResult(LifecycleOwner owner, HttpErrorSubscriber callback, JSONObject response) {
		HttpModel rsp;
		rsp = CommonUtils.parseHttpModel(response);
		HttpRequestUtil.subscribe(rsp, owner, callback);
	}

	/**
	 * The failure is turned into an HttpModel by buildNetworkErrorModel using the request url, so
	 * the subscriber receives a model on failure as well as on success.
	 */
	private static void dispatchJsonError(String url, LifecycleOwner owner, HttpErrorSubscriber callback, NetworkError error) {
		HttpModel rsp;
		rsp = CommonUtils.buildNetworkErrorModel(error, url);
		HttpRequestUtil.subscribe(rsp, owner, callback);
	}

	private static void dispatchJsonArrayResult(LifecycleOwner owner, HttpErrorSubscriber callback, JSONObject response) {
		HttpModel rsp;
		rsp = CommonUtils.parseHttpModel(response);
		HttpRequestUtil.subscribe(rsp, owner, callback);
	}

	private static void dispatchArrayError(String url, LifecycleOwner owner, HttpErrorSubscriber callback, NetworkError error) {
		HttpModel rsp;
		rsp = CommonUtils.buildNetworkErrorModel(error, url);
		HttpRequestUtil.subscribe(rsp, owner, callback);
	}

	private static void dispatchFormError(String url, LifecycleOwner owner, HttpErrorSubscriber callback, NetworkError error) {
		HttpModel rsp;
		rsp = CommonUtils.buildNetworkErrorModel(error, url);
		HttpRequestUtil.subscribe(rsp, owner, callback);
	}

	/**
	 * The body arrives as a String and is parsed here. If it is not valid JSON the exception is
	 * only logged, and subscribe is still called with rsp left null.
	 */
	private static void dispatchStringResult(LifecycleOwner owner, HttpErrorSubscriber callback, String response) {
		HttpModel rsp = null;
		try {
			JSONObject jsonRsp = new JSONObject(response);
			rsp = CommonUtils.parseHttpModel(jsonRsp);
			Logger.logHttps("httpModel: " + rsp.getResult());
		} catch (JSONException e) {
			Log.i("netdebug", "error: " + e.getMessage());
		}
		HttpRequestUtil.subscribe(rsp, owner, callback);
	}

	private static void dispatchUploadError(String url, LifecycleOwner owner, HttpErrorSubscriber callback, NetworkError error) {
		HttpModel rsp;
		rsp = CommonUtils.buildNetworkErrorModel(error, url);
		HttpRequestUtil.subscribe(rsp, owner, callback);
	}


	/**
	 * The error object is not inspected, so every kind of failure reaches the handler as the same
	 * AY900000 model.
	 */
	private void onJsonError(int msgId, NetworkError volleyError) {
		sendServerError(msgId);
	}


	private void onMultipartError(int msgId, NetworkError volleyError) {
		sendServerError(msgId);
	}

	/**
	 * Builds a fixed failure model for the Handler path. It dereferences handler, so it needs an
	 * instance made with the two-argument constructor.
	 */
	private void sendServerError(int msgId) {
		HttpModel httpModel = new HttpModel();
		httpModel.setFlag("AY900000");
		httpModel.setMsg("服务器连接失败，请稍后重试！");
		Message msg = handler.obtainMessage();
		msg.what = msgId;
		msg.obj = httpModel;
		handler.sendMessage(msg);
	}

	/**
	 * Posts a KeyValuePair with key to_login and the restart_login text on the default EventBus.
	 * The login switch is left to whatever subscribes to that event.
	 */
	private void redirectToLogin() {
		EventBus.getDefault().post(new KeyValuePair("to_login", CustomApplication.getInstance().getString(R.string.restart_login)));
	}

	/**
	 * If the tag is empty, the request goes through addRequest, which labels it with
	 * RequestManager's default tag "TAG". Otherwise it is queued under this client's tag.
	 */
	private <T> void enqueue(Request<T> request) {
		if (TextFormatUtils.isNullOrEmptyText(tag)) {
			requestManager.addRequest(request);
		} else {
			requestManager.addRequestWithTag(request, tag);
		}
	}

	/**
	 * Produces key=value pairs URL-encoded in the given charset, in the map's iteration order,
	 * each followed by '&', including the last one. A null value is encoded as an empty string.
	 * For example, {q: "a b"} gives "q=a+b&". An unsupported charset is rethrown as
	 * RuntimeException.
	 */
	private byte[] encodeForm(Map<String, String> params, String encoding) {
		StringBuilder encodedParams = new StringBuilder();
		try {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				encodedParams.append(URLEncoder.encode(entry.getKey(), encoding));
				encodedParams.append('=');
				if (entry.getValue() == null) {
					encodedParams.append(URLEncoder.encode("", encoding));
				} else {
					encodedParams.append(URLEncoder.encode(entry.getValue(), encoding));
				}
				encodedParams.append('&');
			}
			return encodedParams.toString().getBytes(encoding);
		} catch (UnsupportedEncodingException uee) {
			throw new RuntimeException("Encoding not supported: " + encoding, uee);
		}
	}

	/**
	 * Builds a request that reports through the handler. DefaultRetryPolicy(20000, 1, 1f) allows
	 * one retry, and Volley grows the timeout by timeout × multiplier, so the first attempt gets
	 * 20 s and the retry gets 40 s.
	 */
	private JsonObjectRequest buildJsonRequest(int method, String url, JSONObject jsonBody, int msgId) {
		JsonObjectRequest request = new JsonObjectRequest(method, url, jsonBody,
				response -> handleJsonResponse(msgId, response),
				error -> onJsonError(msgId, error));
		// RequestManager caches the token and reloads it from AppStorage while it is empty, so a
		// token saved after login is picked up by the next request built.
		String token = requestManager.getToken();
		if (TextFormatUtils.hasText(token)) {
			request.setToken(token);
		}
		request.setRetryPolicy(new DefaultRetryPolicy(TIME_OUT, 1, 1f));
		return request;
	}

	private JsonObjectRequest buildRequest(int method, String url, JSONObject jsonBody, HttpErrorSubscriber callback, LifecycleOwner owner) {
		JsonObjectRequest request = new JsonObjectRequest(method, url, jsonBody,
				(response) -> dispatchJsonResult(owner, callback, response),
				(error) -> dispatchJsonError(url, owner, callback, error));
		String token = requestManager.getToken();
		if (TextFormatUtils.hasText(token)) {
			request.setToken(token);
		}
		request.setRetryPolicy(new DefaultRetryPolicy(TIME_OUT, 1, 1f));
		return request;
	}

	/**
	 * Unlike buildJsonRequest, this builder sets no retry policy of its own.
	 */
	private JsonObjectRequest buildFormRequest(final String url, final HashMap<String, String> params, final int msgId) {
		// POST is used here and in the other form and upload builders; the JSON body
		// is null because getBody supplies the form data.
		JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, null,
				new ResponseCallbacks.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						HttpModel httpModel = CommonUtils.parseHttpModel(response);
						Logger.logHttps("httpModel: " + httpModel.getResult());

						if ("TY000000".equals(httpModel.getFlag())) {
							redirectToLogin();
						} else {
							Message msg = handler.obtainMessage();
							msg.what = msgId;
							msg.obj = httpModel;
							handler.sendMessage(msg);
						}
					}
				}, new ResponseCallbacks.ErrorListener() {
			@Override
			public void onErrorResponse(NetworkError error) {
				sendServerError(msgId);
			}
		}) {
			@Override
			public byte[] getBody() {
				// A null or empty map gives a null body, so the POST is sent without form data
				// rather than with an empty string.
				if (params != null && params.size() > 0) {
					return encodeForm(params, getParamsEncoding());
				}
				return null;
			}

			@Override
			public String getBodyContentType() {
				return "application/x-www-form-urlencoded";
			}
		};

		String token = requestManager.getToken();
		if (TextFormatUtils.hasText(token)) {
			request.setToken(token);
		}
		return request;
	}

	/**
	 * Uses the subscriber path with a form body. The timeout is TIME_OUT*2 = 40000 ms, and with
	 * multiplier 1 the single retry waits 80000 ms.
	 */
	private JsonObjectRequest buildFormRequestWithCallback(final String url, final HashMap<String, String> params, HttpErrorSubscriber callback, LifecycleOwner owner) {
		JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, null,
				new ResponseCallbacks.Listener<JSONObject>() {
					@Override
					public void onResponse(final JSONObject response) {
						HttpModel httpModel = CommonUtils.parseHttpModel(response);
						HttpRequestUtil.subscribe(httpModel, owner, callback);
						Logger.logHttps("httpModel: " + httpModel.getResult());
					}
				},
				(error) -> dispatchFormError(url, owner, callback, error)) {
			@Override
			public byte[] getBody() {
				if (params != null && params.size() > 0) {
					return encodeForm(params, getParamsEncoding());
				}
				return null;
			}

			@Override
			public String getBodyContentType() {
				return "application/x-www-form-urlencoded";
			}
		};

		String token = requestManager.getToken();
		if (TextFormatUtils.hasText(token)) {
			request.setToken(token);
		}
		request.setRetryPolicy(new DefaultRetryPolicy(TIME_OUT*2, 1, 1f));
		return request;
	}

	/**
	 * Posts a JSONArray body. The success listener still receives a JSONObject, which is parsed as
	 * usual. No retry policy is set here.
	 */
	private JsonArrayRequest buildArrayRequest(String url, JSONArray params, HttpErrorSubscriber callback, LifecycleOwner owner) {
		JsonArrayRequest request = new JsonArrayRequest(Request.Method.POST, url, params,
				(response) -> dispatchJsonArrayResult(owner, callback, response),
				(error) -> dispatchArrayError(url, owner, callback, error));
		String token = requestManager.getToken();
		if (TextFormatUtils.hasText(token)) {
			request.setToken(token);
		}
		return request;
	}

	/**
	 * Handler-path multipart upload. The timeout is TIME_OUT*3 = 60000 ms, and the retry waits
	 * 120000 ms. The User-Agent is taken from the http.agent system property. The token goes
	 * through setAuthToken rather than setToken.
	 */
	private MultipartRequest buildMultipartRequest(int method, final String url, Map<String, File> files,
			Map<String, String> params, final int msgId) {
		MultipartRequest multipartRequest = new MultipartRequest(method,
				url, new ResponseCallbacks.Listener<String>() {
			@Override
			public void onResponse(String json) {
				HttpModel httpModel = null;
				try {
					JSONObject jsonRsp = new JSONObject(json);
					httpModel = CommonUtils.parseHttpModel(jsonRsp);
					Logger.logHttps("httpModel: " + httpModel.getResult());
				} catch (JSONException e) {
					Logger.logInfo("netdebug", "error: " + e.getMessage());
				}

				// The null check matters because a body that is not valid JSON leaves httpModel
				// null. In that case the handler still gets a message, with obj null.
				if (httpModel != null && "TY000000".equals(httpModel.getFlag())) {
					redirectToLogin();
				} else {
					Message msg = handler.obtainMessage();
					msg.what = msgId;
					msg.obj = httpModel;
					handler.sendMessage(msg);
				}
			}
		},  new ResponseCallbacks.ErrorListener() {
			@Override
			public void onErrorResponse(NetworkError error) {
				onMultipartError(msgId, error);
			}
		}) {

			@Override
			public Map<String, File> getFileParts() {
				return files;
			}

			@Override
			public Map<String, String> getTextParts() {
				return params;
			}

			// large image uploads are queued with low priority
			@Override
			public Priority getPriority() {
				if(url.contains("doAddBigKxslImage")){
					return Priority.LOW;
				}
				return super.getPriority();
			}
		};

		String token = requestManager.getToken();
		if (TextFormatUtils.hasText(token)) {
			multipartRequest.setAuthToken(token);
		}
		multipartRequest.setRetryPolicy(new DefaultRetryPolicy(TIME_OUT*3, 1, 1f));
		multipartRequest.setUserAgent(System.getProperty("http.agent"));
		return multipartRequest;
	}


	/**
	 * Subscriber-path multipart upload, always sent as POST. It uses the same 60 s timeout, token
	 * and User-Agent handling as buildMultipartRequest, but keeps the default priority.
	 */
	private MultipartRequest buildUploadRequest(String url, Map<String, File> files, Map<String, String> params, HttpErrorSubscriber callback, LifecycleOwner owner) {
		MultipartRequest multipartRequest = new MultipartRequest(Request.Method.POST,
				url, (response) -> dispatchStringResult(owner,callback,response),
				(error) -> dispatchUploadError(url, owner, callback, error)) {

			@Override
			public Map<String, File> getFileParts() {
				return files;
			}

			@Override
			public Map<String, String> getTextParts() {
				return params;
			}
		};

		String token = requestManager.getToken();
		if (TextFormatUtils.hasText(token)) {
			multipartRequest.setAuthToken(token);
		}
		multipartRequest.setRetryPolicy(new DefaultRetryPolicy(TIME_OUT*3, 1, 1f));
		multipartRequest.setUserAgent(System.getProperty("http.agent"));
		return multipartRequest;
	}

	/**
	 * Method 0 is Volley's Request.Method.GET, and the request carries no body.
	 */
	public void getFromUrl(String url, HttpErrorSubscriber listener, LifecycleOwner owner) {
		Logger.logHttps("getRequest: " + url);

		// Unlike the other methods, the url is used as given, with no baseUrl prefix, so it must
		// be a full URL.
		enqueue(buildRequest(0, url , null, listener, owner));
	}

	/**
	 * Although the parameter is named jsonBody, its entries are sent as url-encoded form fields.
	 * They are only logged as JSON.
	 */
	public void postForm(String relativePath, HashMap<String, String> jsonBody, HttpErrorSubscriber listener, LifecycleOwner owner) {

		Logger.logHttps("getRequest: " + JsonUtils.toJsonString(jsonBody));
		Logger.logHttps("url: " + relativePath);

		enqueue(buildFormRequestWithCallback(baseUrl + relativePath, jsonBody, listener, owner));
	}

	public void postUpload(String relativePath, Map<String, File> files, final Map<String, String> params, HttpErrorSubscriber listener, LifecycleOwner owner) {
		Logger.logHttps("getRequest: " + relativePath + "\n" + JsonUtils.toJsonString(params));
		Logger.logHttps("file: " + JsonUtils.toJsonString(files));

		enqueue(buildUploadRequest(baseUrl + relativePath, files, params, listener, owner));
	}

	/**
	 * url is relative and is appended to baseUrl.
	 */
	public void postArray(String url, JSONArray jsonBody, HttpErrorSubscriber listener, LifecycleOwner owner) {
		Logger.logHttps("getRequest: " + jsonBody);
		Logger.logHttps("url: " + url);

		enqueue(buildArrayRequest(baseUrl + url, jsonBody, listener, owner));
	}

	public void postJson(String url, JSONObject jsonBody, HttpErrorSubscriber listener, LifecycleOwner owner) {
		Logger.logHttps("getRequest: " + jsonBody);
		Logger.logHttps("url: " + url);

		enqueue(buildRequest(Request.Method.POST, baseUrl + url, jsonBody, listener, owner));
	}



	/**
	 * Handler-path form POST. The result arrives as a message with what set to msgId.
	 */
	public void postFormSimple(String url, final int msgId, HashMap<String, String> jsonBody) {
		Logger.logHttps(JsonUtils.toJsonString(jsonBody));

		enqueue(buildFormRequest(baseUrl + url, jsonBody, msgId));
	}

	public void postMultipart(String relativePath, Map<String, File> files, final Map<String, String> params, final int msgId) {
		Log.e("https","getRequest: " + JsonUtils.toJsonString(params));

		enqueue(buildMultipartRequest(Request.Method.POST, baseUrl + relativePath, files, params, msgId));
	}

	/**
	 * GET with no body. The result or the AY900000 failure model arrives as a message with what
	 * set to msgId.
	 */
	public void requestJsonWithId(String relativePath, final int msgId) {
		Logger.logHttps(relativePath );

		enqueue(buildJsonRequest(Request.Method.GET, baseUrl + relativePath, null, msgId));
	}

	public void getFromBaseUrl(String relativePath, HttpErrorSubscriber listener, LifecycleOwner owner) {
		Logger.logHttps("getRequest: " + relativePath);

		enqueue(buildRequest(Request.Method.GET, baseUrl + relativePath , null, listener, owner));
	}


	/**
	 * Same handler path as requestJsonWithId, but sent as POST with params as the JSON body.
	 */
	public void postJsonWithCode(final String url, final int msgId, JSONObject params) {
		enqueue(buildJsonRequest(Request.Method.POST, baseUrl + url, params, msgId));
	}

	/**
	 * 设置TAG
	 * 
	 * @param tag
	 */
	public void setTag(String tag) {
		// Affects only requests queued afterwards. Requests already queued keep the tag they were
		// given.
		this.tag = tag;
	}

	/**
	 * 取消请求
	 */
	public void cancelAll() {
		// Cancels only requests queued under the current tag. While the tag is empty, this looks
		// for the empty tag, whereas enqueue has labelled those requests "TAG".
		requestManager.cancelRequests(tag);
	}
}
