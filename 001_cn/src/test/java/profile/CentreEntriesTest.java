/*
 * Checks that the personal-centre entries and a circle's modules each start their own screen. Each
 * check pairs a list of triggers with a list of activity classes by index. It clears the recorded
 * starts, taps the trigger, and compares the started component. It then builds and sets up the
 * target activity from that same intent, so a screen that fails while starting fails the test.
 */
package profile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.lanrinix.kx.R;
import cn.lanrinix.kx.user.activity.MainActivity;
import cn.lanrinix.kx.zlty.activity.MyClassInfoActivity;
import cn.lanrinix.kx.zlty.activity.MyCompanyNewsActivity;
import cn.lanrinix.kx.zlty.activity.MyOfflineEventActivity;
import cn.lanrinix.kx.zlty.activity.ZltyGrzlMainActivity;
import cn.lanrinix.kx.zlty.activity.ZltyOfflineEventPointActivity;
import cn.lanrinix.kx.zlty.activity.ZltyOfflineEventPointInviteActivity;
import cn.lanrinix.kx.zlty.activity.cylefen.MyCyleFenApplyAuditActivity;
import cn.lanrinix.kx.zlty.activity.cylefen.MyCyleFenDetailActivity;
import cn.lanrinix.kx.zlty.activity.cylefen.MyCyleFenDetailInfoActivity;
import cn.lanrinix.kx.zlty.activity.cylefen.MyCyleFenEventAuditActivity;
import cn.lanrinix.kx.zlty.activity.cylefen.MyCyleFenEventListActivity;
import cn.lanrinix.kx.zlty.activity.cylefen.MyCyleFenEwmActivity;
import cn.lanrinix.kx.zlty.activity.cylefen.MyCyleFenGoodHasSaleActivity;
import cn.lanrinix.kx.zlty.activity.cylefen.MyCyleFenGoodManagerActivity;
import cn.lanrinix.kx.zlty.activity.cylefen.MyCyleFenListActivity;
import cn.lanrinix.kx.zlty.activity.cylefen.MyCyleFenMemberActivity;
import cn.lanrinix.kx.zlty.activity.cylefen.MyCyleFenNewsAuditActivity;
import cn.lanrinix.kx.zlty.activity.cylefen.MyCyleFenNewsManagerActivity;
import cn.lanrinix.kx.zlty.activity.cylefen.MyCyleFenPersonalGoodManageActivity;
import cn.lanrinix.kx.zlty.activity.cylefen.MyCyleFenSaleBuyHelpActivity;
import cn.lanrinix.kx.zlty.activity.cylefen.MyCyleFenUserInfoActivity;
import cn.lanrinix.kx.zlty.activity.vip.MyVipCardActivity;
import cn.lanrinix.kx.zlty.activity.vip.MyVipQuanYiEventActivity;
import cn.lanrinix.kx.zlty.activity.vip.MyVipTeamActivity;
import testing.AppTest;
import testing.User;

/** How a user reaches the profile, circle, card, class and event screens: the personal centre tab. */
public class CentreEntriesTest extends AppTest {

    /** Each entry of the personal centre opens its screen, and the screen starts with that intent. */
    @Test
    public void centreEntriesOpenTheirScreens() {
        // Signs in before MainActivity starts, so the centre tab can load the user's entries.
        signedIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(4);
        // the card, team and event-point entries show when the server grants them
        await(() -> main.findViewById(R.id.civ_vipmodel) != null
                && main.findViewById(R.id.civ_vipmodel).getVisibility() == View.VISIBLE
                && main.findViewById(R.id.civ_myteam).getVisibility() == View.VISIBLE
                && main.findViewById(R.id.civ_dwhd).getVisibility() == View.VISIBLE);

        // Each entry at index i is checked against screens[i], so the two arrays must stay the
        // same length and in the same order. Both hold nine items, and the loop runs over
        // entries.length.
        int[] entries = {R.id.info, R.id.civ_cbq, R.id.civ_gsxx, R.id.civ_vipmodel, R.id.civ_hyqy,
                R.id.civ_myteam, R.id.civ_bjxx, R.id.civ_xxhdyy, R.id.civ_dwhd};
        Class<?>[] screens = {ZltyGrzlMainActivity.class, MyCyleFenListActivity.class,
                MyCompanyNewsActivity.class, MyVipCardActivity.class, MyVipQuanYiEventActivity.class,
                MyVipTeamActivity.class, MyClassInfoActivity.class, MyOfflineEventActivity.class,
                ZltyOfflineEventPointActivity.class};
        for (int i = 0; i < entries.length; i++) {
            // Clears earlier starts, so the next line reads the intent from this tap alone.
            shadowOf(main).clearNextStartedActivities();
            User.tap(main.findViewById(entries[i]));
            Intent in = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), in.getComponent().getClassName());
            // asSubclass throws if a listed class is not an Activity. setup() runs the screen's
            // create, start and resume with the real intent.
            Robolectric.buildActivity(screens[i].asSubclass(android.app.Activity.class), in).setup();
        }
    }

    /**
     * "进入圈层" on a joined circle opens its home, whose modules (user/queryCpqQxsVer3) open the
     * circle's info, QR code, members, audits, events, articles, goods, sold orders, invitations,
     * the member's own info and goods, and mutual help.
     */
    @Test
    public void circleModulesOpenTheirScreens() {
        signedIn();
        // Ui.circleHome opens the home of circle QC001. The next line checks that its module query
        // named that circle.
        MyCyleFenDetailActivity home = Ui.circleHome();
        assertEquals("QC001", sent("user/queryCpqQxsVer3").params.get("ocCpqbm"));
        // Module labels are looked up under the activity's content root.
        View homeContent = home.findViewById(android.R.id.content);

        // Labels and screens are paired by index, with fourteen of each, so an insertion must go
        // into both arrays at the same place.
        String[] modules = {"圈层信息", "圈层二维码", "成员信息", "加入审核", "圈层活动", "活动审核", "文章管理",
                "文章审核", "商品管理", "已售订单", "活动邀约", "个人信息", "我的商品", "供求互助"};
        Class<?>[] screens = {MyCyleFenDetailInfoActivity.class, MyCyleFenEwmActivity.class,
                MyCyleFenMemberActivity.class, MyCyleFenApplyAuditActivity.class, MyCyleFenEventListActivity.class,
                MyCyleFenEventAuditActivity.class, MyCyleFenNewsManagerActivity.class, MyCyleFenNewsAuditActivity.class,
                MyCyleFenGoodManagerActivity.class, MyCyleFenGoodHasSaleActivity.class,
                ZltyOfflineEventPointInviteActivity.class, MyCyleFenUserInfoActivity.class,
                MyCyleFenPersonalGoodManageActivity.class, MyCyleFenSaleBuyHelpActivity.class};
        for (int i = 0; i < modules.length; i++) {
            shadowOf(home).clearNextStartedActivities();
            // Ui.clickText finds the module by its visible label, so renaming a label in the
            // layout breaks this lookup.
            Ui.clickText(homeContent, modules[i]);
            Intent next = shadowOf(home).getNextStartedActivity();
            // The module's label is the failure message, so a mismatch names the module that
            // opened the wrong screen.
            assertEquals(modules[i], screens[i].getName(), next.getComponent().getClassName());
            // Starting each screen with its real intent checks that it can read what the circle
            // home passes to it.
            Robolectric.buildActivity(screens[i].asSubclass(android.app.Activity.class), next).setup();
        }
    }
}
