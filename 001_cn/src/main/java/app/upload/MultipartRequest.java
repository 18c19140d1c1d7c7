/*
 * Each time getBody is called, it asks the subclass for its text and file parts and writes them
 * between boundary lines. getBodyContentType announces the same boundary. Errors reach the app's
 * listener as NetworkError, and the reply is decoded by its declared charset.
 */
package app.upload;

import app.network.ResponseCallbacks;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * A multipart/form-data request on Volley: the text parts and files that getTextParts and
 * getFileParts give, the user's token in the "access_token" header and the User-Agent once set.
 * The answer is handed over as text.
 */
public abstract class MultipartRequest extends Request<String> {

    /**
     * The boundary is fixed when the request is built, so the Content-Type header and the body
     * always agree on it.
     */
    private final String boundary = "----kx" + System.currentTimeMillis();

    private final ResponseCallbacks.Listener<String> listener;

    private String authToken;

    private String userAgent;

    public MultipartRequest(int method, String url, ResponseCallbacks.Listener<String> listener,
                            ResponseCallbacks.ErrorListener errorListener) {
        super(method, url, ResponseCallbacks.toVolley(errorListener));
        this.listener = listener;
    }

    /**
     * 上传的文件，key 为参数名
     */
    public abstract Map<String, File> getFileParts();

    /**
     * 文字参数
     */
    public abstract Map<String, String> getTextParts();

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // The headers are copied because Volley's default headers may be an immutable map. Setting
        // a null token or agent again drops that header.
        Map<String, String> headers = new HashMap<>(super.getHeaders());
        if (authToken != null) {
            headers.put("access_token", authToken);
        }
        if (userAgent != null) {
            headers.put("User-Agent", userAgent);
        }
        return headers;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data; boundary=" + boundary;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            // Text parts go first, then files, each in its map's iteration order. E.g. a text part
            // a=1 with no files gives: --B, the headers for a, a blank line, 1, then --B-- (B
            // being the boundary), with every line ending in CRLF.
            Map<String, String> textParts = getTextParts();
            if (textParts != null) {
                for (Map.Entry<String, String> entry : textParts.entrySet()) {
                    writeText(out, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
                            + "\"\r\nContent-Type: text/plain; charset=UTF-8\r\n\r\n");
                    // A null value still sends the field, left empty.
                    writeText(out, entry.getValue() == null ? "" : entry.getValue());
                    writeText(out, "\r\n");
                }
            }
            Map<String, File> fileParts = getFileParts();
            if (fileParts != null) {
                for (Map.Entry<String, File> entry : fileParts.entrySet()) {
                    File file = entry.getValue();
                    // A null file sends no part at all, not even its name.
                    if (file == null) {
                        continue;
                    }
                    writeText(out, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
                            + "\"; filename=\"" + file.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n");
                    // The whole file is copied into memory. A missing or unreadable file ends the
                    // body with the IOException handled below.
                    try (InputStream in = new FileInputStream(file)) {
                        byte[] buffer = new byte[8192];
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                        }
                    }
                    writeText(out, "\r\n");
                }
            }
            // The final boundary ends with "--", which closes the body.
            writeText(out, "--" + boundary + "--\r\n");
        } catch (IOException e) {
            // Volley reports an exception thrown here to the error listener.
            throw new IllegalStateException("上传内容读取失败: " + e.getMessage(), e);
        }
        return out.toByteArray();
    }

    private static void writeText(ByteArrayOutputStream out, String text) throws IOException {
        out.write(text.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            // The charset comes from the reply's Content-Type, or UTF-8 when none is given. A
            // charset name that Java does not support also falls back to UTF-8.
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            parsed = new String(response.data, StandardCharsets.UTF_8);
        }
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(String response) {
        // With no listener, the reply is dropped.
        if (listener != null) {
            listener.onResponse(response);
        }
    }
}
