package channels;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.ListView;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.helper.AppStorage;
import cn.lanrinix.common.utils.UserInfoHelper;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.mychannel.activity.ChannelKxlistActivity;
import cn.lanrinix.kx.user.activity.MainActivity;
import cn.lanrinix.kx.user.bean.UserReq;
import kx.channel.list.ChannelListFragment;
import server.StubServer;
import testing.AppTest;
import testing.Ways;
import testing.Rows;
import testing.User;

/**
 * What a signed-in user who has opened a channel leaves behind: the user and token, the current
 * channel (the one the stand-in server lists first) and that channel's stored configuration with
 * the member permissions of the user's role.
 */
public final class Fixtures {
    static final String USER = "U20230001";
    public static final String CHANNEL = "YHPD1001";
    static final String PD = "PD1001";

    private Fixtures() {
    }

    /** Signed in, inside channel YHPD1001 in the given role ("01" owner, "03" member) with these permissions. */
    public static void inChannel(String role, String... permissions) {
        AppTest.signedIn();
        Application app = RuntimeEnvironment.getApplication();
        StringBuilder qx = new StringBuilder();
        for (String p : permissions) {
            qx.append(qx.length() == 0 ? "" : ",").append("\\\"").append(p).append("\\\"");
        }
        String cysz = "\"pdxxCyszList\":[{\"ocCylxbm\":\"" + role + "\",\"vcQxsz\":\"{\\\"qx\\\":[" + qx
                + "],\\\"param\\\":[{\\\"tpxgcs\\\":{\\\"xgsj\\\":24,\\\"xgcs\\\":3}}]}\"}]";
        AppStorage.saveCurrentProduct(app, "{\"pdbm\":\"" + PD + "\",\"ocYhpdbm\":\"" + CHANNEL
                + "\",\"ocYhlx\":\"" + role + "\",\"pdmc\":\"三年级二班家长群\",\"ocPdlx\":\"01\",\"ocQzbz\":\"1\","
                + "\"ocJrbz\":\"1\",\"vcNc\":\"王老师\",\"nMaxSpsc\":60,\"nZdwznrzs\":500,\"nPdzxfktp\":9,\"ocFdyybs\":\"0\"," + cysz + "}");
        AppStorage.saveDbString(app, PD, "{\"ocPdbm\":\"" + PD + "\",\"ocPdlx\":\"01\"," + cysz + "}");
    }

    /** The channel screen opened as the user opens it: channel YHPD1001, tapped in the my-channels tab. */
    public static ChannelKxlistActivity openChannel() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // row 1 (after the list's header) is YHPD1001
        User.tap(Rows.listRow(myChannels(main), 1).findViewById(R.id.content_view));
        long tapped = System.currentTimeMillis();
        Intent intent = shadowOf(main).getNextStartedActivity();
        ChannelKxlistActivity channel = Robolectric.buildActivity(ChannelKxlistActivity.class, intent).setup().get();
        // the app drops a tap within 500 ms of the last one (ClickThrottle), as a person's next tap comes later
        AppTest.await(() -> System.currentTimeMillis() > tapped + 500);
        return channel;
    }

    /** The channel's received cards once the stand-in's five have come. */
    public static RecyclerView received(ChannelKxlistActivity channel) {
        RecyclerView cards = channel.findViewById(R.id.rv_list);
        AppTest.await(() -> cards.getAdapter() != null && cards.getAdapter().getItemCount() == 5);
        return cards;
    }

    /** The main screen's my-channels tab (tab 1) once it lists the user's three channels. */
    static ListView myChannels(MainActivity main) {
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(1);
        main.getSupportFragmentManager().executePendingTransactions();
        ChannelListFragment tab = (ChannelListFragment) main.getSupportFragmentManager().findFragmentByTag("MainMyChannelFragment");
        AppTest.await(() -> tab.getChannelList().size() == 3);
        return tab.requireView().findViewById(R.id.listView);
    }

    /** Taps the channel screen's 更多 once the user's standing in the channel has come, then the menu entry with this word. */
    static void tapMenu(ChannelKxlistActivity channel, String entry) {
        AppTest.await(() -> channel.getCurrentLead().getOcYhlx() != null); // the user's standing has come
        User.tap(channel.findViewById(R.id.ibtn_pdxx_more));
        ShadowLooper.idleMainLooper();
        shadowOf(channel).clearNextStartedActivities();
        Ways.tap(shownDialogWith(R.id.mGridLayout).findViewById(R.id.mGridLayout), entry);
        ShadowLooper.idleMainLooper();
    }

    /** {@link #tapMenu} and the screen that the entry starts. */
    static Intent fromMenu(ChannelKxlistActivity channel, String entry, Class<?> screen) {
        tapMenu(channel, entry);
        Intent started = shadowOf(channel).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return started;
    }

    /**
     * Opens channel YHPD1001 as a channel whose configuration has the call type "02" (its title then
     * switches between 收件 and 发件) and switches to 发件, the cards the user sent.
     */
    static ChannelKxlistActivity openSentSide() throws IOException {
        String config = new String(Files.readAllBytes(Paths.get(System.getProperty("server.data", "stubs/server/data"),
                "yhpdxx", "queryPdxxPzRes.json")), StandardCharsets.UTF_8);
        StubServer.start().answer("yhpdxx/queryPdxxPzRes", config.replace("\"ocDhllx\": \"01\"", "\"ocDhllx\": \"02\""));
        ChannelKxlistActivity channel = openChannel();
        AppTest.await(() -> channel.findViewById(R.id.rb_wxzf) != null);
        RadioButton sent = channel.findViewById(R.id.rb_wxzf);
        assertEquals("发件", sent.getText().toString());
        User.tap(sent);
        channel.getSupportFragmentManager().executePendingTransactions();
        return channel;
    }

    /** Makes the server's answer on the user's standing in the channel carry these values ("key=value"). */
    public static void lead(String... values) throws IOException {
        String lead = new String(Files.readAllBytes(Paths.get(System.getProperty("server.data", "stubs/server/data"),
                "yhpdxx", "queryYhpdOthers.json")), StandardCharsets.UTF_8);
        for (String value : values) {
            String[] kv = value.split("=");
            lead = lead.replaceAll("\"" + kv[0] + "\": \"[^\"]*\"", "\"" + kv[0] + "\": \"" + kv[1] + "\"");
        }
        StubServer.start().answer("yhpdxx/queryYhpdOthers", lead);
    }

    /** A small photo on the phone, as the picker or camera hands it over. */
    static File picture(String name) throws IOException {
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return png;
    }

    /** Signed in, with age and job already given (else "我的事件谱" first asks for them). */
    static void signedInWithProfile() {
        AppTest.signedIn();
        UserInfoHelper helper = new UserInfoHelper(RuntimeEnvironment.getApplication());
        UserReq user = helper.loadUserInfo();
        user.setOcSznlfd("03");
        user.setOcZybm("01");
        helper.saveUserInfo(user);
    }

    /** The latest dialog on screen that holds the given view (a loading dialog may be shown above it). */
    public static Dialog shownDialogWith(int viewId) {
        for (int i = ShadowDialog.getShownDialogs().size() - 1; i >= 0; i--) {
            Dialog dialog = ShadowDialog.getShownDialogs().get(i);
            if (dialog.isShowing() && dialog.findViewById(viewId) != null) {
                return dialog;
            }
        }
        return null;
    }
}
