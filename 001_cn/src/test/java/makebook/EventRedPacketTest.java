package makebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.lanrinix.kx.R;
import cn.lanrinix.kx.floorgoods.fragment.SaleEventFragment;
import cn.lanrinix.kx.mychannel.activity.hongbao.HongbaoEventActivity;
import cn.lanrinix.kx.qmk.activity.HongBaoActivity;
import cn.lanrinix.kx.sale.activity.SaleChannelListActivity;
import cn.lanrinix.kx.sale.activity.SaleProvideModeActivity;
import cn.lanrinix.kx.zlty.activity.ZltyEventCustomProvideActivity;
import cn.lanrinix.kx.zlty.activity.ZltyEventManagerActivity;
import testing.AppTest;
import testing.Rows;
import testing.Ways;
import testing.User;

/**
 * An event red packet in the red-packet list (hb/queryHbxx, type "00") opens the event's
 * red packets (hb/queryHdHbxxs); sharing the event hands its packets out to a group
 * (cptg/doJtlbhbff) under the event code, the part of the packet code before "_".
 */
public class EventRedPacketTest extends AppTest {

    @Test
    public void eventPacketsAreListedAndHandedOut() {
        Fixtures.signedInWithChannel();
        HongBaoActivity list = Robolectric.buildActivity(HongBaoActivity.class).setup().get();
        ListView rows = first(list.findViewById(android.R.id.content), ListView.class);
        await(() -> rows.getAdapter().getCount() == 2);
        // Row 0 is the event red packet: its "查看详情" opens the event.
        User.tap(Rows.listRow(rows, 0).findViewById(cn.lanrinix.kx.R.id.action_button));
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(HongbaoEventActivity.class.getName(), intent.getComponent().getClassName());

        HongbaoEventActivity activity = Robolectric.buildActivity(HongbaoEventActivity.class, intent).setup().get();
        RecyclerView packets = first(activity.findViewById(android.R.id.content), RecyclerView.class);
        await(() -> packets.getAdapter().getItemCount() == 2);
        assertEquals("HBFF1101_2", sent("hb/queryHdHbxxs").params.get("ocHbffpzbm"));

        User.tap(Ways.titleRight(activity));
        await(() -> server.last("cptg/doJtlbhbff") != null);
        assertEquals("HBFF1101", sent("cptg/doJtlbhbff").params.get("ocHdbm"));
    }

    /**
     * An event red packet to a channel: the event manager (personal centre, 活动管理) hands out a custom event
     * (自定义, 分发: cptg/doZdyHdxxFfcl); its red packet goes 卡信 → to one of the user's channels,
     * listed page by page (yhpdxx/pagedQueryYhpdxxRes); a tap asks for the channel's groups.
     */
    @Test
    public void eventIsHandedOutToAChannel() {
        signedIn();
        ZltyEventManagerActivity manager = Robolectric.buildActivity(ZltyEventManagerActivity.class,
                Ways.fromCentre(R.id.civ_hdxz, ZltyEventManagerActivity.class)).setup().get();
        ViewPager pager = first(manager, ViewPager.class);
        await(() -> pager.getAdapter() != null);
        User.tap(first(manager, TabLayout.class).getTabAt(2).view);
        SaleEventFragment custom = (SaleEventFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(2);
        RecyclerView events = first(custom.requireView(), RecyclerView.class);
        await(() -> events.getAdapter().getItemCount() == 2);
        drawn(manager);
        User.tap(Rows.row(events, 0).findViewById(R.id.tvStatus2));
        await(() -> shadowOf(manager).peekNextStartedActivity() != null);
        ZltyEventCustomProvideActivity provide = Robolectric.buildActivity(ZltyEventCustomProvideActivity.class,
                shadowOf(manager).getNextStartedActivity()).setup().get();
        User.tap(provide.findViewById(R.id.panel_first));
        User.tap(Ways.titleRight(provide));
        await(() -> shadowOf(provide).peekNextStartedActivity() != null);
        assertTrue(sent("cptg/doZdyHdxxFfcl").body.contains("\"ocHdbm\":\"HD7001\""));
        SaleProvideModeActivity mode = Robolectric.buildActivity(SaleProvideModeActivity.class,
                shadowOf(provide).getNextStartedActivity()).setup().get();
        User.tap(mode.findViewById(R.id.first_item));

        SaleChannelListActivity channels = Robolectric.buildActivity(SaleChannelListActivity.class,
                shadowOf(mode).getNextStartedActivity()).setup().get();
        RecyclerView list = first(channels, RecyclerView.class);
        await(() -> list.getAdapter().getItemCount() > 0);
        User.tap(Rows.row(list, 0).findViewById(R.id.ll_root));
        assertEquals("YHPD1001", sent("yhpdxx/queryYhpdKxGroups").params.get("ocYhpdbm"));
    }
}
