/*
 * Drives the account screens under Robolectric the way a user would: it types into fields, taps,
 * then waits for the screen to react. It checks both what reached the test server and what the
 * screen did next. Each test builds its activity from an explicit intent, mostly after signedIn()
 * from AppTest, and reads a sent request by its path through sent(...), whose params, body and
 * token it inspects. Flows that need an SMS code tap the code button and wait for the countdown
 * before typing the code, so the code request always precedes the confirming request.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.helper.AppStorage;
import cn.lanrinix.common.utils.Md5Utils;
import cn.lanrinix.common.utils.UserInfoHelper;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.user.activity.ForgetPasswordActivity;
import cn.lanrinix.kx.user.activity.ForgetPasswordModeActivity;
import cn.lanrinix.kx.user.activity.ForgetPasswordModifyActivity;
import cn.lanrinix.kx.user.activity.LoginActivity;
import cn.lanrinix.kx.user.activity.LoginKxWebActivity;
import cn.lanrinix.kx.user.activity.ModifyPhoneNumberActivity;
import cn.lanrinix.kx.user.bean.LoginInfo;
import cn.lanrinix.kx.zlty.activity.SettingModifyPasswordActivity;
import testing.AppTest;
import testing.User;
import testing.Ways;

/**
 * Reset a forgotten password; change the bound phone; change the login password;
 * log in to the web site by QR.
 */
public class AccountTest extends AppTest {

    /** Resetting a forgotten password: code (user/wjmmyzm) and its check (wjmmconfirm) lead on; the new password goes to wjmmconfirm3. */
    @Test
    public void forgottenPasswordIsReset() {
        // The phone number enters only through the vcSjh extra, since nothing is typed into a
        // phone field on this screen, and the code request must carry it unchanged.
        Intent in = new Intent(RuntimeEnvironment.getApplication(), ForgetPasswordActivity.class).putExtra("vcSjh", "13800138000");
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class, in).setup().get();
        User.tap(forget.findViewById(R.id.tv_get_verification));
        // The sent request is read only after the countdown shows, so it is checked after the
        // screen has reacted to the tap.
        await(() -> forget.findViewById(R.id.tv_count_time).getVisibility() == View.VISIBLE);
        assertEquals("13800138000", sent("user/wjmmyzm").params.get("vcSjh"));
        User.type(forget.findViewById(R.id.et_verification), "864213");
        User.tap(Ways.titleRight(forget));
        // peek leaves the intent queued, so getNextStartedActivity on the next line still returns
        // it.
        await(() -> shadowOf(forget).peekNextStartedActivity() != null);
        Intent mode = shadowOf(forget).getNextStartedActivity();
        assertEquals(ForgetPasswordModeActivity.class.getName(), mode.getComponent().getClassName());
        // The mode screen is handed the expected key string, and the code typed above travels in
        // the wjmmconfirm body.
        assertEquals("wjmm-key-3e5f", mode.getStringExtra("key"));
        assertTrue(sent("user/wjmmconfirm").body.contains("864213"));

        // The reset screen is built from an intent written here with the same key and phone, not
        // from the intent started above, so the reset step is checked on its own.
        Intent modify = new Intent(RuntimeEnvironment.getApplication(), ForgetPasswordModifyActivity.class)
                .putExtra("key", "wjmm-key-3e5f").putExtra("phoneNumber", "13800138000");
        ForgetPasswordModifyActivity reset = Robolectric.buildActivity(ForgetPasswordModifyActivity.class, modify).setup().get();
        User.type(reset.findViewById(R.id.et_password1), "newpw123");
        User.tap(Ways.titleRight(reset));
        await(reset::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(reset).getResultCode());
        // The body is searched for the MD5 hex digest of the new password.
        assertTrue(sent("user/wjmmconfirm3").body.contains(Md5Utils.md5Hex("newpw123")));
    }

    /** The new number gets a code (user/getYzm) and is saved with it (user/xgsjh). */
    @Test
    public void boundPhoneIsChanged() {
        signedIn();
        // With 0 as the last argument, the screen finishes with the new number in its result; the
        // next test passes 1, which goes on to the login screen instead.
        Intent in = ModifyPhoneNumberActivity.newIntent(RuntimeEnvironment.getApplication(), "pw", 0);
        ModifyPhoneNumberActivity modify = Robolectric.buildActivity(ModifyPhoneNumberActivity.class, in).setup().get();
        User.type(modify.findViewById(R.id.et_phone), "13900139000");
        User.tap(modify.findViewById(R.id.tv_get_verification));
        await(() -> modify.findViewById(R.id.tv_count_time).getVisibility() == View.VISIBLE);
        assertEquals("13900139000", sent("user/getYzm").params.get("vcSjh"));
        User.type(modify.findViewById(R.id.et_verification), "554433");
        User.tap(Ways.titleRight(modify));
        await(modify::isFinishing);
        String body = sent("user/xgsjh").body;
        // The new number, the typed code and the key string must all be in the one body, and the
        // body itself is the failure message.
        assertTrue(body, body.contains("13900139000") && body.contains("554433") && body.contains("yzm-key-6a1b"));
        assertEquals("13900139000", shadowOf(modify).getResultIntent().getStringExtra("vcSjh"));
    }

    /** Changing the phone from the profile: the new number is saved and the user logs in again, the login screen showing it. */
    @Test
    public void changedPhoneIsTheLoginName() {
        signedIn();
        AppStorage.saveFirstLogin(false); // the agreements accepted at the first login
        // With 1, the screen starts another activity rather than only finishing; that intent
        // becomes the LoginActivity below, whose phone field must show the new number.
        Intent in = ModifyPhoneNumberActivity.newIntent(RuntimeEnvironment.getApplication(), "pw", 1);
        ModifyPhoneNumberActivity modify = Robolectric.buildActivity(ModifyPhoneNumberActivity.class, in).setup().get();
        User.type(modify.findViewById(R.id.et_phone), "13900139000");
        User.tap(modify.findViewById(R.id.tv_get_verification));
        await(() -> modify.findViewById(R.id.tv_count_time).getVisibility() == View.VISIBLE);
        User.type(modify.findViewById(R.id.et_verification), "554433");
        User.tap(Ways.titleRight(modify));
        await(() -> shadowOf(modify).peekNextStartedActivity() != null);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(modify).getNextStartedActivity()).setup().get();
        assertEquals("13900139000", ((EditText) login.findViewById(R.id.et_login_phone)).getText().toString());
    }

    /** A code to the user's own phone (user/xgmmyzm), then the new password with it (user/xgmm). */
    @Test
    public void loginPasswordIsChanged() {
        signedIn();
        SettingModifyPasswordActivity screen = Robolectric.buildActivity(SettingModifyPasswordActivity.class).setup().get();
        User.tap(screen.findViewById(R.id.tv_get_verification));
        await(() -> screen.findViewById(R.id.tv_count_time).getVisibility() == View.VISIBLE);
        User.type(screen.findViewById(R.id.et_verification), "998877");
        User.type(screen.findViewById(R.id.et_password), "newpw123");
        User.tap(Ways.titleRight(screen));
        await(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        String body = sent("user/xgmm").body;
        assertTrue(body, body.contains("998877") && body.contains("yzm-key-7c2d") && body.contains(Md5Utils.md5Hex("newpw123")));
        // The stored login info holds the same digest, so the change is checked on the device as
        // well as on the server.
        LoginInfo info = new UserInfoHelper(screen).getLoginInfo();
        assertEquals(Md5Utils.md5Hex("newpw123"), info.getPasswd());
    }

    /** Without a code first, nothing is sent. */
    @Test
    public void passwordChangeNeedsACode() {
        signedIn();
        SettingModifyPasswordActivity screen = Robolectric.buildActivity(SettingModifyPasswordActivity.class).setup().get();
        // A code and a password are typed, but the code button is never tapped.
        User.type(screen.findViewById(R.id.et_verification), "998877");
        User.type(screen.findViewById(R.id.et_password), "newpw123");
        User.tap(Ways.titleRight(screen));
        // There is no await here: the check runs right after the tap, and a null from server.last
        // means no user/xgmm call was recorded.
        assertEquals(null, server.last("user/xgmm"));
    }

    /** Confirming a scanned web login sends its uuid to user/qrCodeLogin and closes. */
    @Test
    public void webLoginByQr() {
        signedIn();
        // The uuid arrives only as an intent extra and must reach user/qrCodeLogin unchanged as
        // its uuid parameter.
        Intent in = new Intent(RuntimeEnvironment.getApplication(), LoginKxWebActivity.class).putExtra("uuid", "qr-uuid-42");
        LoginKxWebActivity web = Robolectric.buildActivity(LoginKxWebActivity.class, in).setup().get();
        User.tap(web.findViewById(R.id.confirm));
        await(web::isFinishing);
        assertEquals("qr-uuid-42", sent("user/qrCodeLogin").params.get("uuid"));
    }
}
