/*
 * Robolectric tests that open the circle goods screens and check the requests a stub server
 * records. Each test signs in, builds an activity from an intent, waits until a given path has
 * been recorded, and then reads that call's parameters or body. A screen started by a tap is found
 * through the shadow's next started activity and is then built in turn. Reading that intent takes
 * it off the queue, so each tap is followed by exactly one read. After a tab switch the test draws
 * or idles the main looper before it asserts anything about the new tab.
 */
package profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import cn.lanrinix.kx.R;
import cn.lanrinix.kx.sale.activity.SaleBuyGoodCyleFenActivity;
import cn.lanrinix.kx.zlty.activity.cylefen.MyCyleFenBuyHelpGoodListActivity;
import cn.lanrinix.kx.zlty.activity.cylefen.MyCyleFenGoodManagerActivity;
import cn.lanrinix.kx.zlty.activity.cylefen.MyCyleFenMemberActivity;
import cn.lanrinix.kx.zlty.activity.cylefen.MyCyleFenMemberInfoActivity;
import cn.lanrinix.kx.zlty.activity.cylefen.MyCyleFenPublishBuyHelpActivity;
import cn.lanrinix.kx.zlty.activity.cylefen.MyCyleFenSaleBuyHelpActivity;
import cn.lanrinix.kx.zlty.activity.cylefen.MyCyleFenSaleHelpHasSaleActivity;
import cn.lanrinix.kx.zlty.activity.cylefen.MyCyleFenDetailActivity;
import testing.Rows;
import testing.AppTest;
import testing.Ways;
import testing.User;

/** Circle mutual help; circle goods management. */

public class CircleGoodsTest extends AppTest {

    /** The first tab asks qcxx/queryQcxxSjcpxxs for the circle's goods with status "01". */
    @Test
    public void goodsToAuditAreAsked() {
        // The sign-in comes before the activity is built because setup() runs create, start and
        // resume, so anything the screen reads at startup must already be in place.
        signedIn();
        Robolectric.buildActivity(MyCyleFenGoodManagerActivity.class,
                MyCyleFenGoodManagerActivity.Companion.getStartActIntent(Ui.app(), "QC002")).setup().get();
        // Polling until the stub has recorded the call avoids reading parameters of a call that
        // does not exist yet.
        await(() -> server.last("qcxx/queryQcxxSjcpxxs") != null);
        assertEquals("QC002", sent("qcxx/queryQcxxSjcpxxs").params.get("ocQcbm"));
        assertEquals("01", sent("qcxx/queryQcxxSjcpxxs").params.get("ocLx"));
    }

    /**
     * The circle home's 商品管理, on its 已售出 tab, turned (the system makes the screen anew): the tabs come back
     * with their circle, the sold orders (qcxx/queryQcxsOrders) and the goods to audit ("01") asked again.
     */
    @Test
    public void goodsManagementOutlivesATurn() {
        signedIn();
        // The controller is kept, not just the activity, because recreate() is called on it later
        // to rebuild the screen as a rotation would.
        ActivityController<MyCyleFenGoodManagerActivity> goods = Robolectric.buildActivity(MyCyleFenGoodManagerActivity.class,
                Ui.fromCircleHome(Ui.circleHome(), "商品管理", MyCyleFenGoodManagerActivity.class)).setup();
        await(() -> server.last("qcxx/queryQcxxSjcpxxs") != null);
        // Tab index 3 is the fourth tab, the one the doc comment calls 已售出. drawn lets its content
        // lay out so that the sold-orders query is made.
        User.tap(first(goods.get(), TabLayout.class).getTabAt(3).view);
        drawn(goods.get());
        await(() -> server.last("qcxx/queryQcxsOrders") != null);
        // Clearing the recorded calls before recreate() means any queryQcxsOrders or
        // queryQcxxSjcpxxs seen afterwards comes from the rebuilt screen, not the one before the
        // turn.
        server.clearCalls();
        goods.recreate();
        // After the rebuild the sold-orders query must carry QC001, the circle the home screen
        // passed in, so the circle survives through saved state.
        assertEquals("QC001", sent("qcxx/queryQcxsOrders").params.get("ocQcbm"));
        // Going back to tab 0 after the turn checks that the first tab also kept its circle and
        // its status "01".
        User.tap(first(goods.get(), TabLayout.class).getTabAt(0).view);
        drawn(goods.get());
        assertEquals("QC001", sent("qcxx/queryQcxxSjcpxxs").params.get("ocQcbm"));
        assertEquals("01", sent("qcxx/queryQcxxSjcpxxs").params.get("ocLx"));
    }

    /**
     * The circle home's 供求互助 opens on the supply posts (qcxx/queryQchzGyxxs); on the buy
     * tab, 发布 opens the buy-post form, whose typed title, keywords, prices and text go out with
     * the picked subclass (qcxx/addQchzQgxx).
     */
    @Test
    public void buyPostIsPublished() {
        signedIn();
        MyCyleFenSaleBuyHelpActivity help = Robolectric.buildActivity(MyCyleFenSaleBuyHelpActivity.class,
                Ui.fromCircleHome(Ui.circleHome(), "供求互助", MyCyleFenSaleBuyHelpActivity.class)).setup().get();
        await(() -> server.last("qcxx/queryQchzGyxxs") != null);
        assertEquals("QC001", sent("qcxx/queryQchzGyxxs").params.get("ocQcbm"));
        // The supply list's first request asks for page "1".
        assertEquals("1", sent("qcxx/queryQchzGyxxs").params.get("page"));

        User.tap(first(help, TabLayout.class).getTabAt(1).view);
        // Idling lets the tab change settle, so the title's right action is the buy tab's 发布.
        ShadowLooper.idleMainLooper();
        User.tap(Ways.titleRight(help));
        Intent form = shadowOf(help).getNextStartedActivity();
        assertEquals(MyCyleFenPublishBuyHelpActivity.class.getName(), form.getComponent().getClassName());
        MyCyleFenPublishBuyHelpActivity post = Robolectric.buildActivity(MyCyleFenPublishBuyHelpActivity.class, form).setup().get();
        Ui.type(post, R.id.item_title, "求购二手课桌");
        Ui.type(post, R.id.item_key_desc, "课桌");
        Ui.type(post, R.id.item_price_min, "50");
        Ui.type(post, R.id.item_price_max, "120");
        Ui.type(post, R.id.item_desc, "需要两张，九成新以上");
        User.tap(post.findViewById(R.id.item_xiao_lei));
        Intent pick = shadowOf(post).getNextStartedActivity();
        // The subclass picker is never built. Its answer is fed straight back with code XL01 under
        // "data" and name 课桌椅 under "data1", and the body must then carry "ocCpxlbm":"XL01".
        shadowOf(post).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("data", "XL01").putExtra("data1", "课桌椅"));

        User.tap(Ways.titleRight(post));
        // The form finishes only after submitting, so by the time it is finishing the add request
        // has been recorded.
        await(post::isFinishing);
        String body = sent("qcxx/addQchzQgxx").body;
        // The prices are matched as JSON strings "50" and "120", so the form sends the typed text
        // rather than numbers.
        assertTrue(body, body.contains("求购二手课桌") && body.contains("\"ocCpxlbm\":\"XL01\"") && body.contains("课桌")
                && body.contains("\"nCpjeMin\":\"50\"") && body.contains("\"nCpjeMax\":\"120\"") && body.contains("需要两张，九成新以上"));
    }

    /**
     * A supply post's 已售商品清单 lists its orders (qcxx/queryQchzxsOrders), a buy post the goods on offer
     * for it (cpxx/queryQchzKcgSjxxCpfls), and a member's 商品清单 that member's goods (cpxx/queryQcxxKcgSjxxCpfls).
     */
    @Test
    public void helpPostsAndMembersListTheirGoods() {
        signedIn();
        // The same circle home is reused to open both 供求互助 and 成员信息.
        MyCyleFenDetailActivity home = Ui.circleHome();
        MyCyleFenSaleBuyHelpActivity help = Robolectric.buildActivity(MyCyleFenSaleBuyHelpActivity.class,
                Ui.fromCircleHome(home, "供求互助", MyCyleFenSaleBuyHelpActivity.class)).setup().get();
        await(() -> Ui.shows(help, "已售商品清单"));
        Ui.clickText(help.findViewById(android.R.id.content), "已售商品清单");
        MyCyleFenSaleHelpHasSaleActivity sold = Robolectric.buildActivity(MyCyleFenSaleHelpHasSaleActivity.class,
                shadowOf(help).getNextStartedActivity()).setup().get();
        await(() -> Ui.rows(sold) == 2);
        User.tap(first(help, TabLayout.class).getTabAt(1).view);
        // Waiting for the buy post's title and then drawing makes sure its row exists and is laid
        // out before it is clicked.
        await(() -> Ui.shows(help, "求购儿童书包"));
        drawn(help);
        Ui.clickText(help.findViewById(android.R.id.content), "求购儿童书包");
        MyCyleFenBuyHelpGoodListActivity offered = Robolectric.buildActivity(MyCyleFenBuyHelpGoodListActivity.class,
                shadowOf(help).getNextStartedActivity()).setup().get();
        await(() -> Ui.shows(offered, "儿童双肩书包") && Ui.shows(offered, "卡通书包套装"));

        MyCyleFenMemberActivity members = Robolectric.buildActivity(MyCyleFenMemberActivity.class,
                Ui.fromCircleHome(home, "成员信息", MyCyleFenMemberActivity.class)).setup().get();
        await(() -> Ui.rows(members) == 2);
        // Row index 1 is the second of the two members listed.
        User.tap(Rows.row(Ui.list(members), 1));
        MyCyleFenMemberInfoActivity member = Robolectric.buildActivity(MyCyleFenMemberInfoActivity.class,
                shadowOf(members).getNextStartedActivity()).setup().get();
        await(() -> Ui.shows(member, "商品清单"));
        Ui.clickText(member.findViewById(android.R.id.content), "商品清单");
        SaleBuyGoodCyleFenActivity goods = Robolectric.buildActivity(SaleBuyGoodCyleFenActivity.class,
                shadowOf(member).getNextStartedActivity()).setup().get();
        await(() -> Ui.shows(goods, "成语故事绘本") && Ui.shows(goods, "少儿百科全书"));
    }
}
