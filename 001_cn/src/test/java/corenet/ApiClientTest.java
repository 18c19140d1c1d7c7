/*
 * Drives ApiClient against the test server in its two delivery styles: a Handler that gets the
 * request's msgId as Message.what, and an HttpErrorSubscriber (Result) that records the success
 * text or the error code. Each test sets the server's answer for a path, makes one call, waits
 * until the receiving side has recorded something, then checks what the server got and what the
 * app was given. The failure tests cover a non-zero flag, an expired login that goes to EventBus
 * instead of the handler, and a refused connection.
 */
package corenet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.event.KeyValuePair;
import app.helper.AppStorage;
import app.http.HttpErrorSubscriber;
import app.net.ApiClient;

import cn.lanrinix.common.model.HttpModel;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;
import testing.AppTest;

/** ApiClient's two calling styles (Handler with a msgId, HttpErrorSubscriber) against the stand-in. */
public class ApiClientTest extends AppTest {

    /** Collects what the app's callbacks get. */
    static final class Result extends HttpErrorSubscriber<Object> {
        /**
         * Text passed to onSuccess; it stays null until that callback fires.
         */
        String success;
        /**
         * Flag passed to onError; it stays null on success.
         */
        String errorCode;

        @Override
        public void onSuccess(String result) {
            success = result;
        }

        @Override
        public void onError(String code, String message) {
            errorCode = code;
        }

        /**
         * The await condition: true once either callback has run, so a test also stops waiting on
         * an error; an empty success string counts, because it is not null.
         */
        boolean done() {
            return success != null || errorCode != null;
        }
    }

    /**
     * Records the last KeyValuePair posted to the default EventBus; it must be registered before
     * the call and unregistered afterwards.
     */
    public static final class LoginWatcher {
        KeyValuePair event;

        @Subscribe
        public void on(KeyValuePair e) {
            event = e;
        }
    }

    /**
     * A one-element array lets the anonymous Handler write the result into a final field; JUnit
     * makes a new instance for each test, so it starts out null.
     */
    private final Message[] received = new Message[1];

    private ApiClient handlerClient() {
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // A copy is kept because the looper recycles the original Message once
                // handleMessage returns.
                received[0] = Message.obtain(msg);
            }
        };
        return new ApiClient(RuntimeEnvironment.getApplication(), handler);
    }

    @Test
    public void formPostReachesServerAndHandler() throws Exception {
        server.answer("corenet/form", "{\"ocYhbm\":\"U01\"}");
        HashMap<String, String> params = new HashMap<>();
        params.put("vcXm", "张三");
        handlerClient().postFormSimple("jservices/corenet/form", 7, params);
        await(() -> received[0] != null);

        assertEquals("张三", sent("corenet/form").params.get("vcXm"));
        // The msgId passed to postFormSimple comes back as what, and obj carries the parsed
        // HttpModel with flag "0" and the raw result JSON.
        assertEquals(7, received[0].what);
        HttpModel model = (HttpModel) received[0].obj;
        assertEquals("0", model.getFlag());
        assertEquals("U01", new JSONObject(model.getResult()).optString("ocYhbm"));
    }

    @Test
    public void jsonPostReachesServerAndSubscriber() throws Exception {
        server.answer("corenet/json", "\"ok\"");
        Result result = new Result();
        new ApiClient().postJson("jservices/corenet/json", new JSONObject("{\"ocPdbm\":\"P1\"}"), result, null);
        await(result::done);

        StubServer.Call call = sent("corenet/json");
        assertEquals("POST", call.method);
        assertEquals("P1", new JSONObject(call.body).getString("ocPdbm"));
        assertEquals("ok", result.success);
    }

    @Test
    public void getWithQueryReachesServerAndSubscriber() {
        server.answer("corenet/get", "[1,2]");
        Result result = new Result();
        new ApiClient().getFromBaseUrl("jservices/corenet/get?page=2", result, null);
        await(result::done);

        StubServer.Call call = sent("corenet/get");
        assertEquals("GET", call.method);
        assertEquals("2", call.params.get("page"));
        assertEquals("[1,2]", result.success);
    }

    @Test
    public void multipartUploadSendsFilesAndText() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "head.jpg");
        Files.write(file.toPath(), new byte[]{1, 2, 3, 4});
        Map<String, File> files = new HashMap<>();
        files.put("txFile", file);
        Map<String, String> params = new HashMap<>();
        params.put("ocYhbm", "U01");
        Result result = new Result();
        new ApiClient().postUpload("jservices/corenet/upload", files, params, result, null);
        await(result::done);

        StubServer.Call call = sent("corenet/upload");
        assertEquals("U01", call.params.get("ocYhbm"));
        assertEquals("txFile=head.jpg (4 bytes)", call.files.get(0));
        // No answer is set for the upload path, and the test expects an empty success string,
        // which done() still counts.
        assertEquals("", result.success);
    }

    @Test
    public void failedFlagReachesSubscriberAsError() {
        // A non-zero flag in the answer is expected to reach onError with that flag as the code,
        // while success stays null.
        server.answer("corenet/fail", "{\"flag\":\"BY000001\",\"msg\":\"余额不足\"}");
        Result result = new Result();
        new ApiClient().getFromBaseUrl("jservices/corenet/fail", result, null);
        await(result::done);

        assertEquals("BY000001", result.errorCode);
        assertNull(result.success);
    }

    @Test
    public void expiredLoginPostsToLoginInsteadOfDelivering() {
        // With this flag, the test expects a "to_login" event on EventBus and no message to the
        // handler.
        server.answer("corenet/expired", "{\"flag\":\"TY000000\",\"msg\":\"\"}");
        LoginWatcher watcher = new LoginWatcher();
        EventBus.getDefault().register(watcher);
        try {
            handlerClient().postFormSimple("jservices/corenet/expired", 9, new HashMap<>());
            await(() -> watcher.event != null);
        } finally {
            EventBus.getDefault().unregister(watcher);
        }

        assertEquals("to_login", watcher.event.getValue());
        assertNull(received[0]);
    }

    @Test
    public void connectionFailureGivesAY900000() {
        Result result = new Result();
        // Port 1 on localhost is used as an address where no server is expected to be listening,
        // so the connection fails and the subscriber should get AY900000.
        new ApiClient().getFromUrl("http://localhost:1/jservices/corenet/down", result, null);
        await(result::done);

        assertEquals("AY900000", result.errorCode);
    }

    @Test
    public void tokenIsSentOnceStored() {
        // This relies on no token being stored when the test starts; the first request then
        // reaches the server without one.
        Result before = new Result();
        new ApiClient().getFromBaseUrl("jservices/corenet/before", before, null);
        await(before::done);
        assertNull(server.last("corenet/before").token);

        AppStorage.saveToken(RuntimeEnvironment.getApplication(), "tk-123");
        Result after = new Result();
        new ApiClient().getFromBaseUrl("jservices/corenet/after", after, null);
        await(after::done);
        assertEquals("tk-123", sent("corenet/after").token);
        assertTrue(after.success != null);
    }
}
