package channels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.lanrinix.kx.R;
import cn.lanrinix.kx.mychannel.activity.ChannelKxlistActivity;
import cn.lanrinix.kx.mychannel.fragment.MainChannelFragment;
import cn.lanrinix.kx.user.activity.MainActivity;
import kx.channel.list.ChannelListFragment;
import testing.AppTest;
import testing.Rows;
import testing.User;

/**
 * J029 the main-channel home tab (tab 0) and J030 the my-channels tab (tab 1) of MainActivity.
 */
public class ChannelTabsTest extends AppTest {

    /** Taps the row of adapter position {@code position} (the tab-1 list has a header row first). */
    private static void clickRow(ListView list, int position) {
        User.tap(Rows.listRow(list, position).findViewById(R.id.content_view));
    }

    /** J029: tab 0 lists the main channels, shows the unread red dot in its title, opens a channel, marking it read, and unpins it. */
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

    /** J030: tab 1 pages the user's channels (page 1, 20 rows) and opens the unread one, marking it read. */
    @Test
    public void myChannelsTabListsAndOpensChannel() {
        signedIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(1);
        main.getSupportFragmentManager().executePendingTransactions();
        ChannelListFragment tab = (ChannelListFragment) main.getSupportFragmentManager().findFragmentByTag("MainMyChannelFragment");
        await(() -> tab.getChannelList().size() == 3);
        assertEquals("20", sent("yhpdxx/pagedQueryYhpdxxRes").params.get("rows"));

        clickRow(tab.getView().findViewById(R.id.listView), 1);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(ChannelKxlistActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getStringExtra("myChannelInfo").contains("YHPD1001"));
        await(() -> server.last("yhpdxx/doYydYhpdxx") != null);
        assertEquals("YHPD1001", sent("yhpdxx/doYydYhpdxx").params.get("ocYhpdbm"));
    }
}
