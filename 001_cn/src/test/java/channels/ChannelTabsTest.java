package channels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;

import java.io.IOException;
import java.nio.file.Paths;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import cn.lanrinix.kx.R;
import cn.lanrinix.kx.mychannel.activity.ChannelKxlistActivity;
import cn.lanrinix.kx.mychannel.fragment.MainChannelFragment;
import cn.lanrinix.kx.user.activity.MainActivity;
import kx.channel.list.ChannelListFragment;
import testing.AppTest;
import testing.Rows;
import testing.User;

/**
 * The main-channel home tab (tab 0) and the my-channels tab (tab 1) of MainActivity.
 */
public class ChannelTabsTest extends AppTest {

    /** Taps the row of adapter position {@code position} (the tab-1 list has a header row first). */
    private static void clickRow(ListView list, int position) {
        User.tap(Rows.listRow(list, position).findViewById(R.id.content_view));
    }

    /** Tab 0 lists the main channels, shows the unread red dot in its title, opens a channel, marking it read, and unpins it. */
    @Test
    public void homeTabListsMainChannelsAndOpensOne() {
        signedIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainChannelFragment tab = (MainChannelFragment) main.getSupportFragmentManager().findFragmentByTag("MainChannelFragment");
        await(() -> tab.getChannelList().size() == 1);
        assertEquals("学校通知主题频道", tab.getChannelList().get(0).getVcPdmc());
        await(() -> server.last("xsfw/queryUserWdxxsl") != null && tab.getView().findViewById(R.id.tips_text) != null
                && tab.getView().findViewById(R.id.tips_text).getVisibility() == View.VISIBLE);
        User.see(tab.getView().findViewById(R.id.tips_text)); // the red dot, with its size

        clickRow(tab.getView().findViewById(R.id.listView), 0);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(ChannelKxlistActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getStringExtra("myChannelInfo").contains("YHPD2001"));
        await(() -> server.last("yhpdxx/doYydYhpdxx") != null);
        assertEquals("YHPD2001", sent("yhpdxx/doYydYhpdxx").params.get("ocYhpdbm"));

        // the pinned channel's button unpins it (yhpdxx/doQxzdYhpdxx), then the list reloads
        ListView list = tab.getView().findViewById(R.id.listView);
        server.clearCalls();
        View pinned = Rows.listRow(list, 0);
        User.swipeLeft(pinned);
        User.tap(pinned.findViewById(R.id.btn_item_top));
        assertEquals("YHPD2001", sent("yhpdxx/doQxzdYhpdxx").params.get("ocYhpdbm"));
        await(() -> server.last("yhpdxx/queryZtYhpdxx") != null);
    }

    /** Tab 1 pages the user's channels (page 1, 20 rows) and opens the unread one, marking it read. */
    @Test
    public void myChannelsTabListsAndOpensChannel() {
        signedIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ChannelListFragment tab = myChannelsTab(main);
        assertEquals("20", sent("yhpdxx/pagedQueryYhpdxxRes").params.get("rows"));

        clickRow(tab.getView().findViewById(R.id.listView), 1);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(ChannelKxlistActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getStringExtra("myChannelInfo").contains("YHPD1001"));
        await(() -> server.last("yhpdxx/doYydYhpdxx") != null);
        assertEquals("YHPD1001", sent("yhpdxx/doYydYhpdxx").params.get("ocYhpdbm"));
    }

    /**
     * The unread channel opened from tab 1 is the one marked read when the user comes back, though the list
     * came back in another order meanwhile (the read one last).
     */
    @Test
    public void openedChannelIsMarkedReadOnReturn() throws IOException {
        signedIn();
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        ChannelListFragment tab = myChannelsTab(screen.get());
        ArrayNode rows = (ArrayNode) new ObjectMapper().readTree(Paths.get(System.getProperty("server.data", "stubs/server/data"),
                "yhpdxx", "pagedQueryYhpdxxRes.json").toFile());
        rows.add(rows.remove(0));
        server.answer("yhpdxx/pagedQueryYhpdxxRes", rows.toString());

        clickRow(tab.getView().findViewById(R.id.listView), 1);
        await(() -> "YHPD1001".equals(tab.getChannelList().get(2).getOcYhpdbm()));
        server.clearCalls();
        screen.pause().stop().restart().start().resume();
        assertEquals("YHPD1001", sent("yhpdxx/doYydYhpdxx").params.get("ocYhpdbm"));
    }

    /** Tab 1 of the start screen, once it lists the user's three channels. */
    private static ChannelListFragment myChannelsTab(MainActivity main) {
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(1);
        main.getSupportFragmentManager().executePendingTransactions();
        ChannelListFragment tab = (ChannelListFragment) main.getSupportFragmentManager().findFragmentByTag("MainMyChannelFragment");
        await(() -> tab.getChannelList().size() == 3);
        return tab;
    }
}
