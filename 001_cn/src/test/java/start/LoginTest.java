/*
 * Exercises the login screen end to end: password and SMS-code logins, a rejected login, QQ
 * sign-in leading to phone binding, registration reached from the login screen, and the
 * first-start agreement dialog. Most tests go through start(), which clears the first-start flag
 * and waits for user/initApp before anything is typed. logIn then fills the password form. Each
 * test checks the request bodies the server received and the activity started next, and several
 * read the stored token and login info back through AppStorage and UserInfoHelper. Canned server
 * answers are set with server.answer before the screen that will use them is built.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ShortcutManager;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.helper.AppStorage;
import cn.lanrinix.common.utils.CommonUtils;
import cn.lanrinix.common.utils.Md5Utils;
import cn.lanrinix.common.utils.UserInfoHelper;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.mychannel.utils.NoTipsPrefs;
import cn.lanrinix.kx.offline.activity.OfflineKaxinActivity;
import cn.lanrinix.kx.offline.activity.OfflineSendKaxinActivity;
import cn.lanrinix.kx.user.activity.LoginActivity;
import cn.lanrinix.kx.user.activity.MainActivity;
import cn.lanrinix.kx.user.activity.RegisterActivity;
import cn.lanrinix.kx.user.activity.UserAgreementActivity;
import cn.lanrinix.kx.user.activity.WeixinBindPhoneActivity;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import testing.AppTest;
import testing.User;
import testing.Ways;

/**
 * Log in with phone and password or SMS code; QQ login and binding a phone; register
 * (reached from the login screen); the agreements.
 */
public class LoginTest extends AppTest {

    /**
     * Opens the login screen with the first-start flag already cleared, so the agreement dialog
     * seen in agreementsOpenFromLogin does not appear. It returns only once user/initApp has been
     * sent, so callers type after that call.
     */
    private LoginActivity start() {
        AppStorage.saveFirstLogin(false);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        await(() -> server.last("user/initApp") != null);
        return login;
    }

    private static void type(LoginActivity a, int id, String text) {
        User.type(a.findViewById(id), text);
    }

    /** Phone 13900139001 and its password, the agreement ticked, 登录. */
    private static void logIn(LoginActivity login) {
        // The screen starts in code mode, since smsCodeLoginSendsTheKey types a code without this
        // tap; the switch therefore has to come before the password is typed.
        User.tap(login.findViewById(R.id.tv_change_password));
        type(login, R.id.et_login_phone, "13900139001");
        type(login, R.id.et_login_psd, "abc12345");
        // Every login in these tests ticks the agreement box before tapping login.
        User.tap(login.findViewById(R.id.cb_userAgreement));
        User.tap(login.findViewById(R.id.btn_login));
    }

    /** Phone + password: the device report first, then user/login; MainActivity, the token and the phone kept. */
    @Test
    public void passwordLoginReachesMain() {
        LoginActivity login = start();
        logIn(login);

        // The body must hold the phone, the MD5 hex of abc12345 and ocDllx 00, which marks the
        // phone-and-password kind.
        await(() -> server.last("user/login") != null);
        String body = sent("user/login").body;
        assertTrue(body, body.contains("13900139001"));
        assertTrue(body, body.contains(Md5Utils.md5Hex("abc12345")));
        assertTrue(body, body.contains("\"ocDllx\":\"00\""));
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        Application app = RuntimeEnvironment.getApplication();
        // After the jump to MainActivity, the token, the user code and the phone are all read back
        // from storage, and auto-login must be on.
        assertEquals("tk-9f3a2c7e51", AppStorage.getToken(app));
        assertEquals("U20230001", new UserInfoHelper(app).getLoginInfo().getOcYhbm());
        assertEquals("13900139001", new UserInfoHelper(app).getLoginInfo().getUserName()); // the login box shows it next time
        assertTrue(new UserInfoHelper(app).getLoginInfo().isAutoLoginFlag());
    }

    /**
     * The main screen a login reaches keeps the account's offline scene (CJ02) with its template
     * (yhpdxx/queryPdxxCjdyFkbjnr) and its picture (the login's vcPdtbwjlj), pinned as a shortcut with the
     * app's name; 线下发卡's new card then reads the template's words over the picture.
     */
    @Test
    public void loginKeepsTheOfflineSceneForOfflineCards() {
        LoginActivity login = start();
        logIn(login);
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        OfflineKaxinActivity offline = Robolectric.buildActivity(OfflineKaxinActivity.class,
                Ways.fromChannelsTab("线下发卡", OfflineKaxinActivity.class)).setup().get();
        // Opening the 线下发卡 entry must ask for the template of scene CJ02.
        assertEquals("CJ02", sent("yhpdxx/queryPdxxCjdyFkbjnr").params.get("ocPdcjbm"));
        // The scene file is kept in the background, so the test waits for it rather than checking
        // it at once.
        await(() -> NoTipsPrefs.getOfflineSceneFile() != null); // kept in the background
        ShortcutManager shortcuts = login.getSystemService(ShortcutManager.class);
        // The shortcut is awaited separately because it is pinned only after the picture has been
        // fetched; its short label is the app's name, KX.
        await(() -> !shortcuts.getPinnedShortcuts().isEmpty()); // after the picture is fetched
        assertEquals("KX", shortcuts.getPinnedShortcuts().get(0).getShortLabel().toString());
        // The picture kept for CJ02 must be a non-empty file at the path CommonUtils gives for
        // that scene.
        assertTrue(new File(CommonUtils.getImagePath("CJ02")).length() > 0);
        User.tap(offline.findViewById(R.id.iv_send_kaxin));
        // The card screen is built from the intent that the iv_send_kaxin tap started.
        OfflineSendKaxinActivity card = Robolectric.buildActivity(OfflineSendKaxinActivity.class,
                shadowOf(offline).getNextStartedActivity()).setup().get();
        TextView words = card.findViewById(R.id.tv_send_lrts);
        await(() -> "写下想说的话".contentEquals(words.getText()));
        // getGlobalVisibleRect returns true only when some part of the view lies within the
        // visible window, so text that is hidden or clipped away fails here.
        assertTrue("the template's words stand in the window", words.isShown() && words.getGlobalVisibleRect(new Rect()));
        ImageView picture = card.findViewById(R.id.iv_send_bg);
        await(() -> picture.getDrawable() != null);
        // The picture must be taller than the bottom edge of the text, which means it reaches
        // below the words.
        assertTrue("the picture stands behind the form", picture.isShown() && picture.getHeight() > words.getBottom());
    }

    /** SMS code: user/getYzm gives the key that goes with the typed code to user/login. */
    @Test
    public void smsCodeLoginSendsTheKey() {
        LoginActivity login = start();
        // There is no mode-switch tap here: the default form takes the phone and a code.
        type(login, R.id.et_login_phone, "13800138000");
        User.tap(login.findViewById(R.id.tv_get_verification));
        await(() -> login.findViewById(R.id.tv_count_time).getVisibility() == View.VISIBLE);
        assertEquals("13800138000", sent("user/getYzm").params.get("vcSjh"));
        type(login, R.id.et_verification, "246810");
        User.tap(login.findViewById(R.id.cb_userAgreement));
        User.tap(login.findViewById(R.id.btn_login));

        await(() -> server.last("user/login") != null);
        String body = sent("user/login").body;
        assertTrue(body, body.contains("\"vcYzmnr\":\"246810\""));
        // The code goes as vcYzmnr and the key from the user/getYzm answer goes as key, both in
        // the same login body.
        assertTrue(body, body.contains("\"key\":\"yzm-key-6a1b\""));
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    /** A wrong password (flag USER0016) is shown and the user stays on the login screen. */
    @Test
    public void rejectedLoginStaysOnLogin() {
        // The canned rejection is set before start(), so it is already in place when the login
        // request goes out.
        server.answer("user/login", "{\"flag\":\"USER0016\",\"msg\":\"密码错误\",\"result\":\"\"}");
        LoginActivity login = start();
        logIn(login);
        await(() -> server.last("user/login") != null);
        // getNextStartedActivity gives null when nothing was started, so the user is still on the
        // login screen, and no token has been stored.
        assertEquals(null, shadowOf(login).getNextStartedActivity());
        assertEquals("", AppStorage.getToken(login));
    }

    /** QQ sign-in goes to user/login as type 02; answer 9 opens the phone binding with the key. */
    @Test
    public void qqLoginAsksToBindAPhone() {
        // The QQ profile is handed to ShareSDK.signIn; its userId must show up in the login body.
        Map<String, String> qq = new HashMap<>();
        qq.put("userId", "QQ-778899");
        qq.put("userName", "小明");
        qq.put("userIcon", "http://localhost/q.png");
        qq.put("gender", "1");
        ShareSDK.signIn(QQ.NAME, qq);
        // An answer of type 9 with a qtdlxxKey is what leads to the phone binding screen.
        server.answer("user/login", "{\"type\":\"9\",\"qtdlxxKey\":\"qt-key-1\"}");
        try {
            LoginActivity login = start();
            User.tap(login.findViewById(R.id.cb_userAgreement));
            User.tap(login.findViewById(R.id.iv_qq));
            await(() -> server.last("user/login") != null);
            String body = sent("user/login").body;
            assertTrue(body, body.contains("\"ocLx\":\"02\""));
            assertTrue(body, body.contains("QQ-778899"));
            await(() -> shadowOf(login).peekNextStartedActivity() != null);
            Intent bind = shadowOf(login).getNextStartedActivity();
            assertEquals(WeixinBindPhoneActivity.class.getName(), bind.getComponent().getClassName());
            // The key reaches the binding screen as weixinBindKey, and the later user/valQtdlxxSjh
            // body must carry it.
            assertEquals("qt-key-1", bind.getStringExtra("weixinBindKey"));

            // Type 1 with a user object completes the binding; its token, tk-qq, is the one that
            // must end up stored.
            server.answer("user/valQtdlxxSjh", "{\"type\":\"1\",\"user\":{\"ocYhbm\":\"U20230001\",\"vcSjh\":\"13800138000\",\"token\":\"tk-qq\"}}");
            WeixinBindPhoneActivity phone = Robolectric.buildActivity(WeixinBindPhoneActivity.class, bind).setup().get();
            User.type(phone.findViewById(R.id.tv_phone), "13800138000");
            User.tap(phone.findViewById(R.id.tv_getVerification));
            await(() -> phone.findViewById(R.id.tv_countTime).getVisibility() == View.VISIBLE);
            User.type(phone.findViewById(R.id.et_verification), "135790");
            User.tap(Ways.titleRight(phone));
            await(() -> shadowOf(phone).peekNextStartedActivity() != null);
            assertEquals(MainActivity.class.getName(), shadowOf(phone).getNextStartedActivity().getComponent().getClassName());
            assertTrue(sent("user/valQtdlxxSjh").body.contains("qt-key-1"));
            assertEquals("tk-qq", AppStorage.getToken(phone));
        } finally {
            // This runs even when an assertion fails, so the QQ profile set above does not stay in
            // place for other tests.
            ShareSDK.signIn(QQ.NAME, null);
        }
    }

    /** The login screen opens registration; a registration answered 00 returns the phone. */
    @Test
    public void registerFromLogin() {
        LoginActivity login = start();
        User.tap(login.findViewById(R.id.tv_register));
        // The started intent is read right after the tap, with no wait.
        Intent register = shadowOf(login).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), register.getComponent().getClassName());

        // Answer 00 is the successful registration that makes the screen finish.
        server.answer("user/registnew", "{\"type\":\"00\"}");
        ActivityController<RegisterActivity> controller = Robolectric.buildActivity(RegisterActivity.class, register).setup();
        RegisterActivity r = controller.get();
        User.type(r.findViewById(R.id.et_phone), "13900139000");
        User.tap(r.findViewById(R.id.tv_get_code));
        await(() -> r.findViewById(R.id.tv_countdown).getVisibility() == View.VISIBLE);
        User.type(r.findViewById(R.id.et_verification_code), "112233");
        User.type(r.findViewById(R.id.et_name), "王小红");
        User.type(r.findViewById(R.id.et_password), "abc12345");
        User.type(r.findViewById(R.id.et_password_confirm), "abc12345");
        User.tap(r.findViewById(R.id.cb_agreement));
        User.tap(r.findViewById(R.id.btn_register));
        await(() -> server.last("user/registnew") != null);
        String body = sent("user/registnew").body;
        // The body must hold the phone, the name and the same key string that the code request
        // yields in smsCodeLoginSendsTheKey.
        assertTrue(body, body.contains("13900139000") && body.contains("王小红") && body.contains("yzm-key-6a1b"));
        await(r::isFinishing);
        // On success, the screen finishes with the phone in its result under vcSjh.
        assertEquals("13900139000", shadowOf(r).getResultIntent().getStringExtra("vcSjh"));
    }

    /** On the first start the options dialog must be agreed; its links open the agreements. */
    @Test
    public void agreementsOpenFromLogin() {
        // The screen is built directly rather than through start(), so the first-start flag is
        // left as it is and the options dialog appears.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertNotNull(ShadowDialog.getLatestDialog());
        User.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_accept));
        assertEquals(false, AppStorage.isFirstLogin());

        User.tap(login.findViewById(R.id.iv_usage_agreement));
        Intent agreement = shadowOf(login).getNextStartedActivity();
        assertEquals(UserAgreementActivity.class.getName(), agreement.getComponent().getClassName());
        // The usage-agreement link sends type 1 and the privacy link sends type 2; 0, the default
        // read here, would mean no extra was set.
        assertEquals(1, agreement.getIntExtra("type", 0));
        User.tap(login.findViewById(R.id.iv_privacy));
        assertEquals(2, shadowOf(login).getNextStartedActivity().getIntExtra("type", 0));
    }
}
