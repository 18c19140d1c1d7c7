package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.helper.AppStorage;
import cn.lanrinix.common.utils.Md5Utils;
import cn.lanrinix.common.utils.UserInfoHelper;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.user.activity.LoginActivity;
import cn.lanrinix.kx.user.activity.MainActivity;
import cn.lanrinix.kx.user.activity.RegisterActivity;
import cn.lanrinix.kx.user.activity.UserAgreementActivity;
import cn.lanrinix.kx.user.activity.WeixinBindPhoneActivity;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import testing.AppTest;

/**
 * J003 log in with phone and password or SMS code; J004 QQ login and binding a phone; J005 register
 * (reached from the login screen); J009 the agreements.
 */
public class LoginTest extends AppTest {

    private LoginActivity start() {
        AppStorage.saveFirstLogin(false);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        await(() -> server.last("user/initApp") != null);
        return login;
    }

    private static void type(LoginActivity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** J003: phone + password: the device report first, then user/login; MainActivity and the token. */
    @Test
    public void passwordLoginReachesMain() {
        LoginActivity login = start();
        login.findViewById(R.id.tv_change_password).performClick();
        type(login, R.id.et_login_phone, "13800138000");
        type(login, R.id.et_login_psd, "abc12345");
        ((CheckBox) login.findViewById(R.id.cb_userAgreement)).setChecked(true);
        login.findViewById(R.id.btn_login).performClick();

        await(() -> server.last("user/login") != null);
        String body = sent("user/login").body;
        assertTrue(body, body.contains("13800138000"));
        assertTrue(body, body.contains(Md5Utils.md5Hex("abc12345")));
        assertTrue(body, body.contains("\"ocDllx\":\"00\""));
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("tk-9f3a2c7e51", AppStorage.getToken(app));
        assertEquals("U20230001", new UserInfoHelper(app).getLoginInfo().getOcYhbm());
        assertTrue(new UserInfoHelper(app).getLoginInfo().isAutoLoginFlag());
    }

    /** J003: SMS code: user/getYzm gives the key that goes with the typed code to user/login. */
    @Test
    public void smsCodeLoginSendsTheKey() {
        LoginActivity login = start();
        type(login, R.id.et_login_phone, "13800138000");
        login.findViewById(R.id.tv_get_verification).performClick();
        await(() -> login.findViewById(R.id.tv_count_time).getVisibility() == View.VISIBLE);
        assertEquals("13800138000", sent("user/getYzm").params.get("vcSjh"));
        type(login, R.id.et_verification, "246810");
        ((CheckBox) login.findViewById(R.id.cb_userAgreement)).setChecked(true);
        login.findViewById(R.id.btn_login).performClick();

        await(() -> server.last("user/login") != null);
        String body = sent("user/login").body;
        assertTrue(body, body.contains("\"vcYzmnr\":\"246810\""));
        assertTrue(body, body.contains("\"key\":\"yzm-key-6a1b\""));
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    /** J003: a wrong password (flag USER0016) is shown and the user stays on the login screen. */
    @Test
    public void rejectedLoginStaysOnLogin() {
        server.answer("user/login", "{\"flag\":\"USER0016\",\"msg\":\"密码错误\",\"result\":\"\"}");
        LoginActivity login = start();
        login.findViewById(R.id.tv_change_password).performClick();
        type(login, R.id.et_login_phone, "13800138000");
        type(login, R.id.et_login_psd, "abc12345");
        ((CheckBox) login.findViewById(R.id.cb_userAgreement)).setChecked(true);
        login.findViewById(R.id.btn_login).performClick();
        await(() -> server.last("user/login") != null);
        assertEquals(null, shadowOf(login).getNextStartedActivity());
        assertEquals("", AppStorage.getToken(login));
    }

    /** J004: QQ sign-in goes to user/login as type 02; answer 9 opens the phone binding with the key. */
    @Test
    public void qqLoginAsksToBindAPhone() {
        Map<String, String> qq = new HashMap<>();
        qq.put("userId", "QQ-778899");
        qq.put("userName", "小明");
        qq.put("userIcon", "http://localhost/q.png");
        qq.put("gender", "1");
        ShareSDK.signIn(QQ.NAME, qq);
        server.answer("user/login", "{\"type\":\"9\",\"qtdlxxKey\":\"qt-key-1\"}");
        try {
            LoginActivity login = start();
            ((CheckBox) login.findViewById(R.id.cb_userAgreement)).setChecked(true);
            login.findViewById(R.id.iv_qq).performClick();
            await(() -> server.last("user/login") != null);
            String body = sent("user/login").body;
            assertTrue(body, body.contains("\"ocLx\":\"02\""));
            assertTrue(body, body.contains("QQ-778899"));
            await(() -> shadowOf(login).peekNextStartedActivity() != null);
            Intent bind = shadowOf(login).getNextStartedActivity();
            assertEquals(WeixinBindPhoneActivity.class.getName(), bind.getComponent().getClassName());
            assertEquals("qt-key-1", bind.getStringExtra("weixinBindKey"));

            server.answer("user/valQtdlxxSjh", "{\"type\":\"1\",\"user\":{\"ocYhbm\":\"U20230001\",\"vcSjh\":\"13800138000\",\"token\":\"tk-qq\"}}");
            WeixinBindPhoneActivity phone = Robolectric.buildActivity(WeixinBindPhoneActivity.class, bind).setup().get();
            ((EditText) phone.findViewById(R.id.tv_phone)).setText("13800138000");
            phone.findViewById(R.id.tv_getVerification).performClick();
            await(() -> phone.findViewById(R.id.tv_countTime).getVisibility() == View.VISIBLE);
            ((EditText) phone.findViewById(R.id.et_verification)).setText("135790");
            phone.doRightImageClick();
            await(() -> shadowOf(phone).peekNextStartedActivity() != null);
            assertEquals(MainActivity.class.getName(), shadowOf(phone).getNextStartedActivity().getComponent().getClassName());
            assertTrue(sent("user/valQtdlxxSjh").body.contains("qt-key-1"));
            assertEquals("tk-qq", AppStorage.getToken(phone));
        } finally {
            ShareSDK.signIn(QQ.NAME, null);
        }
    }

    /** J005: the login screen opens registration; a registration answered 00 returns the phone. */
    @Test
    public void registerFromLogin() {
        LoginActivity login = start();
        login.findViewById(R.id.tv_register).performClick();
        Intent register = shadowOf(login).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), register.getComponent().getClassName());

        server.answer("user/registnew", "{\"type\":\"00\"}");
        ActivityController<RegisterActivity> controller = Robolectric.buildActivity(RegisterActivity.class, register).setup();
        RegisterActivity r = controller.get();
        ((EditText) r.findViewById(R.id.et_phone)).setText("13900139000");
        r.findViewById(R.id.tv_get_code).performClick();
        await(() -> r.findViewById(R.id.tv_countdown).getVisibility() == View.VISIBLE);
        ((EditText) r.findViewById(R.id.et_verification_code)).setText("112233");
        ((EditText) r.findViewById(R.id.et_name)).setText("王小红");
        ((EditText) r.findViewById(R.id.et_password)).setText("abc12345");
        ((EditText) r.findViewById(R.id.et_password_confirm)).setText("abc12345");
        ((CheckBox) r.findViewById(R.id.cb_agreement)).setChecked(true);
        r.findViewById(R.id.btn_register).performClick();
        await(() -> server.last("user/registnew") != null);
        String body = sent("user/registnew").body;
        assertTrue(body, body.contains("13900139000") && body.contains("王小红") && body.contains("yzm-key-6a1b"));
        await(r::isFinishing);
        assertEquals("13900139000", shadowOf(r).getResultIntent().getStringExtra("vcSjh"));
    }

    /** J009: on the first start the options dialog must be agreed; its links open the agreements. */
    @Test
    public void agreementsOpenFromLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertNotNull(ShadowDialog.getLatestDialog());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_accept).performClick();
        assertEquals(false, AppStorage.isFirstLogin());

        login.findViewById(R.id.iv_usage_agreement).performClick();
        Intent agreement = shadowOf(login).getNextStartedActivity();
        assertEquals(UserAgreementActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals(1, agreement.getIntExtra("type", 0));
        login.findViewById(R.id.iv_privacy).performClick();
        assertEquals(2, shadowOf(login).getNextStartedActivity().getIntExtra("type", 0));
    }
}
