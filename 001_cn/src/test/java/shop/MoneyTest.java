/*
 * Robolectric tests that drive the account, recharge, points, invoice and invoice-qualification
 * screens the way a signed-in user would. Each test signs in, builds a screen from an intent given
 * by Ways, taps and types through User, then takes the intent the screen started and builds that
 * next screen from it. Replies are registered with server.answer before the screen that asks for
 * them is built. Requests are read back with server.last or sent, and await holds each step until
 * a request or view has settled, so later assertions see loaded data.
 */
package shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import cn.lanrinix.kx.R;
import cn.lanrinix.kx.zlty.activity.SettingAccountActivity;
import cn.lanrinix.kx.zlty.activity.ZltyAddInvoiceActivity;
import cn.lanrinix.kx.zlty.activity.ZltyAddInvoiceSecondActivity;
import cn.lanrinix.kx.zlty.activity.ZltyAddInvoiceStatesActivity;
import cn.lanrinix.kx.zlty.activity.ZltyCZActivity;
import cn.lanrinix.kx.zlty.activity.ZltyCzzfActivity;
import cn.lanrinix.kx.zlty.activity.ZltyGrzlMainActivity;
import cn.lanrinix.kx.zlty.activity.ZltyInvoiceApplyActivity;
import cn.lanrinix.kx.zlty.activity.ZltyInvoiceDetailActivity;
import cn.lanrinix.kx.zlty.activity.ZltyInvoiceManageActivity;
import cn.lanrinix.kx.zlty.activity.ZltyMyAccountActivity;
import cn.lanrinix.kx.zlty.activity.ZltyMyzhFhzhActivity;
import cn.lanrinix.kx.zlty.activity.ZltyMyzhJbzhActivity;
import cn.lanrinix.kx.zlty.activity.ZltyWdjfActivity;
import testing.AppTest;
import testing.Rows;
import testing.Ways;
import testing.User;

/** My account; recharge; my points; invoices. */
public class MoneyTest extends AppTest {

    /**
     * The account asks for the balances; the basic sub-account switches between its monthly
     * and yearly reports, the yearly one a year back, and the refund account lists its records (grzh/pagedQueryFfzhxx).
     */
    @Test
    public void accountOpensItsSubAccounts() {
        // The account screen asks for the balances (grzh/queryYhjexx) as soon as it is set up;
        // waiting for that request keeps the tap on the basic sub-account from landing before the
        // screen has loaded.
        signedIn();
        ZltyMyAccountActivity a = Robolectric.buildActivity(ZltyMyAccountActivity.class,
                Ways.fromCentre(R.id.ll_zhlc, ZltyMyAccountActivity.class)).setup().get();
        await(() -> server.last("grzh/queryYhjexx") != null);
        User.tap(a.findViewById(R.id.llJbzh));
        // getNextStartedActivity removes the intent from the queue, so building the reports screen
        // from it repeats the app's own navigation, extras included.
        Intent basic = shadowOf(a).getNextStartedActivity();
        assertEquals(ZltyMyzhJbzhActivity.class.getName(), basic.getComponent().getClassName());
        ZltyMyzhJbzhActivity reports = Robolectric.buildActivity(ZltyMyzhJbzhActivity.class, basic).setup().get();
        // The reports screen finds its monthly and yearly radio buttons under these ids; the
        // monthly one is checked when the screen opens.
        RadioButton month = reports.findViewById(R.id.rb_hbfk);
        RadioButton year = reports.findViewById(R.id.rb_wxzf);
        assertEquals("月度报表", month.getText().toString());
        assertTrue(month.isChecked());
        // each report's rows are dated within the month (and year) it is listed under
        assertEquals("2026-12", firstRowDate(reports.findViewById(R.id.list_view_060e)).substring(0, 7));
        assertEquals("2026年12月", ((TextView) reports.findViewById(R.id.month_label)).getText().toString());
        User.tap(year);
        assertTrue(year.isChecked() && !month.isChecked());
        // a year back, 2025's own report
        reports.getSupportFragmentManager().executePendingTransactions();
        TextView shown = reports.findViewById(R.id.tv_iar_year);
        // The yearly view opens on the current year, 2026, before any arrow is pressed.
        await(() -> "2026年".contentEquals(shown.getText()));
        ListView rows = reports.findViewById(R.id.lv_iar_statement);
        assertEquals("2026", firstRowDate(rows).substring(0, 4));
        // The left arrow steps back one year; the footer balance turning to 40.00 is the sign that
        // the earlier year's reply has been shown, so the label and first row are read only after
        // it.
        User.tap(reports.findViewById(R.id.iv_iar_left_arrow));
        await(() -> "40.00".contentEquals(((TextView) reports.findViewById(R.id.tv_iar_footer_balance)).getText()));
        assertEquals("2025年", shown.getText().toString());
        assertEquals("2025", firstRowDate(rows).substring(0, 4));

        // Registered before the refund account is opened, so its list request gets exactly this
        // one record back.
        server.answer("grzh/pagedQueryFfzhxx", "[{\"ocFfxxbm\":\"FF001\",\"dtJlsj\":1765591200000,\"vcMc\":\"消费返还\","
                + "\"ocZt\":\"1\",\"dtGqsj\":1797127200000,\"nYffje\":10.0,\"nMcxe\":20.0,\"nYfje\":10.0}]");
        User.tap(a.findViewById(R.id.llFhzh));
        ZltyMyzhFhzhActivity refunds = Robolectric.buildActivity(ZltyMyzhFhzhActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        ListView list = refunds.findViewById(R.id.lv_ffzhxx);
        // The adapter's count includes header and footer views, so both are subtracted to leave
        // only data rows; exactly one must remain.
        await(() -> list.getAdapter() != null
                && list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 1);
        // The first data row sits right after the headers, so its position equals the header
        // count.
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("消费返还", ((TextView) row.findViewById(R.id.name)).getText().toString());
    }

    /** Monthly and yearly reports without their totals block (ytjxx, ntjxx) still list their rows, with the totals blank. */
    @Test
    public void reportsWithoutTotalsListTheirRows() {
        // Both report replies carry one row and their month or year range but no totals block, and
        // they replace the server's usual answers for this test.
        signedIn();
        server.answer("grzh/queryJbzhYbbxx", "{\"grzhmxList\":[{\"nSrje\":\"100.00\",\"nZcje\":\"20.00\",\"nDqye\":\"80.00\","
                + "\"dtClsj\":1797127200000,\"vcMsxx\":\"账户充值\"}],\"minMonth\":\"2026-01\",\"curMonth\":\"2026-12\"}");
        server.answer("grzh/queryJbzhNbbxx", "{\"grzhmxList\":[{\"nSrje\":\"100.00\",\"nZcje\":\"20.00\",\"nDqye\":\"80.00\","
                + "\"dtClsj\":1797127200000,\"vcMsxx\":\"账户充值\"}],\"minYear\":\"2025\",\"curYear\":\"2026\"}");
        ZltyMyAccountActivity a = Robolectric.buildActivity(ZltyMyAccountActivity.class,
                Ways.fromCentre(R.id.ll_zhlc, ZltyMyAccountActivity.class)).setup().get();
        await(() -> server.last("grzh/queryYhjexx") != null);
        User.tap(a.findViewById(R.id.llJbzh));
        ZltyMyzhJbzhActivity reports = Robolectric.buildActivity(ZltyMyzhJbzhActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        // The monthly list still shows its row, dated in the current month 2026-12.
        assertEquals("2026-12", firstRowDate(reports.findViewById(R.id.list_view_060e)).substring(0, 7));
        User.tap(reports.findViewById(R.id.rb_wxzf));
        reports.getSupportFragmentManager().executePendingTransactions();
        TextView shown = reports.findViewById(R.id.tv_iar_year);
        await(() -> "2026年".contentEquals(shown.getText()));
        assertEquals("2026", firstRowDate(reports.findViewById(R.id.lv_iar_statement)).substring(0, 4));
        // With no totals in the yearly reply, the footer balance is left as an empty string rather
        // than filled from any other value.
        assertEquals("", ((TextView) reports.findViewById(R.id.tv_iar_footer_balance)).getText().toString());
    }

    /** The date a user reads on a report's first row, once the report lists one. */
    private static String firstRowDate(ListView rows) {
        // Waits until the list has at least one row, since the report is loaded asynchronously and
        // row 0 would not yet exist.
        await(() -> rows.getCount() > 0);
        // Rows.listRow gives the view shown for position 0; its text_date holds the row's date
        // string.
        TextView date = Rows.listRow(rows, 0).findViewById(R.id.text_date);
        User.see(date);
        return date.getText().toString();
    }

    /**
     * A 100 yuan recharge creates the recharge order, and paying it by Alipay through the
     * payment stand-in stays unpaid: the app says so and keeps the payment screen open.
     */
    @Test
    public void rechargeByAlipayStaysUnpaid() {
        // The 100 preset followed by the confirm button creates the order; both the request and
        // the started payment screen are awaited because the order is created asynchronously.
        ZltyCZActivity cz = recharge();
        User.tap(cz.findViewById(R.id.tv_100));
        User.tap(cz.findViewById(R.id.btn_ok));
        await(() -> server.last("grzh/doJbzhCz") != null && shadowOf(cz).peekNextStartedActivity() != null);
        // The amount goes out as the form parameter nCzje, as the preset's text with no decimals.
        assertEquals("100", sent("grzh/doJbzhCz").params.get("nCzje"));
        Intent pay = shadowOf(cz).getNextStartedActivity();
        assertEquals(ZltyCzzfActivity.class.getName(), pay.getComponent().getClassName());
        // The payment screen receives the order code from the recharge reply as its orderId extra.
        assertEquals("CZ202612130001", pay.getStringExtra("orderId"));

        ZltyCzzfActivity a = Robolectric.buildActivity(ZltyCzzfActivity.class, pay).setup().get();
        // Choosing the Alipay row and then submitting sends grzh/doZfbzfTyxd, whose JSON body
        // names the order being paid.
        User.tap(a.findViewById(R.id.ali_payment_lout));
        User.tap(a.findViewById(R.id.bt_submit));
        await(() -> server.last("grzh/doZfbzfTyxd") != null);
        assertTrue(sent("grzh/doZfbzfTyxd").body.contains("\"ocOrderbm\":\"CZ202612130001\""));
        // The cancelled-payment toast is shown, and since the screen is not finishing, the user
        // can pick another way to pay.
        await(() -> "支付已取消".equals(Shop.toast()));
        assertFalse(a.isFinishing());
    }

    /**
     * An amount typed into the box is the one recharged: seven digits without a dot are refused
     * (the box keeps what it held), and six digits with decimals are sent as typed.
     */
    @Test
    public void typedAmountIsRecharged() {
        ZltyCZActivity cz = recharge();
        EditText amount = cz.findViewById(R.id.et_money);
        // A seven-digit whole number is refused outright: the box still shows its earlier "50"
        // instead of a shortened version of the input.
        User.type(amount, "1234567");
        assertEquals("50", amount.getText().toString());
        // Six integer digits with a decimal part are accepted and sent unchanged, so the limit is
        // on the integer digits only.
        User.type(amount, "123456.5");
        User.tap(cz.findViewById(R.id.btn_ok));
        await(() -> server.last("grzh/doJbzhCz") != null);
        assertEquals("123456.5", sent("grzh/doJbzhCz").params.get("nCzje"));
    }

    /** The signed-in user's 我的账户, from the centre, and its 充值. */
    private static ZltyCZActivity recharge() {
        // The right-hand text of the account's title bar opens the recharge screen; the intent's
        // target is checked before building it so a wrong screen fails here.
        signedIn();
        ZltyMyAccountActivity account = Robolectric.buildActivity(ZltyMyAccountActivity.class,
                Ways.fromCentre(R.id.ll_zhlc, ZltyMyAccountActivity.class)).setup().get();
        // getTitleHeadFragment returns the account screen's title bar; its right text is the
        // recharge entry.
        User.tap(account.getTitleHeadFragment().getRightText());
        Intent recharge = shadowOf(account).getNextStartedActivity();
        assertEquals(ZltyCZActivity.class.getName(), recharge.getComponent().getClassName());
        return Robolectric.buildActivity(ZltyCZActivity.class, recharge).setup().get();
    }

    /** My points show the total, the level and the point records. */
    @Test
    public void pointsShowTotalLevelAndRecords() {
        signedIn();
        ZltyWdjfActivity a = Robolectric.buildActivity(ZltyWdjfActivity.class,
                Ways.fromCentre(R.id.civ_wdjf, ZltyWdjfActivity.class)).setup().get();
        // The points total is awaited as text, because it arrives with the reply and is shown
        // after setup.
        await(() -> "65".equals(((TextView) a.findViewById(R.id.tv_points)).getText().toString()));
        assertEquals("信用等级：白银会员", ((TextView) a.findViewById(R.id.tv_level)).getText().toString());
        ListView records = a.findViewById(R.id.recycleView);
        // The record list is filled asynchronously; at least two entries must appear once its
        // adapter is set.
        await(() -> records.getAdapter() != null && records.getAdapter().getCount() >= 2);
    }

    /**
     * The issued invoices list first, one opening on the orders it covers; on "未开发票" checking the whole page sums what was paid
     * and the application form opens with the orders, the sum and the free-postage amount.
     */
    @Test
    public void invoicesListAndApplyForTheCheckedOrders() {
        signedIn();
        ZltyInvoiceManageActivity a = Robolectric.buildActivity(ZltyInvoiceManageActivity.class,
                Ways.fromCentre(R.id.ll_invoice, ZltyInvoiceManageActivity.class)).setup().get();
        // Runs the pending fragment transactions so the tagged fragments can be found by tag
        // straight away.
        a.getSupportFragmentManager().executePendingTransactions();
        Fragment have = a.getSupportFragmentManager().findFragmentByTag("InvoiceHaveFragment");
        RecyclerView issued = have.getView().findViewById(R.id.rv_invoice);
        // The issued tab lists two invoices and must have sent fpgl/pageQueryYkfpxx to get them.
        await(() -> Shop.rows(issued) == 2);
        assertNotNull(sent("fpgl/pageQueryYkfpxx"));

        // an issued invoice opens on the orders it covers
        server.answer("fpgl/queryFpxxDdxx", "[{\"ocOrderbm\":\"DD202612010001\",\"vcOrdermc\":\"有机大米 5kg\","
                + "\"vcDdcjsj\":\"2026-12-01\",\"vcSfje\":\"119.80\"}]");
        User.tap(Rows.row(issued, 0));
        ZltyInvoiceDetailActivity detail = Robolectric.buildActivity(ZltyInvoiceDetailActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        RecyclerView covered = detail.findViewById(R.id.rv_detail);
        await(() -> Shop.rows(covered) == 1);
        assertEquals("有机大米 5kg", ((TextView) Rows.row(covered, 0).findViewById(R.id.type_label)).getText().toString());

        TabLayout tabs = a.findViewById(R.id.tab_layout);
        // The second tab is 未开发票; both its two order rows and the fpgl/queryYjfPzxx request are
        // awaited before anything is selected.
        User.tap(tabs.getTabAt(1).view);
        a.getSupportFragmentManager().executePendingTransactions();
        Fragment not = a.getSupportFragmentManager().findFragmentByTag("InvoiceNotFragment");
        RecyclerView orders = not.getView().findViewById(R.id.rv_invoice);
        await(() -> Shop.rows(orders) == 2 && server.last("fpgl/queryYjfPzxx") != null);

        // The bottom bar is the parent of ll_button; its first CheckBox is the whole-page box that
        // checks every order listed.
        View bar = (View) not.getView().findViewById(R.id.ll_button).getParent();
        User.tap(first(bar, CheckBox.class));
        // Checking the whole page selects both orders and shows their count and the sum paid for
        // them.
        assertEquals("已选2单", ((TextView) bar.findViewById(R.id.tv_num)).getText().toString());
        assertEquals("207.80", ((TextView) bar.findViewById(R.id.tv_money)).getText().toString());

        User.tap(bar.findViewById(R.id.ll_button));
        Intent apply = shadowOf(a).getNextStartedActivity();
        assertEquals(ZltyInvoiceApplyActivity.class.getName(), apply.getComponent().getClassName());
        // selects carries the checked order codes as a JSON array string in list order, and sum
        // and freePostageValue are passed as strings.
        assertEquals("[\"DD202612010001\",\"DD202612050002\"]", apply.getStringExtra("selects"));
        assertEquals("207.80", apply.getStringExtra("sum"));
        assertEquals("200", apply.getStringExtra("freePostageValue"));
        ZltyInvoiceApplyActivity form = Robolectric.buildActivity(ZltyInvoiceApplyActivity.class, apply).setup().get();
        // The application form shows the number of orders and the paid sum taken from those
        // extras.
        assertEquals("共2个订单", ((TextView) form.findViewById(R.id.tv_num)).getText().toString());
        assertEquals("实付金额：207.80元", ((TextView) form.findViewById(R.id.tv_sum)).getText().toString());
    }

    /**
     * The special-invoice qualification (profile, 账户与隐私, 发票资质) takes the company's
     * details, then the three papers; 确定 stays off until the pictures are there.
     */
    @Test
    public void qualificationAsksForThePapers() {
        // A literal JSON null reply means no qualification exists, so the row reads 未提交 and opens
        // the first form.
        SettingAccountActivity account = account("null", "未提交"); // no qualification yet
        User.tap(account.findViewById(R.id.item_invoice));
        Intent first = shadowOf(account).getNextStartedActivity();
        assertEquals(ZltyAddInvoiceActivity.class.getName(), first.getComponent().getClassName());
        ZltyAddInvoiceActivity details = Robolectric.buildActivity(ZltyAddInvoiceActivity.class, first).setup().get();
        // fields and values are parallel arrays: value i is typed into field i.
        int[] fields = {R.id.et_company_name, R.id.et_taxpayer_id, R.id.et_register_address, R.id.et_register_phone,
                R.id.et_bank_name, R.id.et_bank_account};
        String[] values = {"北京晓明文化有限公司", "91110105MA01ABCD2X", "北京市朝阳区建国路88号", "010-65001234",
                "工商银行建国路支行", "0200001234567890123"};
        for (int i = 0; i < fields.length; i++) {
            User.type(details.findViewById(fields[i]), values[i]);
        }
        // The title bar's right action moves on to the papers step and passes the entered details
        // in the data extra; the assertion message prints that extra if the company is missing.
        User.tap(Ways.titleRight(details));
        Intent second = shadowOf(details).getNextStartedActivity();
        assertEquals(ZltyAddInvoiceSecondActivity.class.getName(), second.getComponent().getClassName());
        assertTrue(second.getStringExtra("data"), second.getStringExtra("data").contains("北京晓明文化有限公司"));
        ZltyAddInvoiceSecondActivity papers = Robolectric.buildActivity(ZltyAddInvoiceSecondActivity.class, second).setup().get();
        TextView confirm = papers.findViewById(R.id.btn_confirm);
        assertEquals("确定", confirm.getText().toString());
        // Confirm stays disabled because no picture has been added yet.
        assertFalse(confirm.isEnabled());
    }

    /**
     * A qualification under review (02) shows its details with 修改 and 撤销; 撤销, once
     * confirmed, revokes it (fpgl/deleteFpxxZpzz) and the page closes.
     */
    @Test
    public void qualificationUnderReviewIsRevoked() {
        // Status 02 is shown as 审核中, and the ocZpzzbm code in this reply is the one the revoke
        // request must send.
        SettingAccountActivity account = account("{\"ocZt\":\"02\",\"vcZt\":\"审核中\",\"ocXgbz\":\"1\","
                + "\"ocZpzzbm\":\"ZPZZBM009\",\"vcDwmc\":\"北京晓明文化有限公司\"}", "审核中");
        User.tap(account.findViewById(R.id.item_invoice));
        ZltyAddInvoiceStatesActivity states = Robolectric.buildActivity(ZltyAddInvoiceStatesActivity.class,
                shadowOf(account).getNextStartedActivity()).setup().get();
        TextView company = states.findViewById(R.id.tv_company_name);
        // The details arrive after setup, so the company field is awaited both visible and filled
        // before 撤销 is pressed.
        await(() -> company.isShown() && "北京晓明文化有限公司".equals(company.getText().toString()));
        User.tap(states.findViewById(R.id.tv_revoke));
        // Revoking asks first; only the dialog's confirm sends fpgl/deleteFpxxZpzz, after which
        // the states screen closes itself.
        User.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        assertEquals("ZPZZBM009", sent("fpgl/deleteFpxxZpzz").params.get("ocZpzzbm"));
        await(states::isFinishing);
    }

    /** The profile's 账户与隐私, once the qualification (fpgl/queryFpxxZpzz) shows its status. */
    private SettingAccountActivity account(String qualification, String status) {
        signedIn();
        // Registered before the profile is built, so the qualification query made along this path
        // gets this reply.
        server.answer("fpgl/queryFpxxZpzz", qualification);
        ZltyGrzlMainActivity profile = Robolectric.buildActivity(ZltyGrzlMainActivity.class,
                Ways.fromCentre(R.id.info, ZltyGrzlMainActivity.class)).setup().get();
        User.tap(profile.findViewById(R.id.item_privacy));
        SettingAccountActivity account = Robolectric.buildActivity(SettingAccountActivity.class,
                shadowOf(profile).getNextStartedActivity()).setup().get();
        TextView shown = account.findViewById(R.id.item_invoice).findViewById(R.id.tv_right_text);
        // The status is shown as the row's hint; String.valueOf turns a still-unset null hint into
        // "null", so the comparison never throws while the reply is pending.
        await(() -> status.equals(String.valueOf(shown.getHint())));
        return account;
    }
}
