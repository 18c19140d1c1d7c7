package shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.lanrinix.kx.R;
import cn.lanrinix.kx.zlty.activity.ZltyCZActivity;
import cn.lanrinix.kx.zlty.activity.ZltyCzzfActivity;
import cn.lanrinix.kx.zlty.activity.ZltyInvoiceApplyActivity;
import cn.lanrinix.kx.zlty.activity.ZltyInvoiceManageActivity;
import cn.lanrinix.kx.zlty.activity.ZltyMyAccountActivity;
import cn.lanrinix.kx.zlty.activity.ZltyMyzhJbzhActivity;
import cn.lanrinix.kx.zlty.activity.ZltyWdjfActivity;
import testing.AppTest;

/** J106 my account; J107 recharge; J108 my points; J109 invoices. */
public class MoneyTest extends AppTest {

    /** J106: the account asks for the balances and opens the basic sub-account. */
    @Test
    public void accountOpensItsSubAccounts() {
        signedIn();
        ZltyMyAccountActivity a = Robolectric.buildActivity(ZltyMyAccountActivity.class,
                Shop.fromCentre(R.id.ll_zhlc, ZltyMyAccountActivity.class)).setup().get();
        await(() -> server.last("grzh/queryYhjexx") != null);
        a.findViewById(R.id.llJbzh).performClick();
        assertEquals(ZltyMyzhJbzhActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * J107: a 100 yuan recharge creates the recharge order, and paying it by Alipay through the
     * payment stand-in stays unpaid: the app says so and keeps the payment screen open.
     */
    @Test
    public void rechargeByAlipayStaysUnpaid() {
        signedIn();
        ZltyMyAccountActivity account = Robolectric.buildActivity(ZltyMyAccountActivity.class,
                Shop.fromCentre(R.id.ll_zhlc, ZltyMyAccountActivity.class)).setup().get();
        account.getTitleHeadFragment().getRightText().performClick();
        Intent recharge = shadowOf(account).getNextStartedActivity();
        assertEquals(ZltyCZActivity.class.getName(), recharge.getComponent().getClassName());
        ZltyCZActivity cz = Robolectric.buildActivity(ZltyCZActivity.class, recharge).setup().get();
        cz.findViewById(R.id.tv_100).performClick();
        cz.findViewById(R.id.btn_ok).performClick();
        await(() -> server.last("grzh/doJbzhCz") != null && shadowOf(cz).peekNextStartedActivity() != null);
        assertEquals("100", sent("grzh/doJbzhCz").params.get("nCzje"));
        Intent pay = shadowOf(cz).getNextStartedActivity();
        assertEquals(ZltyCzzfActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("CZ202612130001", pay.getStringExtra("orderId"));

        ZltyCzzfActivity a = Robolectric.buildActivity(ZltyCzzfActivity.class, pay).setup().get();
        a.findViewById(R.id.ali_payment_lout).performClick();
        a.findViewById(R.id.bt_submit).performClick();
        await(() -> server.last("grzh/doZfbzfTyxd") != null);
        assertTrue(sent("grzh/doZfbzfTyxd").body.contains("\"ocOrderbm\":\"CZ202612130001\""));
        await(() -> "支付已取消".equals(Shop.toast()));
        assertFalse(a.isFinishing());
    }

    /** J108: my points show the total, the level and the point records. */
    @Test
    public void pointsShowTotalLevelAndRecords() {
        signedIn();
        ZltyWdjfActivity a = Robolectric.buildActivity(ZltyWdjfActivity.class,
                Shop.fromCentre(R.id.civ_wdjf, ZltyWdjfActivity.class)).setup().get();
        await(() -> "65".equals(((TextView) a.findViewById(R.id.tv_points)).getText().toString()));
        assertEquals("信用等级：白银会员", ((TextView) a.findViewById(R.id.tv_level)).getText().toString());
        ListView records = a.findViewById(R.id.recycleView);
        await(() -> records.getAdapter() != null && records.getAdapter().getCount() >= 2);
    }

    /**
     * J109: the issued invoices list first; on "未开发票" checking the whole page sums what was paid
     * and the application form opens with the orders, the sum and the free-postage amount.
     */
    @Test
    public void invoicesListAndApplyForTheCheckedOrders() {
        signedIn();
        ZltyInvoiceManageActivity a = Robolectric.buildActivity(ZltyInvoiceManageActivity.class,
                Shop.fromCentre(R.id.ll_invoice, ZltyInvoiceManageActivity.class)).setup().get();
        a.getSupportFragmentManager().executePendingTransactions();
        Fragment have = a.getSupportFragmentManager().findFragmentByTag("InvoiceHaveFragment");
        await(() -> Shop.rows(have.getView().findViewById(R.id.rv_invoice)) == 2);
        assertNotNull(sent("fpgl/pageQueryYkfpxx"));

        TabLayout tabs = a.findViewById(R.id.tab_layout);
        tabs.getTabAt(1).select();
        a.getSupportFragmentManager().executePendingTransactions();
        Fragment not = a.getSupportFragmentManager().findFragmentByTag("InvoiceNotFragment");
        RecyclerView orders = not.getView().findViewById(R.id.rv_invoice);
        await(() -> Shop.rows(orders) == 2 && server.last("fpgl/queryYjfPzxx") != null);

        View bar = (View) not.getView().findViewById(R.id.ll_button).getParent();
        first(bar, CheckBox.class).performClick();
        assertEquals("已选2单", ((TextView) bar.findViewById(R.id.tv_num)).getText().toString());
        assertEquals("207.80", ((TextView) bar.findViewById(R.id.tv_money)).getText().toString());

        bar.findViewById(R.id.ll_button).performClick();
        Intent apply = shadowOf(a).getNextStartedActivity();
        assertEquals(ZltyInvoiceApplyActivity.class.getName(), apply.getComponent().getClassName());
        assertEquals("[\"DD202612010001\",\"DD202612050002\"]", apply.getStringExtra("selects"));
        assertEquals("207.80", apply.getStringExtra("sum"));
        assertEquals("200", apply.getStringExtra("freePostageValue"));
        ZltyInvoiceApplyActivity form = Robolectric.buildActivity(ZltyInvoiceApplyActivity.class, apply).setup().get();
        assertEquals("共2个订单", ((TextView) form.findViewById(R.id.tv_num)).getText().toString());
        assertEquals("实付金额：207.80元", ((TextView) form.findViewById(R.id.tv_sum)).getText().toString());
    }
}
