package start;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;

import org.jivesoftware.smack.SmackConfiguration;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;

import cn.lanrinix.common.service.TuiSongService;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.mychannel.utils.NoTipsPrefs;
import cn.lanrinix.kx.user.activity.LoginActivity;
import cn.lanrinix.kx.user.activity.MainActivity;
import cn.lanrinix.kx.zlty.activity.SettingActivity;
import testing.AppTest;
import xmpp.StubXmppServer;
import testing.User;

/**
 * Forced logout by push: TuiSongService logs in to the push server (XMPP) with the user code
 * and stored password; pushes 1019 (signed in elsewhere) and 1032 send the user back to login.
 * TLS runs on the JVM's own provider here: the push server stand-in is a JVM TLS server.
 */
@ConscryptMode(ConscryptMode.Mode.OFF)
public class PushTest extends AppTest {

    private ServiceController<TuiSongService> service;

    private StubXmppServer connect() {
        StubXmppServer xmpp = StubXmppServer.start();
        xmpp.reset();
        signedIn();
        // the first TLS session of the run loads and instruments Smack's and the stand-in's classes: on a loaded
        // machine that can take longer than Smack's 5 s default wait for each answer, after which it doesn't retry
        SmackConfiguration.setDefaultPacketReplyTimeout(30_000);
        service = Robolectric.buildService(TuiSongService.class).create();
        await(() -> xmpp.lastLogin() != null);
        assertArrayEquals(new String[] {"U20230001", "25d55ad283aa400af464c76d713c07ad"}, xmpp.lastLogin());
        // the service hears pushes only once it is bound and has added its listener, just after the login:
        // a setting push (1016, turned on) shows when it does
        await(() -> xmpp.push("U20230001", "{\"type\":1016,\"data\":\"1\"}")
                && NoTipsPrefs.isUserPdzyEnabled(RuntimeEnvironment.getApplication()));
        return xmpp;
    }

    @After
    public void stopService() {
        if (service != null) {
            service.destroy();
        }
    }

    @Test
    public void push1019SignedInElsewhere() {
        StubXmppServer xmpp = connect();
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        xmpp.push("U20230001", "{\"type\":1019,\"data\":\"DLXX\",\"ocYhbm\":\"zroot\"}");
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        User.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /** 1011: a card pushed to a channel the "my channel" list lacks reloads that list. */
    @Test
    public void push1011RefreshesMyChannels() {
        StubXmppServer xmpp = connect();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(1);
        await(() -> server.last("yhpdxx/pagedQueryYhpdxxRes") != null);
        server.clearCalls();
        xmpp.push("U20230001", "{\"type\":1011,\"ocYhbm\":\"U20239999\",\"data\":"
                + "\"{\\\"ztpdFlag\\\":\\\"0\\\",\\\"ocSsbkbm\\\":\\\"PD-NEW\\\",\\\"dtFsrq\\\":\\\"1702454400000\\\"}\"}");
        await(() -> server.last("yhpdxx/pagedQueryYhpdxxRes") != null);
    }

    @Test
    public void push1032ForcedOffline() {
        StubXmppServer xmpp = connect();
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        xmpp.push("U20230001", "{\"type\":1032,\"data\":\"\",\"ocYhbm\":\"zroot\"}");
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        User.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
