package testing;

import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.view.WindowManagerGlobal;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.helper.AppStorage;
import cn.lanrinix.common.utils.UserInfoHelper;
import cn.lanrinix.kx.user.bean.LoginInfo;
import cn.lanrinix.kx.user.bean.UserReq;
import server.StubServer;

/**
 * The base of the app's tests: Robolectric plays the device, and the server stand-in runs on this
 * machine, its answers and request log reset before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected StubServer server;

    @Before
    public void startServer() throws ReflectiveOperationException {
        server = StubServer.start();
        server.reset();
        // Robolectric keeps one class loader for all tests, and nothing destroys the screens of the
        // tests before: they stay registered on the default EventBus, so each test gets a new one
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /**
     * Answers still on their way when a test ends reach its own screens here, not the start of the
     * next test (Robolectric runs what the main looper holds before the next application exists).
     */
    @After
    public void deliverLateAnswers() {
        long end = System.currentTimeMillis() + 1000;
        await(() -> System.currentTimeMillis() > end);
        // the screens leave the window manager, so an answer later still lays out no view of theirs
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            windows.removeView(windows.getRootView(name), true);
        }
    }

    /**
     * Runs the main looper until the condition holds: network answers come on other threads and are
     * handed to the main thread. Fails after thirty seconds (a loaded CI machine can be slow).
     */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("condition not met within 30 s; last toast: " + ShadowToast.getTextOfLatestToast());
            }
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            sleep(20);
        }
        // the answer to a request that the condition saw may still be on its way to the main thread:
        // it runs now, with the clock left where it is
        for (int i = 0; i < 5; i++) {
            sleep(30);
            ShadowLooper.idleMainLooper();
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The last request to the path, once it has reached the server stand-in (the app sends on other threads). */
    protected StubServer.Call sent(String pathSuffix) {
        await(() -> server.last(pathSuffix) != null);
        return server.last(pathSuffix);
    }

    /** A user signed in on this phone, as after a login: the user, a login that may sign in again on its own, the token. */
    public static void signedIn() {
        Application app = RuntimeEnvironment.getApplication();
        UserReq user = new UserReq();
        user.setOcYhbm("U20230001");
        user.setVcSjh("13800138000");
        user.setVcXm("王小明");
        user.setHasZfmm("1");
        // the server sends every field of the user, an unfilled one as ""
        user.setOcQq("");
        user.setOcBysjh("");
        user.setOcWeixiid("");
        user.setVcEmail("");
        UserInfoHelper helper = new UserInfoHelper(app);
        helper.saveUserInfo(user);
        LoginInfo info = helper.getLoginInfo();
        info.setUserName("13800138000");
        info.setOcYhbm("U20230001");
        info.setPasswd("25d55ad283aa400af464c76d713c07ad");
        info.setAutoLoginFlag(true);
        helper.saveLoginInfo(info);
        AppStorage.saveToken(app, "tk-login");
    }

    /**
     * The screen as a device shows it a second later: a pager slides to a tapped tab's page as the screen draws its
     * frames, which Robolectric does not draw by itself.
     */
    public static void drawn(Activity screen) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 2; frame++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            screen.getWindow().getDecorView().draw(canvas);
        }
        ShadowLooper.idleMainLooper();
    }

    /** The first view of the given type on the activity's screen, depth first. */
    public static <T extends View> T first(Activity activity, Class<T> type) {
        return first(activity.findViewById(android.R.id.content), type);
    }

    /** The first view of the given type under the root, depth first. */
    public static <T extends View> T first(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = first(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The text view under the root that shows exactly this word, or null. */
    public static TextView withText(View root, String word) {
        if (root instanceof TextView && word.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = withText(((ViewGroup) root).getChildAt(i), word);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
