package shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import cn.lanrinix.common.application.CustomApplication;
import cn.lanrinix.common.widget.ComListItemView;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.sale.activity.SaleCPOrderDetailActivity;
import cn.lanrinix.kx.sale.activity.SaleChanPinElectResultActivity;
import cn.lanrinix.kx.sale.activity.SaleEventHBShareModeActivity;
import cn.lanrinix.kx.sale.activity.SaleEventHBTrackBatchActivity;
import cn.lanrinix.kx.sale.activity.SaleEventHBUserYuyueActivity;
import cn.lanrinix.kx.sale.activity.SaleEventHongbaoTrackActivity;
import cn.lanrinix.kx.sale.activity.SaleJiShouMyShopActivity;
import cn.lanrinix.kx.sale.activity.SaleJiShouMyShopJiDianAccountActivity;
import cn.lanrinix.kx.sale.activity.SaleJiShouMyShopMainApplyActivity;
import cn.lanrinix.kx.sale.activity.SaleOrderStatisticalInfoActivity;
import cn.lanrinix.kx.sale.activity.SaleQualificationApplyActivity;
import cn.lanrinix.kx.sale.activity.SaleQualificationApplySubmitActivity;
import cn.lanrinix.kx.sale.activity.SaleQualificationGroupListActivity;
import cn.lanrinix.kx.sale.activity.SaleQualificationOrderActivity;
import cn.lanrinix.kx.sale.activity.SaleQualificationTeamUserActivity;
import cn.lanrinix.kx.sale.activity.SaleTeamUserRecommendActivity;
import cn.lanrinix.kx.sale.activity.SaleTiJianHospitalListActivity;
import cn.lanrinix.kx.sale.activity.SaleToolsActivity;
import cn.lanrinix.kx.sale.activity.SaleUserIdCardInputActivity;
import cn.lanrinix.kx.sale.fragment.SaleEventHBTrackFragment;
import cn.lanrinix.kx.zljx.activity.ZyxzMultiActivity;
import testing.AppTest;
import testing.Rows;
import testing.User;
import testing.Ways;

/** My shop; sales qualification and recommend; a service product's order; red-packet product tracking. */
public class SellerTest extends AppTest {

    /**
     * My shop, each of its six tabs looked at, turned (the system makes the screen anew) on the last: the tabs come
     * back with the shop's code, the last asking for the orders done (cpqshop/queryStdzzOrders, "2") and the first,
     * tapped, for the shop's subclasses (cpqshop/queryKcgCpxlxxs).
     */
    @Test
    public void myShopOutlivesATurn() {
        signedIn();
        ActivityController<SaleJiShouMyShopActivity> shop = Robolectric.buildActivity(SaleJiShouMyShopActivity.class,
                Ways.fromCentre(R.id.civ_dpgl, SaleJiShouMyShopActivity.class)).setup();
        TabLayout tabs = first(shop.get(), TabLayout.class);
        await(() -> tabs.getTabCount() == 6);
        for (int tab = 1; tab < 6; tab++) {
            User.tap(tabs.getTabAt(tab).view);
            drawn(shop.get());
        }
        await(() -> server.last("cpqshop/queryStdzzOrders") != null);
        server.clearCalls();
        shop.recreate();
        assertEquals("S1001", sent("cpqshop/queryStdzzOrders").params.get("ocShopbm"));
        assertEquals("2", sent("cpqshop/queryStdzzOrders").params.get("ocLx"));
        User.tap(first(shop.get(), TabLayout.class).getTabAt(0).view);
        drawn(shop.get());
        assertEquals("S1001", sent("cpqshop/queryKcgCpxlxxs").params.get("ocShopbm"));
    }

    /**
     * The first of the user's shops is opened; its goods and order counts title the tabs,
     * and a shop that takes orders (ocStbs "1") also gets the two order tabs; the user switches to
     * another of the shops; its 首页申请 resends a turned-down application as typed anew.
     */
    @Test
    public void myShopTabsCarryTheCounts() {
        signedIn();
        server.answer("cpqshop/queryUserShops", "[{\"ocShopbm\":\"S1001\",\"vcNc\":\"晓明的小店\",\"ocStbs\":\"1\"},"
                + "{\"ocShopbm\":\"S1002\",\"vcNc\":\"晓明的书店\",\"ocStbs\":\"0\"}]");
        SaleJiShouMyShopActivity a = Robolectric.buildActivity(SaleJiShouMyShopActivity.class,
                Ways.fromCentre(R.id.civ_dpgl, SaleJiShouMyShopActivity.class)).setup().get();
        await(() -> server.last("cpqshop/queryShopOrderTjxx") != null);
        assertEquals("S1001", sent("cpqshop/queryShopTjxx").params.get("ocShopbm"));
        TabLayout tabs = first(a, TabLayout.class);
        await(() -> tabs.getTabCount() == 6);
        assertEquals("上架商品(3)", tabs.getTabAt(0).getText().toString());
        assertEquals("审核商品(1)", tabs.getTabAt(1).getText().toString());
        assertEquals("待处理(4)", tabs.getTabAt(4).getText().toString());

        // the shop's name under the title lists the user's shops (its tap is bound half a second
        // after the screen opens); the second one is switched to
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        User.tap(a.getTitleHeadFragment().getSecondTitleText());
        ShadowLooper.idleMainLooper();
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        RecyclerView shops = first(windows.get(windows.size() - 1), RecyclerView.class);
        server.clearCalls();
        User.tap(Rows.row(shops, 1));
        assertEquals("S1002", sent("cpqshop/queryShopTjxx").params.get("ocShopbm"));
        // the new tabs are the new shop's: the first one's goods page asks for its goods
        assertEquals("S1002", sent("cpqshop/queryShopSjxxCpfls").params.get("ocShopbm"));

        // the title's menu opens the shop's 绩点账户 and, once more, its 首页申请
        User.tap(Ways.titleRight(a));
        User.tap(topWindow().findViewById(R.id.reconsitution_pos_account));
        assertEquals(SaleJiShouMyShopJiDianAccountActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        long apart = System.currentTimeMillis() + 600; // the title drops a tap within 500 ms of the last
        await(() -> System.currentTimeMillis() > apart);
        User.tap(Ways.titleRight(a));
        User.tap(topWindow().findViewById(R.id.reconsitution_shop_ikown));
        Intent apply = shadowOf(a).getNextStartedActivity();
        assertEquals(SaleJiShouMyShopMainApplyActivity.class.getName(), apply.getComponent().getClassName());

        // a turned-down application: the text typed anew under 申请信息 turns 重新提交 on, which sends it
        server.answer("cpqshop/querySyShopxx", "{\"dtSqsj\":\"2026-12-05 10:00:00\",\"vcSqmsxx\":\"\",\"ocZt\":\"03\",\"vcShxx\":\"信息不全\"}");
        SaleJiShouMyShopMainApplyActivity main = Robolectric.buildActivity(SaleJiShouMyShopMainApplyActivity.class, apply).setup().get();
        TextView resend = main.getTitleHeadFragment().getRightText();
        await(() -> "重新提交".contentEquals(resend.getText()));
        assertFalse(resend.isEnabled());
        ComListItemView info = main.findViewById(R.id.item_apply_info);
        assertEquals("申请信息", info.getItemLeftName());
        User.type(info.findViewById(R.id.et_content), "店里有新米上架");
        User.tap(resend);
        await(() -> "店铺首页推广申请已提交".equals(Shop.toast()));
        assertTrue(sent("cpqshop/doSqSyShopxx").body.contains("\"vcSqmsxx\":\"店里有新米上架\""));
    }

    private static View topWindow() {
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        return windows.get(windows.size() - 1);
    }

    /**
     * A circle of the list opens its sales qualification, where no shop code is had; under
     * 我的团队, 团队人数 lists the team, 订单统计 the months and a month its orders, 团队销售金额 the
     * team, a member's months and a month its orders, each asked with the circle code; 申请级别
     * sends the typed reason and a picked screenshot (cpxx/doCpHhrjbSqxx) and reads the answer.
     */
    @Test
    public void qualificationOfACircle() throws Exception {
        signedIn();
        server.answer("cpxx/queryCpqUserXszg", "{\"ocYhjb\":\"01\",\"vcYhjb\":\"推广员\",\"vcSqyhjb\":\"合伙人\","
                + "\"ocSqyhjb\":\"02\",\"ocSqzt\":\"00\",\"nMaxYxwjsl\":3}");
        SaleQualificationGroupListActivity circles = Robolectric.buildActivity(SaleQualificationGroupListActivity.class,
                Ways.fromCentre(R.id.civ_pzfz, SaleQualificationGroupListActivity.class)).setup().get();
        RecyclerView list = circles.findViewById(R.id.recycler_list);
        await(() -> Shop.rows(list) == 2);
        User.tap(Rows.row(list, 1));
        SaleQualificationApplyActivity a = opened(circles, SaleQualificationApplyActivity.class);
        await(() -> server.last("cpxx/queryCpqHhrTjxx") != null);
        User.tap(a.findViewById(R.id.section2));
        User.tap(a.findViewById(R.id.item_level));
        opened(a, SaleQualificationTeamUserActivity.class);
        assertEquals("CPQ02", sent("cpxx/pagedQueryAllTdcyxxs").params.get("ocCpqbm"));
        User.tap(a.findViewById(R.id.item_team_bonus));
        SaleOrderStatisticalInfoActivity months = opened(a, SaleOrderStatisticalInfoActivity.class);
        assertEquals("CPQ02", sent("ddgl/queryHhrDdydtjxx").params.get("ocCpqbm"));
        openFirstMonth(months);
        assertTrue(sent("ddgl/pagedQueryHhrOrders").body.contains("\"ocCpqbm\":\"CPQ02\""));
        User.tap(a.findViewById(R.id.item_team_total_sale_money));
        SaleQualificationTeamUserActivity team = opened(a, SaleQualificationTeamUserActivity.class);
        RecyclerView members = first(team, RecyclerView.class);
        await(() -> Shop.rows(members) == 2);
        User.tap(Rows.row(members, 0));
        SaleOrderStatisticalInfoActivity memberMonths = opened(team, SaleOrderStatisticalInfoActivity.class);
        assertEquals("CPQ02", sent("ddgl/queryHhrTdcyDdydtjxx").params.get("ocCpqbm"));
        openFirstMonth(memberMonths);
        assertTrue(sent("ddgl/pagedQueryTdcyOrders").body.contains("\"ocCpqbm\":\"CPQ02\""));

        User.tap(a.findViewById(R.id.item_team_user_number));
        SaleQualificationApplySubmitActivity submit = opened(a, SaleQualificationApplySubmitActivity.class);
        User.type(submit.findViewById(R.id.search_edit), "带过三个班的团购");
        pickScreenshot(submit, submit.findViewById(R.id.rv_image));
        User.tap(submit.getTitleHeadFragment().getRightText());
        await(() -> "已提交申请，审核中".equals(Shop.toast()));
        assertTrue(sent("cpxx/doCpHhrjbSqxx").params.get("sqxxData").contains("\"ocCpqbm\":\"CPQ02\""));
    }

    /** A circle's 销售工具, turned, asks the post again and then the red packets it may take. */
    @Test
    public void salesToolsOutliveATurn() {
        signedIn();
        SaleQualificationGroupListActivity circles = Robolectric.buildActivity(SaleQualificationGroupListActivity.class,
                Ways.fromCentre(R.id.civ_pzfz, SaleQualificationGroupListActivity.class)).setup().get();
        RecyclerView list = circles.findViewById(R.id.recycler_list);
        await(() -> Shop.rows(list) == 2);
        User.tap(Rows.row(list, 0));
        SaleQualificationApplyActivity a = opened(circles, SaleQualificationApplyActivity.class);
        User.tap(a.findViewById(R.id.item_level_apply));
        ActivityController<SaleToolsActivity> tools = Robolectric.buildActivity(SaleToolsActivity.class,
                shadowOf(a).getNextStartedActivity()).setup();
        await(() -> server.last("cptg/queryCxhbDlq") != null);
        server.clearCalls();
        tools.recreate();
        await(() -> server.last("cptg/queryCxhbDlq") != null);
        assertEquals("GW01", sent("cptg/queryCxhbDlq").params.get("ocGwdm"));
    }

    /**
     * Recommend: a circle where the user is of level 03 shows 团队建设; its 举荐 row lists the members,
     * and a member's 举荐 opens the recommend letter, whose typed opinion and picked screenshot are sent
     * (cpxx/doJjzxcphhr) for that member of that circle.
     */
    @Test
    public void memberIsRecommended() throws Exception {
        SaleTeamUserRecommendActivity letter = openLetter();
        User.type(letter.findViewById(R.id.input), "业绩稳定");
        pickScreenshot(letter, letter.findViewById(R.id.recycler));
        User.tap(letter.getTitleHeadFragment().getRightText());
        await(() -> "已举荐".equals(Shop.toast()));
        String sent = sent("cpxx/doJjzxcphhr").params.get("sqxxData");
        assertTrue(sent, sent.contains("\"ocCpqbm\":\"CPQ01\"") && sent.contains("\"ocYhbm\":\"YHBM002\"")
                && sent.contains("\"vcSqxx\":\"业绩稳定\""));
    }

    /** Recommend: the screenshot picked before the opinion is typed; the typing turns 提交 on. */
    @Test
    public void screenshotPickedFirstIsRecommended() throws Exception {
        SaleTeamUserRecommendActivity letter = openLetter();
        pickScreenshot(letter, letter.findViewById(R.id.recycler));
        User.type(letter.findViewById(R.id.input), "业绩稳定");
        User.tap(letter.getTitleHeadFragment().getRightText());
        await(() -> "已举荐".equals(Shop.toast()));
        assertTrue(sent("cpxx/doJjzxcphhr").params.get("sqxxData").contains("\"vcSqxx\":\"业绩稳定\""));
    }

    /** Signs in and opens, from the first circle's 团队建设, the recommend letter of its second member. */
    private SaleTeamUserRecommendActivity openLetter() {
        signedIn();
        SaleQualificationGroupListActivity circles = Robolectric.buildActivity(SaleQualificationGroupListActivity.class,
                Ways.fromCentre(R.id.civ_pzfz, SaleQualificationGroupListActivity.class)).setup().get();
        RecyclerView list = circles.findViewById(R.id.recycler_list);
        await(() -> Shop.rows(list) == 2);
        User.tap(Rows.row(list, 0));
        SaleQualificationApplyActivity a = opened(circles, SaleQualificationApplyActivity.class);
        await(() -> a.findViewById(R.id.section3).isShown());
        User.tap(a.findViewById(R.id.section3));
        User.tap(a.findViewById(R.id.item_team_building_recommend));
        SaleQualificationTeamUserActivity team = opened(a, SaleQualificationTeamUserActivity.class);
        RecyclerView members = first(team, RecyclerView.class);
        await(() -> Shop.rows(members) == 2);
        User.tap(Rows.row(members, 1).findViewById(R.id.tv_position_status));
        return Robolectric.buildActivity(SaleTeamUserRecommendActivity.class,
                shadowOf(team).getNextStartedActivityForResult().intent).setup().get();
    }

    /** Taps the add tile of the screen's pictures and hands back one picked picture, as the photo picker does. */
    private static void pickScreenshot(Activity screen, RecyclerView pictures) throws Exception {
        shadowOf(Shop.app()).grantPermissions("android.permission.MANAGE_EXTERNAL_STORAGE");
        User.tap(Rows.row(pictures, 0).findViewById(R.id.item_add));
        ArrayList<String> picked = new ArrayList<>(Collections.singletonList(File.createTempFile("shot", ".jpg").getPath()));
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("SELECTED_PHOTOS", picked));
    }

    /** Taps the first month of the statistics, which opens its orders. */
    private static void openFirstMonth(SaleOrderStatisticalInfoActivity months) {
        RecyclerView list = months.findViewById(R.id.recycler_view);
        await(() -> Shop.rows(list) == 2);
        User.tap(Rows.row(list, 0));
        opened(months, SaleQualificationOrderActivity.class);
    }

    /** The screen that the last tap on the given one started, opened with the intent it started. */
    private static <T extends Activity> T opened(Activity from, Class<T> screen) {
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    /**
     * A service product's order detail (no screen of the app opens it; the tracks come through
     * CustomApplication.baseUrl): 预约体检 books the check-up, whose 体检机构 row lists the circle's
     * hospitals and takes the one tapped, and the confirmation's 提交 sends the booking (cpxx/doSpyycl);
     * 转赠 opens the ways of giving, whose 发送给联系人 picks contacts; the next order, checked
     * up (ocZt "04"), shows 电子报告 and imports the picked result file (cpxx/importTjjg).
     */
    @Test
    public void serviceOrderBooksAndImportsTheResult() throws Exception {
        signedIn();
        CustomApplication.baseUrl = "[{\"ocSpbm\":\"SP01\",\"ocCpqbm\":\"CPQ01\",\"ocZt\":\"01\"},"
                + "{\"ocSpbm\":\"SP02\",\"ocCpqbm\":\"CPQ01\",\"ocZt\":\"04\"}]";
        Intent in = new Intent(Shop.app(), SaleCPOrderDetailActivity.class).putExtra("position", 0).putExtra("userType", 1)
                .putExtra("pageFragment", 1).putExtra("ocCpxlbm", "XL0301");
        SaleCPOrderDetailActivity a = Robolectric.buildActivity(SaleCPOrderDetailActivity.class, in).setup().get();
        View screen = a.getWindow().getDecorView();
        await(() -> server.last("cpxx/queryCpxxXsOther") != null);
        assertTrue(withText(screen, "确认收货").isShown());
        assertFalse(withText(screen, "导入").isShown());
        User.tap(withText(screen, "预约体检"));
        SaleEventHBUserYuyueActivity book = opened(a, SaleEventHBUserYuyueActivity.class);
        await(() -> server.last("cpxx/queryCjhzsjxBySpbm") != null);
        User.tap(book.findViewById(R.id.item_hospital));
        Intent hospitals = shadowOf(book).getNextStartedActivityForResult().intent;
        SaleTiJianHospitalListActivity h = Robolectric.buildActivity(SaleTiJianHospitalListActivity.class, hospitals).setup().get();
        RecyclerView list = h.findViewById(R.id.recycler_list);
        await(() -> Shop.rows(list) == 2);
        assertEquals("CPQ01", sent("cpxx/queryTjzxsByCpq").params.get("ocCpqbm"));
        User.tap(Rows.row(list, 1));
        assertTrue(h.isFinishing());
        shadowOf(book).receiveResult(hospitals, Activity.RESULT_OK, shadowOf(h).getResultIntent());
        User.type(book.findViewById(R.id.item_name).findViewById(R.id.et_content), "王小明");
        User.type(book.findViewById(R.id.item_phone).findViewById(R.id.et_content), "13800138000");
        User.tap(book.findViewById(R.id.item_card_id));
        Intent cardInput = shadowOf(book).getNextStartedActivityForResult().intent;
        SaleUserIdCardInputActivity idCard = Robolectric.buildActivity(SaleUserIdCardInputActivity.class, cardInput).setup().get();
        User.type(idCard.findViewById(R.id.text_input), "110101199003071233");
        User.tap(idCard.getTitleHeadFragment().getRightText());
        shadowOf(book).receiveResult(cardInput, Activity.RESULT_OK, shadowOf(idCard).getResultIntent());
        User.tap(book.getTitleHeadFragment().getRightText());
        User.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btSubmit));
        String booked = sent("cpxx/doSpyycl").body;
        assertTrue(booked, booked.contains("\"ocVal\":\"TJ02\"") && booked.contains("\"ocVal\":\"王小明\"")
                && booked.contains("\"ocVal\":\"13800138000\"") && booked.contains("\"ocVal\":\"110101199003071233\""));

        // 转赠 offers its ways by their words; 发送给联系人 opens the contacts
        User.tap(withText(screen, "转赠"));
        SaleEventHBShareModeActivity mode = opened(a, SaleEventHBShareModeActivity.class);
        View contacts = mode.findViewById(R.id.second_item);
        assertEquals("发送给联系人", ((TextView) contacts.findViewById(R.id.tv_left_text)).getText().toString());
        User.tap(contacts);
        assertEquals(ZyxzMultiActivity.class.getName(), shadowOf(mode).getNextStartedActivity().getComponent().getClassName());

        User.tap(a.findViewById(R.id.iv_next));
        User.tap(withText(screen, "电子报告"));
        assertEquals(SaleChanPinElectResultActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        User.tap(withText(screen, "选择文件"));
        Intent pick = shadowOf(a).getNextStartedActivity();
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(File.createTempFile("tjjg", ".zip"))));
        User.tap(withText(screen, "导入"));
        await(() -> "导入成功".equals(Shop.toast()));
        assertEquals("SP02", sent("cpxx/importTjjg").params.get("ocSpbm"));
    }

    /**
     * The personal centre's product tracking, turned (the system makes the screen anew): its tabs come back and
     * ask for the user's own products again (cpxx/queryUserCpxxXss).
     */
    @Test
    public void productTrackingOutlivesATurn() {
        signedIn();
        ActivityController<SaleEventHongbaoTrackActivity> track = Robolectric.buildActivity(SaleEventHongbaoTrackActivity.class,
                Ways.fromCentre(R.id.civ_yyjl, SaleEventHongbaoTrackActivity.class)).setup();
        await(() -> server.last("cpxx/queryUserCpxxXss") != null);
        server.clearCalls();
        track.recreate();
        await(() -> server.last("cpxx/queryUserCpxxXss") != null);
        assertEquals("1", sent("cpxx/queryUserCpxxXss").params.get("ocLx"));
    }

    /**
     * A product series' tracking lists what was sold through red packets
     * (cpxx/queryCpxxXsWithCpxl); "批量" opens the batch screen, where a picked Excel of booking
     * results is imported with the series code (cpxx/importYyjg).
     */
    @Test
    public void seriesTrackingImportsBookingResults() throws Exception {
        signedIn();
        Intent in = new Intent(Shop.app(), SaleEventHongbaoTrackActivity.class);
        SaleEventHongbaoTrackActivity.Companion.setOcCpxlbm(in, "XL0301");
        SaleEventHongbaoTrackActivity.Companion.setOcCpxlmc(in, "入职体检套餐");
        SaleEventHongbaoTrackActivity.Companion.setOcGwdm(in, "GW1001");
        SaleEventHongbaoTrackActivity a = Robolectric.buildActivity(SaleEventHongbaoTrackActivity.class, in).setup().get();
        await(() -> server.last("cpxx/queryCpxxXsWithCpxl") != null);
        assertEquals("XL0301", sent("cpxx/queryCpxxXsWithCpxl").params.get("ocCpxlbm"));
        assertEquals("GW1001", sent("cpxx/queryCpxxXsWithCpxl").params.get("ocGwdm"));
        a.getSupportFragmentManager().executePendingTransactions();
        View tab = a.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SaleEventHBTrackFragment).findFirst().get().getView();
        RecyclerView list = first(tab, RecyclerView.class);
        await(() -> Shop.rows(list) == 2);

        User.tap(a.getTitleHeadFragment().getRightText());
        Intent batchIntent = shadowOf(a).getNextStartedActivity();
        assertEquals(SaleEventHBTrackBatchActivity.class.getName(), batchIntent.getComponent().getClassName());
        SaleEventHBTrackBatchActivity batch = Robolectric.buildActivity(SaleEventHBTrackBatchActivity.class, batchIntent).setup().get();
        User.tap(batch.findViewById(R.id.tv_yuyue_browse));
        Intent pick = shadowOf(batch).getNextStartedActivityForResult().intent;
        File excel = File.createTempFile("yyjg", ".xls");
        Files.write(excel.toPath(), "预约结果".getBytes("UTF-8"));
        shadowOf(batch).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(excel)));
        assertEquals(excel.getPath(), ((TextView) batch.findViewById(R.id.tv_yuyue_url)).getText().toString());
        User.tap(batch.findViewById(R.id.tv_yuyue_import));
        await(() -> "导入成功 2 条".equals(Shop.toast()));
        assertEquals("XL0301", sent("cpxx/importYyjg").params.get("ocCpxlbm"));
        assertEquals(1, sent("cpxx/importYyjg").files.size());
        assertEquals("", ((TextView) batch.findViewById(R.id.tv_yuyue_url)).getText().toString());
    }
}
