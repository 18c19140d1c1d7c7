/*
 * Covers what happens around MainActivity once a user is signed in. This includes the requests
 * sent in the background after login, switching among the five bottom tabs, the personal-centre
 * entries driven by server answers, logging out from settings, and a forced logout when an answer
 * carries the session-ended flag. Each test calls signedIn() first and then builds the screen it
 * needs. Some tests replace a server answer beforehand to steer what the screen shows. Checks read
 * the requests recorded by the test server, the fragments and views on screen, and the token and
 * login info kept in storage.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import app.helper.AppStorage;
import cn.lanrinix.common.service.TuiSongService;
import cn.lanrinix.common.utils.UserInfoHelper;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.user.activity.LoginActivity;
import cn.lanrinix.kx.user.activity.MainActivity;
import cn.lanrinix.kx.user.bean.LoginInfo;
import cn.lanrinix.kx.zlty.activity.SettingActivity;
import testing.AppTest;
import testing.User;

/**
 * The background start after login; MainActivity's five tabs; the personal centre;
 * log out and forced logout.
 */
public class MainTest extends AppTest {

    /** user/syncData with the login token; its token is kept; update check, adverts, push service. */
    @Test
    public void sessionStartsAfterLogin() {
        signedIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> server.last("user/syncData") != null);
        // The first user/syncData goes out with the token signedIn left, tk-login; the stored
        // token then changes to tk-9f3a2c7e51 and stays that way.
        assertEquals("tk-login", sent("user/syncData").token);
        await(() -> "tk-9f3a2c7e51".equals(AppStorage.getToken(main)));
        await(() -> server.last("bbgl/queryAppCurVersion") != null && server.last("ggydy/queryRandomGgys") != null);
        assertNotNull(sent("user/loadWxzfbs"));
        // The push service must have been started on the application, which is where this
        // started-service intent is read from.
        Intent service = shadowOf(main.getApplication()).getNextStartedService();
        assertEquals(TuiSongService.class.getName(), service.getComponent().getClassName());
    }

    /** MainActivity shows all five tabs and switches between them. */
    @Test
    public void fiveTabsSwitch() {
        signedIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomNavigationBar bar = main.findViewById(R.id.bottom_navigation_bar);
        // The tags are in tab order: selecting index i of the bar must show the fragment tagged
        // tags[i].
        String[] tags = {"MainChannelFragment", "MainMyChannelFragment", "MainQinXuanFragment", "ZljxMainFragment", "ZltyMainFragment"};
        for (int i = 0; i < tags.length; i++) {
            bar.selectTab(i);
            // This commits the tab's fragment transaction now, so the lookups below see the
            // switch.
            main.getSupportFragmentManager().executePendingTransactions();
            for (int j = 0; j < tags.length; j++) {
                Fragment f = main.getSupportFragmentManager().findFragmentByTag(tags[j]);
                // Exactly the selected tab's fragment is present and not hidden; every other one
                // is absent or hidden, and the tag is the failure message. For example, with i =
                // 2, only MainQinXuanFragment counts as shown.
                assertEquals(tags[j], i == j, f != null && !f.isHidden());
            }
        }
    }

    /** The personal centre shows the shop, team and event-point entries the server grants. */
    @Test
    public void personalCentreFollowsServerFlags() {
        signedIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(4);
        // Tab 4, ZltyMainFragment in fiveTabsSwitch, is the personal centre. civ_dpgl is tested
        // for null first because the fragment's views may not exist yet.
        await(() -> main.findViewById(R.id.civ_dpgl) != null
                && main.findViewById(R.id.civ_dpgl).getVisibility() == View.VISIBLE
                && main.findViewById(R.id.civ_myteam).getVisibility() == View.VISIBLE
                && main.findViewById(R.id.civ_dwhd).getVisibility() == View.VISIBLE
                && main.findViewById(R.id.civ_mysc).getVisibility() == View.VISIBLE);

        User.tap(main.findViewById(R.id.ll_setting));
        assertEquals(SettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** An empty shop list keeps "my shop" hidden while the granted team entry shows. */
    @Test
    public void personalCentreHidesWhatIsNotGranted() {
        signedIn();
        // An empty JSON array is given as the user's shop list.
        server.answer("cpqshop/queryUserShops", "[]");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(4);
        // The test waits for both the shop query and the team entry, so the hidden shop entry is
        // read after the page has been filled, not before.
        await(() -> server.last("cpqshop/queryUserShops") != null && main.findViewById(R.id.civ_myteam) != null
                && main.findViewById(R.id.civ_myteam).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.findViewById(R.id.civ_dpgl).getVisibility());
    }

    /** "log out" in the settings turns auto-login off and opens the login screen, which keeps the login name. */
    @Test
    public void logoutFromSettings() {
        signedIn();
        AppStorage.saveFirstLogin(false); // the agreements accepted at the first login
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        User.tap(settings.findViewById(R.id.tv_setting_logout));
        Intent login = shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        LoginInfo info = new UserInfoHelper(settings).getLoginInfo();
        // Logging out turns auto-login off and clears the password and token, yet the phone stays
        // as the login name.
        assertFalse(info.isAutoLoginFlag());
        assertTrue(TextUtils.isEmpty(info.getPasswd()));
        assertEquals("", AppStorage.getToken(settings));
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        assertEquals("13800138000", ((EditText) screen.findViewById(R.id.et_login_phone)).getText().toString());
    }

    /** An answer with flag TY000000 (session ended) asks the user to log in again. */
    @Test
    public void sessionEndSendsBackToLogin() {
        signedIn();
        // Any later loadWxzfbs call gets the session-ended flag back.
        server.answer("user/loadWxzfbs", "{\"flag\":\"TY000000\",\"msg\":\"登录失效\",\"result\":\"\"}");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The call is made by hand with empty callbacks, so the dialog that follows comes from
        // handling outside them, with the settings screen in front.
        new app.api3.UserApi().loadWxzfbs(new app.http.HttpErrorSubscriber<Object>() {
            @Override
            public void onSuccess(String s) {
            }

            @Override
            public void onError(String code, String msg) {
            }
        }, settings);
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        User.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        // Either a cleared token or auto-login turned off satisfies this check.
        assertTrue(AppStorage.getToken(settings).isEmpty() || !new UserInfoHelper(settings).getLoginInfo().isAutoLoginFlag());
    }
}
