/*
 * Walks through the settings hub and the screens it leads to: account and security with the
 * pay-password change and log-off, the privacy log-off flow, the update log page, the kept share
 * option, the update check, skin changes, and feedback. Tests start signed in, usually through
 * hub(). They follow a tapped row by reading the next started activity, and build that activity
 * from the intent when they go deeper. Server-side effects are checked through the recorded
 * requests. Skin tests compare a colour resource read through ResourceHelper before and after the
 * chosen skin is downloaded.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.lanrinix.kx.R;
import cn.lanrinix.kx.zlty.activity.SettingAboutKxActivity;
import cn.lanrinix.kx.zlty.activity.SettingAccountActivity;
import cn.lanrinix.kx.zlty.activity.SettingActivity;
import cn.lanrinix.kx.zlty.activity.SettingFeedBackActivity;
import cn.lanrinix.kx.zlty.activity.SettingLogoOffVerificationActivity;
import cn.lanrinix.kx.zlty.activity.SettingModifyPasswordActivity;
import cn.lanrinix.kx.zlty.activity.SettingPrivacyActivity;
import cn.lanrinix.kx.zlty.activity.SettingSetShareActivity;
import cn.lanrinix.kx.zlty.activity.SettingUpdateLogActivity;
import cn.lanrinix.kx.zlty.activity.SettingUpdateSkinActivity;
import cn.lanrinix.kx.zlty.activity.ZltyChangePayPasswordActivity;
import cn.lanrinix.kx.user.activity.LoginActivity;
import resources.ResourceHelper;
import testing.AppTest;
import testing.Rows;
import testing.User;
import testing.Ways;

/**
 * The settings hub: account and security, privacy and log-off, about, update log,
 * share and update check, change skin, feedback.
 */
public class SettingTest extends AppTest {

    /**
     * Every hub-based test starts signed in with the settings screen fully set up.
     */
    private SettingActivity hub() {
        signedIn();
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call reads only the screen
     * that its own tap opened.
     */
    private static String opened(SettingActivity hub, int row) {
        User.tap(hub.findViewById(row));
        return shadowOf(hub).getNextStartedActivity().getComponent().getClassName();
    }

    /** The hub opens about, update log and share settings; the update log page is the server's. */
    @Test
    public void hubOpensItsScreens() {
        SettingActivity hub = hub();
        assertEquals(SettingAccountActivity.class.getName(), opened(hub, R.id.ll_setting_account));
        assertEquals(SettingPrivacyActivity.class.getName(), opened(hub, R.id.ll_setting_privacy));
        assertEquals(SettingSetShareActivity.class.getName(), opened(hub, R.id.ll_setting_share));
        assertEquals(SettingAboutKxActivity.class.getName(), opened(hub, R.id.ll_setting_about));
        assertEquals(SettingFeedBackActivity.class.getName(), opened(hub, R.id.ll_setting_feedback));
        assertEquals(SettingUpdateLogActivity.class.getName(), opened(hub, R.id.ll_setting_update_log));

        // The log screen is built on its own rather than from the hub's intent; the page its web
        // view loads must end with /files/log_a.html.
        SettingUpdateLogActivity log = Robolectric.buildActivity(SettingUpdateLogActivity.class).setup().get();
        String url = shadowOf((WebView) log.findViewById(R.id.webview)).getLastLoadedUrl();
        assertTrue(url, url.endsWith("/files/log_a.html"));
    }

    /** The share option chosen is checked again when the share settings are opened again. */
    @Test
    public void shareOptionIsKept() {
        SettingActivity hub = hub();
        User.tap(hub.findViewById(R.id.ll_setting_share));
        ActivityController<SettingSetShareActivity> share = Robolectric.buildActivity(SettingSetShareActivity.class,
                shadowOf(hub).getNextStartedActivity()).setup();
        User.tap(share.get().findViewById(R.id.share_radio_btn3));
        // The first share screen is taken through pause, stop and destroy, so the second one
        // cannot read the choice from a view that is still alive.
        share.pause().stop().destroy();
        User.tap(hub.findViewById(R.id.ll_setting_share));
        SettingSetShareActivity again = Robolectric.buildActivity(SettingSetShareActivity.class,
                shadowOf(hub).getNextStartedActivity()).setup().get();
        assertTrue(((RadioButton) again.findViewById(R.id.share_radio_btn3)).isChecked());
    }

    /** "check for updates" asks bbgl/queryAppCurVersion. */
    @Test
    public void checkForUpdates() {
        SettingActivity hub = hub();
        User.tap(hub.findViewById(R.id.setting_jcgx));
        await(() -> server.last("bbgl/queryAppCurVersion") != null);
        // The version check must carry type=android.
        assertEquals("android", sent("bbgl/queryAppCurVersion").params.get("type"));
    }

    /**
     * Account settings load the bindings and open the login-password change; the pay password
     * is changed with a code; 注销账号, once confirmed, opens the log-off verification.
     */
    @Test
    public void accountAndSecurity() {
        SettingActivity hub = hub();
        User.tap(hub.findViewById(R.id.ll_setting_account));
        SettingAccountActivity account = Robolectric.buildActivity(SettingAccountActivity.class,
                shadowOf(hub).getNextStartedActivity()).setup().get();
        // The bindings request must go out before the checks; once it has, the login-password hint
        // is GONE.
        await(() -> server.last("user/queryQtdlbdxx") != null);
        assertEquals(View.GONE, account.findViewById(R.id.tv_login_password_tips).getVisibility());
        User.tap(account.findViewById(R.id.ll_login_password));
        assertEquals(SettingModifyPasswordActivity.class.getName(),
                shadowOf(account).getNextStartedActivity().getComponent().getClassName());

        // the pay password: the count-down shows once the code is sent, then code and password go to user/xgZfmm
        User.tap(account.findViewById(R.id.ll_pay_manager));
        ZltyChangePayPasswordActivity pay = Robolectric.buildActivity(ZltyChangePayPasswordActivity.class,
                shadowOf(account).getNextStartedActivity()).setup().get();
        // The countdown is hidden before the code is asked for and visible afterwards, which is
        // how the test knows the code step ran.
        assertEquals(View.GONE, pay.findViewById(R.id.tv_count_time).getVisibility());
        User.tap(pay.findViewById(R.id.tv_get_verification));
        await(() -> pay.findViewById(R.id.tv_count_time).getVisibility() == View.VISIBLE);
        User.type(pay.findViewById(R.id.et_verification), "246810");
        User.type(pay.findViewById(R.id.et_password), "135790");
        User.tap(Ways.titleRight(pay));
        await(pay::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
        // The code goes as the yzm parameter of user/xgZfmm, after the screen has finished with
        // RESULT_OK.
        assertEquals("246810", sent("user/xgZfmm").params.get("yzm"));

        User.tap(account.findViewById(R.id.tv_logo_off));
        // Log-off asks first, and only the dialog's confirm starts the verification screen.
        User.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        assertEquals(SettingLogoOffVerificationActivity.class.getName(),
                shadowOf(account).getNextStartedActivity().getComponent().getClassName());
    }

    /** Log-off asks for confirmation, then a code (user/getLogoffYzm) and user/logoff, then login. */
    @Test
    public void logOffAccount() {
        signedIn();
        SettingPrivacyActivity privacy = Robolectric.buildActivity(SettingPrivacyActivity.class).setup().get();
        User.tap(privacy.findViewById(R.id.tv_logoff));
        User.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        Intent next = shadowOf(privacy).getNextStartedActivity();
        assertEquals(SettingLogoOffVerificationActivity.class.getName(), next.getComponent().getClassName());

        SettingLogoOffVerificationActivity off = Robolectric.buildActivity(SettingLogoOffVerificationActivity.class, next).setup().get();
        // The code button is found by its text 获取验证码 under the content view, not by an id.
        User.tap(withText(off.findViewById(android.R.id.content), "获取验证码"));
        await(() -> off.findViewById(R.id.tv_count_time).getVisibility() == View.VISIBLE);
        User.type(off.findViewById(R.id.et_verification), "112358");
        User.tap(Ways.titleRight(off));
        await(() -> shadowOf(off).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(off).getNextStartedActivity().getComponent().getClassName());
        String body = sent("user/logoff").body;
        // The log-off body holds both the typed code and the key string logoff-key-8d.
        assertTrue(body, body.contains("112358") && body.contains("logoff-key-8d"));
    }

    /** The skins come from qjpz/queryAppPfpzxxs; the chosen one is downloaded and its colours apply. */
    @Test
    public void changeSkin() {
        signedIn();
        Application app = RuntimeEnvironment.getApplication();
        // This colour is read before the skin screen opens; the last assertion requires it to be
        // 0xFF1E90FF.
        int before = ResourceHelper.getColor(app, R.color.color_bnb_active_color);
        SettingUpdateSkinActivity skins = Robolectric.buildActivity(SettingUpdateSkinActivity.class).setup().get();
        RecyclerView list = skins.findViewById(R.id.rv_skin);
        // The list is expected to hold exactly one skin.
        await(() -> list.getAdapter().getItemCount() == 1);
        User.tap(Rows.row(list, 0));
        // Choosing that skin downloads files/black.skin, after which the same colour resource must
        // read 0xFFFFB300.
        await(() -> server.last("files/black.skin") != null);
        await(() -> ResourceHelper.getColor(app, R.color.color_bnb_active_color) == 0xFFFFB300);
        assertEquals(0xFF1E90FF, before);
    }

    /** A skin whose download fails closes the loading dialog and says so. */
    @Test
    public void failedSkinDownloadIsReported() {
        // A single skin points at blue.skin, whose download this test expects to fail.
        server.answer("qjpz/queryAppPfpzxxs", "[{\"ocPfpzbm\":\"blue\",\"vcPfpzmc\":\"海蓝\",\"vcPfwjlj\":\"blue.skin\",\"nBbh\":1}]");
        SettingActivity hub = hub();
        User.tap(hub.findViewById(R.id.ll_setting_skin));
        SettingUpdateSkinActivity skins = Robolectric.buildActivity(SettingUpdateSkinActivity.class,
                shadowOf(hub).getNextStartedActivity()).setup().get();
        RecyclerView list = skins.findViewById(R.id.rv_skin);
        await(() -> list.getAdapter().getItemCount() == 1);
        User.tap(Rows.row(list, 0));
        // The latest dialog right after the tap is the loading dialog, and it must be showing.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // String.valueOf turns a missing toast's null text into "null", so the wait continues
        // until the 下载失败 toast appears; by then the loading dialog must be closed.
        await(() -> "下载失败".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(loading.isShowing());
    }

    /** Feedback text goes to user/doPostYjfk and the screen closes. */
    @Test
    public void sendFeedback() {
        signedIn();
        SettingFeedBackActivity feedback = Robolectric.buildActivity(SettingFeedBackActivity.class).setup().get();
        User.type(feedback.findViewById(R.id.et_feedback_content), "希望增加夜间模式");
        User.type(feedback.findViewById(R.id.et_feedback_contact), "13800138000");
        User.tap(Ways.titleRight(feedback));
        await(feedback::isFinishing);
        // Contact and content travel as separate parameters of one user/doPostYjfk request.
        assertEquals("希望增加夜间模式", sent("user/doPostYjfk").params.get("vcYjnr"));
        assertEquals("13800138000", sent("user/doPostYjfk").params.get("vcLxfs"));
    }

    /** Empty feedback is not sent. */
    @Test
    public void emptyFeedbackIsNotSent() {
        signedIn();
        SettingFeedBackActivity feedback = Robolectric.buildActivity(SettingFeedBackActivity.class).setup().get();
        // Nothing is typed, and there is no await, so the check follows the tap at once.
        User.tap(Ways.titleRight(feedback));
        assertEquals(null, server.last("user/doPostYjfk"));
    }
}
