package profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import cn.lanrinix.kx.R;
import cn.lanrinix.kx.mychannel.activity.MemberListActivity;
import cn.lanrinix.kx.qmk.activity.AddressSelectActivity;
import cn.lanrinix.kx.sale.activity.SaleBuyGoodVipActivity;
import cn.lanrinix.kx.zlty.activity.MyClassCanJoinSchoolActivity;
import cn.lanrinix.kx.zlty.activity.MyClassHasJoinDetailActivity;
import cn.lanrinix.kx.zlty.activity.MyClassInfoActivity;
import cn.lanrinix.kx.zlty.activity.MyClassJoinAddSchoolActivity;
import cn.lanrinix.kx.zlty.activity.MyCompanyNewsActivity;
import cn.lanrinix.kx.zlty.activity.MyCompanyNewsEditActivity;
import cn.lanrinix.kx.zlty.activity.MyCompanyNewsEditCoverImageActivity;
import cn.lanrinix.kx.zlty.activity.MyCompanyNewsEditUpdateActivity;
import cn.lanrinix.kx.zlty.activity.MyOfflineEventActivity;
import cn.lanrinix.kx.zlty.activity.MyOrderChanPinZhuanRangActivity;
import cn.lanrinix.kx.zlty.activity.MyOfflineEventYuYueAddressActivity;
import cn.lanrinix.kx.zlty.activity.MyOfflineEventYuYueDateActivity;
import cn.lanrinix.kx.zlty.activity.MyVipDepositoryTakeActivity;
import cn.lanrinix.kx.zlty.activity.ZltyOfflineEventPointActivity;
import cn.lanrinix.kx.zlty.activity.cylefen.MyCyleFenListActivity;
import cn.lanrinix.kx.zlty.activity.vip.MyVipCardActivity;
import cn.lanrinix.kx.zlty.activity.vip.MyVipDepositoryActivity;
import cn.lanrinix.kx.zlty.activity.vip.MyVipFanFeiInfoActivity;
import cn.lanrinix.kx.zlty.activity.vip.MyVipFanFeiListActivity;
import cn.lanrinix.kx.zlty.activity.vip.MyVipHuoBanListActivity;
import cn.lanrinix.kx.zlty.activity.vip.MyVipQuanYiDetailActivity;
import cn.lanrinix.kx.zlty.activity.vip.MyVipQuanYiEventActivity;
import cn.lanrinix.kx.zlty.activity.vip.MyVipQuanYiFenFaManagerActivity;
import cn.lanrinix.kx.zlty.activity.vip.MyVipQuanYiZhuanShouActivity;
import cn.lanrinix.kx.zlty.activity.vip.MyVipTeamActivity;
import cn.lanrinix.kx.zlty.activity.vip.MyVipTeamDetailInfoActivity;
import cn.lanrinix.kx.zlty.activity.vip.MyVipTeamManagerActivity;
import cn.lanrinix.kx.zlty.dao.CompanyNewsDraftBean;
import cn.lanrinix.kx.zlty.dao.CompanyNewsDraftDao;
import cn.lanrinix.kx.zljx.activity.ZyxzMultiActivity;
import cn.lanrinix.kx.zlty.model.MyOfflineEventPointBean;
import cn.lanrinix.kx.zlty.model.UserChanPinQunBean;
import testing.AppTest;
import testing.Rows;
import testing.User;
import testing.Ways;

/**
 * The list screens the personal centre (and the card detail) open: each asks the server for its
 * first page with the keys it was opened with and shows the rows that come back.
 */
public class CentreListsTest extends AppTest {

    /** My circles, page 1 of cpxx/queryUserQcxxs with no type filter, both circles listed. */
    @Test
    public void circlesAreListed() {
        signedIn();
        MyCyleFenListActivity a = Robolectric.buildActivity(MyCyleFenListActivity.class,
                new Intent(Ui.app(), MyCyleFenListActivity.class)).setup().get();
        await(() -> Ui.rows(a) == 2);
        assertEquals("1", sent("cpxx/queryUserQcxxs").params.get("page"));
    }

    /**
     * Company news of the circle passed in: the local draft first, then pagedQueryWzxxs; the draft, given a
     * summary, goes on to its cover, whose row takes a photo, and 保存 publishes it (cptg/addWzxx).
     */
    @Test
    public void companyNewsOfTheCircle() throws Exception {
        MyCompanyNewsActivity a = companyNewsWithADraft();
        await(() -> server.last("cptg/pagedQueryWzxxs") != null);
        assertEquals("Q01", sent("cptg/pagedQueryWzxxs").params.get("ocCpqbm"));
        await(() -> Ui.rows(a) == 3);

        User.tap(Rows.row(Ui.list(a), 0));
        MyCompanyNewsEditActivity edit = Robolectric.buildActivity(MyCompanyNewsEditActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        Ui.writeArticle(edit, null, "草稿的摘要", null);
        User.tap(Ways.titleRight(edit));
        MyCompanyNewsEditCoverImageActivity cover = Robolectric.buildActivity(MyCompanyNewsEditCoverImageActivity.class,
                shadowOf(edit).getNextStartedActivity()).setup().get();
        Ui.pickPhoto(cover, cover.findViewById(R.id.imageContentLayout));
        User.tap(Ways.titleRight(cover));
        await(cover::isFinishing);
        String reqData = sent("cptg/addWzxx").params.get("reqData");
        assertTrue(reqData, reqData.contains("未发布的草稿") && reqData.contains("草稿的摘要") && reqData.contains("\"ocCpqbm\":\"Q01\""));
        assertTrue(sent("cptg/addWzxx").files.get(0).startsWith("file="));
    }

    /** Once the draft is deleted (删除, confirmed), the first row is the published article and opens in the editor. */
    @Test
    public void deletedDraftLeavesThePublishedNews() {
        MyCompanyNewsActivity a = companyNewsWithADraft();
        await(() -> Ui.rows(a) == 3);
        User.tap(Rows.row(Ui.list(a), 0).findViewById(R.id.mAppTextViewStatus));
        Ui.confirm();
        await(() -> Ui.rows(a) == 2);
        User.tap(Rows.row(Ui.list(a), 0));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MyCompanyNewsEditUpdateActivity.class.getName(), next == null ? null : next.getComponent().getClassName());
    }

    /** The signed-in user with a local draft opens the company news of circle Q01. */
    private static MyCompanyNewsActivity companyNewsWithADraft() {
        signedIn();
        CompanyNewsDraftBean draft = new CompanyNewsDraftBean();
        draft.setTitle("未发布的草稿");
        draft.setContent("<p>草稿内容</p>");
        draft.setDate(System.currentTimeMillis());
        new CompanyNewsDraftDao(Ui.app()).addNews(draft);
        android.app.Activity launcher = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        MyCompanyNewsActivity.Companion.start(launcher, "Q01");
        Intent in = org.robolectric.Shadows.shadowOf(launcher).getNextStartedActivity();
        return Robolectric.buildActivity(MyCompanyNewsActivity.class, in).setup().get();
    }

    /**
     * A published article of the circle opens in the editor with its title size, and 下一步 goes on to its
     * cover with that size (the editor refuses a size outside 1-72).
     */
    @Test
    public void publishedNewsGoesOnToItsCover() {
        signedIn();
        android.app.Activity launcher = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        MyCompanyNewsActivity.Companion.start(launcher, "Q01");
        MyCompanyNewsActivity a = Robolectric.buildActivity(MyCompanyNewsActivity.class,
                shadowOf(launcher).getNextStartedActivity()).setup().get();
        await(() -> Ui.rows(a) == 2);
        User.tap(Rows.row(Ui.list(a), 0));
        MyCompanyNewsEditUpdateActivity edit = Robolectric.buildActivity(MyCompanyNewsEditUpdateActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        await(() -> server.last("cptg/queryWzxxContent") != null);
        Ui.writeArticle(edit, null, "十一月新品发布会的回顾", null);
        User.tap(Ways.titleRight(edit));
        Intent cover = shadowOf(edit).getNextStartedActivity();
        assertEquals(MyCompanyNewsEditCoverImageActivity.class.getName(), cover == null ? null : cover.getComponent().getClassName());
    }

    /**
     * The card list (the personal centre's 会员卡) is asked for the first member product
     * (cpxx/queryHykCpqxxs gives Q01); 购买 opens the goods for that product's members.
     */
    @Test
    public void memberCardsOfFirstProduct() {
        signedIn();
        MyVipCardActivity a = Robolectric.buildActivity(MyVipCardActivity.class,
                Ways.fromCentre(R.id.civ_vipmodel, MyVipCardActivity.class)).setup().get();
        await(() -> server.last("hyk/queryUserHyksVer2") != null);
        assertEquals("Q01", sent("hyk/queryUserHyksVer2").params.get("ocCpqbm"));
        await(() -> Ui.rows(a) == 2);

        server.answer("cpqshop/queryAllKcgHykSjxxCpfls", "[{\"ocSjcpxbm\":\"SP3001\",\"ocShopbm\":\"S2001\","
                + "\"ocSjbm\":\"SJ3001\",\"ocSjcplx\":\"01\",\"vcSjmc\":\"会员体检套餐\",\"nCpje\":\"199.00\",\"ocCpqbm\":\"Q01\"}]");
        User.tap(Ways.titleRight(a));
        Intent buy = shadowOf(a).getNextStartedActivity();
        assertEquals(SaleBuyGoodVipActivity.class.getName(), buy.getComponent().getClassName());
        SaleBuyGoodVipActivity goods = Robolectric.buildActivity(SaleBuyGoodVipActivity.class, buy).setup().get();
        goods.getSupportFragmentManager().executePendingTransactions();
        await(() -> Ui.shows(goods, "会员体检套餐"));
        assertTrue(sent("cpqshop/queryAllKcgHykSjxxCpfls").body.contains("\"ocCpqbm\":\"Q01\""));
    }

    /**
     * The rebates of a card are its taken rights (hyk/queryUserHykYlqQys by card code); a rebate under way is
     * shared (分享, hyk/doHykQylyxxHykFxcl) with its title; a completed one offers 产品合伙人申请, which sends
     * the typed team name (hyk/doSqCphhr).
     */
    @Test
    public void rebatesOfACard() {
        signedIn();
        Intent in = MyVipFanFeiListActivity.Companion.createIntent(Ui.app(), "HYK001");
        MyVipFanFeiListActivity a = Robolectric.buildActivity(MyVipFanFeiListActivity.class, in).setup().get();
        await(() -> server.last("hyk/queryUserHykYlqQys") != null);
        assertEquals("HYK001", sent("hyk/queryUserHykYlqQys").params.get("ocHykbm"));
        await(() -> Ui.rows(a) == 1);

        User.tap(Rows.row(Ui.list(a), 0));
        MyVipFanFeiInfoActivity info = Robolectric.buildActivity(MyVipFanFeiInfoActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        await(() -> Ui.shows(info, "进行中"));
        User.tap(info.findViewById(R.id.tv_share));
        assertTrue(sent("hyk/doHykQylyxxHykFxcl").params.get("reqData").contains("邀请好友开卡得返费"));

        server.answer("hyk/queryHykQylyxxHykfx", "{\"vcFxzbt\":\"邀请好友开卡得返费\",\"ocWcbs\":\"1\",\"ocCjtdzt\":\"01\"}");
        User.tap(Rows.row(Ui.list(a), 0));
        MyVipFanFeiInfoActivity done = Robolectric.buildActivity(MyVipFanFeiInfoActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        await(() -> Ui.shows(done, "已完成"));
        User.tap(done.findViewById(R.id.tv_apply));
        User.type(ShadowDialog.getLatestDialog().findViewById(R.id.et_team_content), "城南返费团队");
        User.tap(ShadowDialog.getLatestDialog().findViewById(R.id.action_positive));
        assertEquals("城南返费团队", sent("hyk/doSqCphhr").params.get("vcTdmc"));
        await(() -> Ui.shows(done, "审核中"));
    }

    /** Partners under a card (cpxx/queryHykXjCpqUsers). */
    @Test
    public void partnersOfACard() {
        signedIn();
        Intent in = MyVipHuoBanListActivity.ListArgs.createIntent(Ui.app(), "HYK001");
        MyVipHuoBanListActivity a = Robolectric.buildActivity(MyVipHuoBanListActivity.class, in).setup().get();
        await(() -> Ui.rows(a) == 2);
        assertEquals("HYK001", sent("cpxx/queryHykXjCpqUsers").params.get("ocHykbm"));
    }

    /**
     * My teams (the personal centre's 我的团队), page 1 of hhr/queryUserHhrTdxxs; the owner of
     * a team edits its name and description from the team's menu (团队信息), and saving sends them
     * (hhr/updateHhrTdxxVer2).
     */
    @Test
    public void teamIsListedAndEdited() {
        signedIn();
        MyVipTeamActivity a = Robolectric.buildActivity(MyVipTeamActivity.class,
                Ways.fromCentre(R.id.civ_myteam, MyVipTeamActivity.class)).setup().get();
        await(() -> Ui.rows(a) == 1);
        assertEquals("1", sent("hhr/queryUserHhrTdxxs").params.get("page"));
        assertTrue(first(a, SmartRefreshLayout.class).getChildAt(0) instanceof RecyclerView);

        Ui.clickText(a.findViewById(android.R.id.content), "城南团队");
        MyVipTeamManagerActivity team = Robolectric.buildActivity(MyVipTeamManagerActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        await(() -> server.last("hhr/queryHhrTdxx") != null);
        User.tap(Ways.titleRight(team));
        ShadowLooper.idleMainLooper();
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        Ui.clickText(windows.get(windows.size() - 1), "团队信息");
        MyVipTeamDetailInfoActivity info = Robolectric.buildActivity(MyVipTeamDetailInfoActivity.class,
                shadowOf(team).getNextStartedActivity()).setup().get();
        Ui.type(info, R.id.item_team_name, "城南金牌团队");
        Ui.type(info, R.id.item_team_desc, "每周六活动");
        User.tap(Ways.titleRight(info));
        await(info::isFinishing);
        String reqData = sent("hhr/updateHhrTdxxVer2").params.get("reqData");
        assertTrue(reqData, reqData.contains("城南金牌团队") && reqData.contains("每周六活动") && reqData.contains("TD001"));
    }

    /**
     * My offline events (cpxx/queryXxhdxxs); the one still to book offers 去预约, which lists the service
     * points near the phone, then the picked point's times, and 预约, once confirmed, books the picked time
     * (cpxx/doXxhdYycl).
     */
    @Test
    public void offlineEventIsBooked() {
        signedIn();
        shadowOf(Ui.app()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
        android.location.LocationManager locations = (android.location.LocationManager) Ui.app().getSystemService(
                android.content.Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER, true);
        shadowOf(locations).simulateLocation(new android.location.Location(android.location.LocationManager.NETWORK_PROVIDER));
        MyOfflineEventActivity a = Robolectric.buildActivity(MyOfflineEventActivity.class,
                Ways.fromCentre(R.id.civ_xxhdyy, MyOfflineEventActivity.class)).setup().get();
        await(() -> Ui.rows(a) == 2);
        assertEquals("1", sent("cpxx/queryXxhdxxs").params.get("page"));
        android.widget.TextView book = Rows.row(Ui.list(a), 1).findViewById(R.id.tv_btn_left);
        assertEquals("去预约", book.getText().toString());
        User.tap(book);
        MyOfflineEventYuYueAddressActivity points = Robolectric.buildActivity(MyOfflineEventYuYueAddressActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        await(() -> Ui.rows(points) == 2);
        User.tap(Rows.row(Ui.list(points), 0));
        User.tap(Ways.titleRight(points));
        MyOfflineEventYuYueDateActivity times = Robolectric.buildActivity(MyOfflineEventYuYueDateActivity.class,
                shadowOf(points).getNextStartedActivity()).setup().get();
        await(() -> Ui.rows(times) == 2);
        User.tap(Rows.row(Ui.list(times), 0));
        User.tap(Ways.titleRight(times));
        Ui.confirm();
        await(times::isFinishing);
        String body = sent("cpxx/doXxhdYycl").body;
        assertTrue(body, body.contains("\"ocHdcybm\":\"HD002\"") && body.contains("\"ocZdbm\":\"ZD01\"")
                && body.contains("\"ocSjpzbm\":\"SJ001\""));
    }

    /** Event-point staff see the sessions of the first point, today's tab ("01"). */
    @Test
    public void eventPointSessionsOfToday() {
        signedIn();
        MyOfflineEventPointBean point = new MyOfflineEventPointBean();
        point.setOcZdbm("ZD01");
        point.setVcMc("城南站");
        Intent in = ZltyOfflineEventPointActivity.intentHelper.createIntent(Ui.app(), Collections.singletonList(point));
        ZltyOfflineEventPointActivity a = Robolectric.buildActivity(ZltyOfflineEventPointActivity.class, in).setup().get();
        await(() -> server.last("zdglfwq/queryFwyhXxfwdFwsjs") != null);
        assertEquals("ZD01", sent("zdglfwq/queryFwyhXxfwdFwsjs").params.get("ocZdbm"));
        assertEquals("01", sent("zdglfwq/queryFwyhXxfwdFwsjs").params.get("ocLx"));
        await(() -> Ui.rows(a) == 2);
    }

    /** The service events of the first member product; the first event's rights are listed. */
    @Test
    public void rightsOfTheFirstEvent() {
        signedIn();
        UserChanPinQunBean group = new UserChanPinQunBean();
        group.setOcCpqbm("Q01");
        group.setVcCpqmc("卡信会员");
        Intent in = MyVipQuanYiEventActivity.COMPANION.createIntent(Ui.app(), Collections.singletonList(group));
        MyVipQuanYiEventActivity a = Robolectric.buildActivity(MyVipQuanYiEventActivity.class, in).setup().get();
        await(() -> server.last("hyk/queryUserHykQyzs") != null && server.last("hyk/queryHykZtxx") != null);
        assertEquals("Q01", sent("hyk/queryHdHykxxs").params.get("ocCpqbm"));
        assertEquals("HYK001", sent("hyk/queryUserHykQyzs").params.get("ocHykbm"));
        assertEquals("HYK001", sent("hyk/queryHykZtxx").params.get("ocHykbm"));
    }

    /**
     * A joined class (我的 → 我的班级 → its row): on 班级成员 the grid's + cell picks a contact
     * (ZyxzMultiActivity), whom yhpdxx/doYqyhJrpd invites to the class (加入班级成功); 班级购 lists the class's goods.
     */
    @Test
    public void joinedClassInvitesAndListsItsGoods() {
        signedIn();
        MyClassInfoActivity classes = Robolectric.buildActivity(MyClassInfoActivity.class,
                Ways.fromCentre(R.id.civ_bjxx, MyClassInfoActivity.class)).setup().get();
        await(() -> Ui.rows(classes) == 2);
        User.tap(Rows.row(Ui.list(classes), 0).findViewById(R.id.ll_content));
        MyClassHasJoinDetailActivity a = Robolectric.buildActivity(MyClassHasJoinDetailActivity.class,
                shadowOf(classes).getNextStartedActivity()).setup().get();
        View tabs = a.findViewById(R.id.bottom_navigation);
        User.tap((View) withText(tabs, "班级成员").getParent().getParent());
        drawn(a);
        RecyclerView members = a.findViewById(R.id.rv_member);
        await(() -> members.getAdapter().getItemCount() == 5); // three members, + and -
        User.tap(Rows.row(members, 3));
        Ways.pickContact(a);
        String invited = sent("yhpdxx/doYqyhJrpd").body;
        assertTrue(invited, invited.contains("U0301") && invited.contains("ZY001"));
        await(() -> "加入班级成功".equals(ShadowToast.getTextOfLatestToast()));

        User.tap((View) withText(tabs, "班级购").getParent().getParent());
        drawn(a);
        RecyclerView goods = a.findViewById(R.id.rv_list);
        await(() -> goods != null && goods.getAdapter().getItemCount() == 2);
        User.see(Rows.row(goods, 0).findViewById(R.id.tv_goods_name));
    }

    /**
     * A joined class of ten members, and one of nine: its 班级成员 grid shows ten cells, the last two + (picks contacts
     * to invite, ZyxzMultiActivity) and - (the members' list to remove from, MemberListActivity from 2).
     */
    @Test
    public void classMembersGridEndsInPlusAndMinus() {
        signedIn();
        for (int count : new int[] {10, 9}) {
            StringBuilder members = new StringBuilder("{\"dshList\":[],\"actList\":[");
            for (int i = 0; i < count; i++) {
                members.append(i == 0 ? "" : ",").append("{\"ocYhbm\":\"U090").append(i).append("\",\"vcCync\":\"家长").append(i).append("\"}");
            }
            server.answer("yhpdxx/queryYhpdCyxx", members.append("]}").toString());
            MyClassHasJoinDetailActivity a = joinedClass().get();
            User.tap((View) withText(a.findViewById(R.id.bottom_navigation), "班级成员").getParent().getParent());
            drawn(a);
            RecyclerView grid = a.findViewById(R.id.rv_member);
            await(() -> grid.getAdapter().getItemCount() == 10);
            User.tap(Rows.row(grid, 8));
            assertEquals(ZyxzMultiActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
            User.tap(Rows.row(grid, 9));
            Intent minus = shadowOf(a).getNextStartedActivity();
            assertEquals(MemberListActivity.class.getName(), minus.getComponent().getClassName());
            assertEquals(2, minus.getIntExtra("from", -1));
        }
    }

    /**
     * A joined class turned (the system makes the screen anew) on its 设置 tab: the tabs come back with their class,
     * 设置 showing its name and the nickname that xsfw/queryBjxxSzxx gives for ZY001 again, 班级成员 its three members.
     */
    @Test
    public void joinedClassOutlivesATurn() {
        signedIn();
        ActivityController<MyClassHasJoinDetailActivity> turned = joinedClass();
        User.tap((View) withText(turned.get().findViewById(R.id.bottom_navigation), "设置").getParent().getParent());
        drawn(turned.get());
        await(() -> Ui.shows(turned.get(), "小明家长"));
        server.clearCalls();
        turned.recreate();
        MyClassHasJoinDetailActivity a = turned.get();
        assertEquals("ZY001", sent("xsfw/queryBjxxSzxx").params.get("ocZymxbm"));
        await(() -> Ui.shows(a, "三年级二班") && Ui.shows(a, "小明家长"));
        User.tap((View) withText(a.findViewById(R.id.bottom_navigation), "班级成员").getParent().getParent());
        drawn(a);
        RecyclerView grid = a.findViewById(R.id.rv_member);
        await(() -> grid.getAdapter().getItemCount() == 5);
        User.see(withText(Rows.row(grid, 2), "小红爸爸"));
    }

    /** 我的 → 我的班级 → the first class's row: the class's screen, as the user opens it. */
    private static ActivityController<MyClassHasJoinDetailActivity> joinedClass() {
        MyClassInfoActivity classes = Robolectric.buildActivity(MyClassInfoActivity.class,
                Ways.fromCentre(R.id.civ_bjxx, MyClassInfoActivity.class)).setup().get();
        await(() -> Ui.rows(classes) == 2);
        User.tap(Rows.row(Ui.list(classes), 0).findViewById(R.id.ll_content));
        return Robolectric.buildActivity(MyClassHasJoinDetailActivity.class, shadowOf(classes).getNextStartedActivity()).setup();
    }

    /**
     * 我的 → 会员卡 → 我的仓库 lists the stored orders, what is left being bought minus distributed;
     * 邮寄给好友 a good that needs an address (ocQjfs 01): 确定 is off until an address is chosen under
     * 收货地址, and then posts the good to it (ddgl/doLqWdckOrder).
     */
    @Test
    public void warehouseGoodIsPostedToAnAddress() {
        signedIn();
        MyVipCardActivity cards = Robolectric.buildActivity(MyVipCardActivity.class,
                Ways.fromCentre(R.id.civ_vipmodel, MyVipCardActivity.class)).setup().get();
        await(() -> Ui.rows(cards) == 2 && ((ImageView) Rows.row(Ui.list(cards), 1).findViewById(R.id.iv_image)).getDrawable() != null);
        User.tap(Rows.row(Ui.list(cards), 1));
        MyVipDepositoryActivity a = Robolectric.buildActivity(MyVipDepositoryActivity.class,
                shadowOf(cards).getNextStartedActivity()).setup().get();
        await(() -> Ui.rows(a) == 1 && Ui.shows(a, "购买/剩余数量：5/4"));
        assertEquals("1", sent("ddgl/pagedQueryWdckOrders").params.get("page"));
        User.tap(Rows.row(Ui.list(a), 0).findViewById(R.id.btnPay));
        MyVipDepositoryTakeActivity take = Robolectric.buildActivity(MyVipDepositoryTakeActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        assertFalse(Ways.titleRight(take).isEnabled());
        User.tap(take.findViewById(R.id.item_choice_address));
        Intent pick = shadowOf(take).getNextStartedActivity();
        AddressSelectActivity addresses = Robolectric.buildActivity(AddressSelectActivity.class, pick).setup().get();
        await(() -> Ui.rows(addresses) == 2);
        User.tap(Rows.row(Ui.list(addresses), 0));
        shadowOf(take).receiveResult(pick, Activity.RESULT_OK, shadowOf(addresses).getResultIntent());
        User.tap(Ways.titleRight(take));
        await(take::isFinishing);
        assertTrue(sent("ddgl/doLqWdckOrder").body.contains("\"ocDzbm\":\"DZ001\""));
    }

    /**
     * 转让 from the warehouse (我的 → 会员卡 → 我的仓库): what is left of the good (10 bought, 4 given out) goes
     * out at the price the user types under 转让单价 (ddgl/addOrderFfxx, claim type 09), not at the preset one.
     */
    @Test
    public void storedGoodIsTransferredAtATypedPrice() {
        signedIn();
        MyVipCardActivity cards = Robolectric.buildActivity(MyVipCardActivity.class,
                Ways.fromCentre(R.id.civ_vipmodel, MyVipCardActivity.class)).setup().get();
        await(() -> Ui.rows(cards) == 2);
        User.tap(Rows.row(Ui.list(cards), 1));
        MyVipDepositoryActivity a = Robolectric.buildActivity(MyVipDepositoryActivity.class,
                shadowOf(cards).getNextStartedActivity()).setup().get();
        await(() -> Ui.rows(a) == 1);
        User.tap(Rows.row(Ui.list(a), 0).findViewById(R.id.btnShare));
        MyOrderChanPinZhuanRangActivity transfer = Robolectric.buildActivity(MyOrderChanPinZhuanRangActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        await(() -> Ui.shows(transfer, "当前订单商品总数量10个，可转让数量6个"));
        User.see(transfer.findViewById(R.id.labelOne));
        User.type(transfer.findViewById(R.id.editTextTwo), "2");
        User.see(withText(transfer.findViewById(R.id.footerLayout), "转让单价"));
        User.type(transfer.findViewById(R.id.decimalEditText), "25.50");
        User.tap(Ways.titleRight(transfer));
        String reqData = sent("ddgl/addOrderFfxx").params.get("reqData");
        assertTrue(reqData, reqData.contains("\"ocLqlx\":\"09\"") && reqData.contains("\"nZrje\":\"25.50\"")
                && reqData.contains("\"nSl\":\"6\""));
    }

    /**
     * My classes, 30 a page from xsfw/pagedQueryUserXsZyxxItemDzyxs; 加入 lists the schools, and a school
     * that isn't there is sent with its typed name and the place picked on the map (xsfw/addDzyxApp).
     */
    @Test
    public void classesAreListedAndASchoolIsAdded() {
        signedIn();
        Ui.mapConsent();
        MyClassInfoActivity a = Robolectric.buildActivity(MyClassInfoActivity.class,
                new Intent(Ui.app(), MyClassInfoActivity.class)).setup().get();
        await(() -> Ui.rows(a) == 2);
        assertEquals("30", sent("xsfw/pagedQueryUserXsZyxxItemDzyxs").params.get("rows"));

        User.tap(Ways.titleRight(a));
        MyClassCanJoinSchoolActivity schools = Robolectric.buildActivity(MyClassCanJoinSchoolActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        User.tap(schools.findViewById(R.id.titleText));
        MyClassJoinAddSchoolActivity form = Robolectric.buildActivity(MyClassJoinAddSchoolActivity.class,
                shadowOf(schools).getNextStartedActivity()).setup().get();
        Ui.type(form, R.id.item_name, "深圳大学附属实验小学");
        Ui.pickPlace(form, form.findViewById(R.id.item_address), "深圳大学");
        User.tap(Ways.titleRight(form));
        await(form::isFinishing);
        String body = sent("xsfw/addDzyxApp").body;
        assertTrue(body, body.contains("\"vcMc\":\"深圳大学附属实验小学\"") && body.contains("深圳大学"));
    }

    /**
     * A right of a card group (the personal centre's 会员权益, then the group's list) is put
     * up for resale (转售) with a typed title, description and count, to the channels
     * (hyk/doHykQyzsxxFxcl); the rights a card has shared or resold are listed (hyk/queryHykQyzsxxs).
     */
    @Test
    public void rightIsResoldAndSharedRightsListed() {
        signedIn();
        server.answer("hyk/queryUserHykQyzs", "[{\"ocQyzbm\":\"QYZ05\",\"ocZt\":\"02\",\"ocQylx\":\"05\",\"vcMc\":\"转售权益\"}]");
        MyVipQuanYiEventActivity events = Robolectric.buildActivity(MyVipQuanYiEventActivity.class,
                Ways.fromCentre(R.id.civ_hyqy, MyVipQuanYiEventActivity.class)).setup().get();
        RecyclerView groups = events.findViewById(R.id.recycler_top);
        await(() -> server.last("hyk/queryHykZtxx") != null && groups.getAdapter().getItemCount() == 1);
        User.tap(Rows.row(groups, 0).findViewById(R.id.tv_get));
        MyVipQuanYiDetailActivity rights = Robolectric.buildActivity(MyVipQuanYiDetailActivity.class,
                shadowOf(events).getNextStartedActivity()).setup().get();
        await(() -> Ui.rows(rights) == 2);
        RecyclerView list = Ui.list(rights);
        assertFalse(Rows.row(list, 0).findViewById(R.id.btn_buy).isShown());
        list.scrollToPosition(1); // the second right, scrolled to on the screen
        ShadowLooper.idleMainLooper();
        User.tap(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btn_buy));
        MyVipQuanYiZhuanShouActivity resale = Robolectric.buildActivity(MyVipQuanYiZhuanShouActivity.class,
                shadowOf(rights).getNextStartedActivity()).setup().get();
        Ui.type(resale, R.id.item_five, "书法课转给好友");
        Ui.type(resale, R.id.item_one, "周末班，名额有限");
        User.type(resale.findViewById(R.id.name_input), "2");
        View channel = resale.findViewById(R.id.left_layout);
        User.tap(channel);
        assertTrue(((CheckBox) channel.findViewById(R.id.first_checkbox)).isChecked());
        User.tap(Ways.titleRight(resale));
        await(resale::isFinishing);
        String reqData = sent("hyk/doHykQyzsxxFxcl").params.get("reqData");
        assertTrue(reqData, reqData.contains("\"vcFxzbt\":\"书法课转给好友\"") && reqData.contains("\"vcFxmsxx\":\"周末班，名额有限\"")
                && reqData.contains("\"ocQybm\":\"QY002\"") && reqData.contains("\"ocFxlx\":\"03\""));

        Intent in = MyVipQuanYiFenFaManagerActivity.Companion.newIntent(Ui.app(), "HYK001", "");
        MyVipQuanYiFenFaManagerActivity a = Robolectric.buildActivity(MyVipQuanYiFenFaManagerActivity.class, in).setup().get();
        await(() -> Ui.rows(a) == 1);
        assertEquals("HYK001", sent("hyk/queryHykQyzsxxs").params.get("ocHykbm"));
    }
}
