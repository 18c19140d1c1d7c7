package host;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Properties;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import server.StubServer;
import testing.User;
import xmpp.StubXmppServer;

/**
 * Starts the program under Robolectric, which plays the device here (mvn test-compile exec:exec@run):
 * the server stand-ins (HTTP and push), then the Application and the LAUNCHER activity that the manifest names. It lets
 * the app's own timers and redirects run and prints each screen that it reaches, with its view tree
 * and texts; where a screen waits for the user (the guide, the agreements, the login), it does the
 * user's part and says so. The name does not end in Test, so surefire does not run it.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    public static void main(String[] args) throws Exception {
        // the Application and the LAUNCHER activity that the manifest names must be in the build
        Properties config = new Properties();
        config.load(RunApp.class.getResourceAsStream("/com/android/tools/test_config.properties"));
        String manifest = new String(Files.readAllBytes(Paths.get(config.getProperty("android_merged_manifest"))),
                StandardCharsets.UTF_8);
        Matcher app = Pattern.compile("<application[^>]*android:name=\"([^\"]+)\"").matcher(manifest);
        Matcher launcher = Pattern.compile("<activity[^>]*android:name=\"([^\"]+)\"[^>]*>\\s*<intent-filter>"
                + "\\s*<action android:name=\"android.intent.action.MAIN\"").matcher(manifest);
        for (Matcher m : new Matcher[] {app, launcher}) {
            if (m.find()) {
                try {
                    Class.forName(m.group(1), false, RunApp.class.getClassLoader());
                } catch (ClassNotFoundException e) {
                    System.out.println("Not in the build yet: " + m.group(1) + " (README: files left out)");
                    System.exit(1);
                }
            }
        }
        StubServer.start();
        StubXmppServer.start();
        Result result = new JUnitCore().run(RunApp.class);
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        for (int screens = 0; next != null && screens < 10; screens++) {
            Class<? extends Activity> cls;
            try {
                cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            } catch (ClassNotFoundException e) {
                System.out.println("Not in the build yet: " + next.getComponent().getClassName());
                return;
            }
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, next).setup();
            Activity activity = controller.get();
            // the app's own timers (splash countdowns and the like) run on the main looper; the stand-ins
            // answer in real time, so each step also gives them a moment (four seconds in all)
            for (int i = 0; i < 20 && !activity.isFinishing() && peek(app) == null; i++) {
                ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
                Thread.sleep(200);
            }
            System.out.println("Screen: " + cls.getName());
            dump(activity.getWindow().getDecorView(), activity, "  ");
            next = Shadows.shadowOf(app).getNextStartedActivity();
            if (next == null) {
                next = Shadows.shadowOf(activity).getNextStartedActivity();
            }
            // where the app waits for the user, the host does what the user would, then waits again
            if (next == null && !activity.isFinishing() && actAsUser(activity)) {
                for (int i = 0; i < 20 && peek(app) == null && Shadows.shadowOf(activity).peekNextStartedActivity() == null; i++) {
                    ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
                    Thread.sleep(200);
                }
                next = Shadows.shadowOf(app).getNextStartedActivity();
                if (next == null) {
                    next = Shadows.shadowOf(activity).getNextStartedActivity();
                }
            }
        }
    }

    /**
     * The user's part on the screens that wait for one: the guide is paged to its end and entered; on
     * the login the agreements are accepted and a phone number and password are typed and sent.
     */
    private static boolean actAsUser(Activity a) {
        View screen = a.getWindow().getDecorView();
        View pager = view(screen, "vp_pager");
        if (pager instanceof ViewPager && view(screen, "btn_enter") != null) {
            ((ViewPager) pager).setCurrentItem(((ViewPager) pager).getAdapter().getCount() - 1);
            System.out.println("User: pages the guide to its end and taps id/btn_enter");
            User.tap(view(screen, "btn_enter"));
            return true;
        }
        if (view(screen, "et_login_phone") == null) {
            return false;
        }
        accept();
        User.tap(view(screen, "tv_change_password"));
        User.type(view(screen, "et_login_phone"), "13800138000");
        User.type(view(screen, "et_login_psd"), "abc12345");
        System.out.println("User: logs in with phone 13800138000 and a password (id/btn_login)");
        User.tap(view(screen, "btn_login"));
        ShadowLooper.idleMainLooper();
        accept();
        return true;
    }

    /** Taps "accept" on the agreement dialog that is showing, if any. */
    private static void accept() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("User: accepts the agreements (id/tv_accept)");
            User.tap(view(dialog.getWindow().getDecorView(), "tv_accept"));
            ShadowLooper.idleMainLooper();
        }
    }

    private static View view(View root, String name) {
        Context c = root.getContext();
        return root.findViewById(c.getResources().getIdentifier(name, "id", c.getPackageName()));
    }

    private static Intent peek(Application app) {
        return Shadows.shadowOf(app).peekNextStartedActivity();
    }

    private static void dump(View v, Context c, String indent) {
        if (v.getVisibility() == View.GONE) {
            return;
        }
        String id = "";
        if (v.getId() != View.NO_ID) {
            try {
                id = " id/" + c.getResources().getResourceEntryName(v.getId());
            } catch (RuntimeException e) {
                id = String.format(" 0x%08x", v.getId());
            }
        }
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        System.out.println(indent + v.getClass().getSimpleName() + id + text);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), c, indent + "  ");
            }
        }
    }
}
