/*
 * Checks what the cart counts and totals and how the coupon adapter stacks discounts. The cart
 * tests answer the cart query with JSON built from the SHOP and GOOD formats before
 * ShoppingCartActivity is built. The coupon tests host a CouponAdapter in a bare Activity and read
 * the discount it reports through its change listener.
 */
package shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.sale.adapter.CouponAdapter;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.sale.activity.ShoppingCartActivity;
import cn.lanrinix.kx.sale.bean.ShopCouponInfoBean;
import testing.AppTest;
import testing.User;

/** The rules the buying jobs rest on: what the cart counts and settles, and how coupons stack. */
public class RulesTest extends AppTest {

    /**
     * The slots are shop code, shop name, circle code and the comma-joined goods JSON.
     */
    private static final String SHOP = "{\"ocShopbm\":\"%s\",\"vcShopnc\":\"%s\",\"ocCpqbm\":\"%s\",\"spxxList\":[%s]}";
    /**
     * The slots are cart item code, product code, shop code, circle code, shop name, good name,
     * ocXzbs, quantity (%d) and price as a string. Stock is fixed at 50.
     */
    private static final String GOOD = "{\"ocGwcspbm\":\"%s\",\"ocSjcpxbm\":\"%s\",\"ocShopbm\":\"%s\",\"ocCpqbm\":\"%s\","
            + "\"vcShopnc\":\"%s\",\"vcSjmc\":\"%s\",\"ocXzbs\":\"%s\",\"nSl\":%d,\"nSysl\":50,\"nCpje\":\"%s\"}";

    /** A sold-out group ("YSQ") counts toward neither the number nor the total. */
    @Test
    public void cartLeavesSoldOutGoodsOutOfTheTotal() {
        signedIn();
        // One shop has 3 × 10.50, and one group sits under the shop code "YSQ" with a 99.00 good.
        server.answer("cpqshop/queryUserGwcSpxxs", "["
                + String.format(SHOP, "S2001", "五常米行", "CPQ01",
                String.format(GOOD, "GWC1", "SP2001", "S2001", "CPQ01", "五常米行", "有机大米 5kg", "1", 3, "10.50"))
                + "," + String.format(SHOP, "YSQ", "已售罄", "CPQ01",
                String.format(GOOD, "GWC9", "SP2009", "S2009", "CPQ01", "已售罄", "黑米", "1", 1, "99.00"))
                + "]");
        ShoppingCartActivity a = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        // 3 × 10.50 = 31.50; the 99.00 of the YSQ group is not added.
        await(() -> "￥31.50".equals(((TextView) a.findViewById(R.id.tv_buy_price)).getText().toString()));
        // The number counts goods, not units: one good of quantity 3 shows 已选1件.
        assertEquals("已选1件,合计：", ((TextView) a.findViewById(R.id.tv_buy_number)).getText().toString());
    }

    /** Goods of two product circles cannot be settled together; nothing is opened. */
    @Test
    public void cartRefusesToSettleTwoProductCircles() {
        signedIn();
        server.answer("cpqshop/queryUserGwcSpxxs", "["
                + String.format(SHOP, "S2001", "五常米行", "CPQ01",
                String.format(GOOD, "GWC1", "SP2001", "S2001", "CPQ01", "五常米行", "有机大米 5kg", "1", 1, "59.90"))
                + "," + String.format(SHOP, "S3001", "书香文具", "CPQ02",
                String.format(GOOD, "GWC5", "SP3001", "S3001", "CPQ02", "书香文具", "钢笔", "1", 1, "20.00"))
                + "]");
        ShoppingCartActivity a = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        await(() -> "已选2件,合计：".equals(((TextView) a.findViewById(R.id.tv_buy_number)).getText().toString()));
        User.tap(a.findViewById(R.id.tv_buy));
        assertEquals("店铺【五常米行】和店铺【书香文具】属于不同的产品圈，无法一起结算", Shop.toast());
        // A null here means the refusal started no screen.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    /**
     * Arguments: code, ocHblx type, ocDybz stackable flag, dkje amount off, nZdsyje minimum and
     * nZkbl rate. Each coupon starts unchecked ("0") with nSybl 1.0.
     */
    private static ShopCouponInfoBean coupon(String code, String type, String stackable, double off,
                                             double minimum, double rate) {
        ShopCouponInfoBean c = new ShopCouponInfoBean();
        c.setOcJlxxbm(code);
        c.setOcHblx(type);
        c.setOcDybz(stackable);
        c.setChecked("0");
        c.setDkje(off);
        c.setNZdsyje(minimum);
        c.setNZkbl(rate);
        c.setNSybl(1.0);
        return c;
    }

    /**
     * A one-element array lets the listener lambda write it; -1 stays until the adapter reports an
     * amount.
     */
    private final double[] discount = {-1};

    private RecyclerView couponList(List<ShopCouponInfoBean> coupons, double total) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CouponAdapter adapter = new CouponAdapter(host, coupons, 0.0, 0);
        adapter.setTotalAmount(total);
        adapter.setOnChangedListener(amount -> discount[0] = amount);
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(adapter);
        // Setting the list as content puts it in a window, so layout gives it rows that can be
        // tapped.
        host.setContentView(list);
        return list;
    }

    /**
     * Taps the row as the user does: scrolled into the list's window, and not within the 100 ms in
     * which a row drops a second tap as a double tap.
     */
    private static void tap(RecyclerView list, int row) {
        // Waits 150 ms of wall-clock time, past the 100 ms in which a second tap would be dropped.
        long apart = System.currentTimeMillis() + 150;
        await(() -> System.currentTimeMillis() > apart);
        list.scrollToPosition(row);
        // Idling the looper lays out the scrolled list, so the row's view holder exists when it is
        // looked up.
        ShadowLooper.idleMainLooper();
        User.tap(list.findViewHolderForAdapterPosition(row).itemView);
    }

    /**
     * Stackable coupons add up in list order: 5 off, then 10 % of what is left (59.90 - 5 = 54.90),
     * 10.49 in all; a coupon whose minimum is not met by what is left is refused.
     */
    @Test
    public void couponsStackInListOrderAndKeepTheirMinimum() {
        signedIn();
        List<ShopCouponInfoBean> coupons = new ArrayList<>();
        coupons.add(coupon("JL1", "01", "1", 5.0, 50.0, 0));
        // 10 % of 59.90 − 5 = 54.90 is 5.49, which makes 5 + 5.49 = 10.49.
        coupons.add(coupon("JL2", "02", "1", 0, 0, 0.1));
        // Its minimum of 55 exceeds what is left after the first two: 59.90 − 10.49 = 49.41.
        coupons.add(coupon("JL3", "03", "1", 8.0, 55.0, 0));
        RecyclerView list = couponList(coupons, 59.90);

        tap(list, 0);
        assertEquals(5.0, discount[0], 0.001);
        tap(list, 1);
        assertEquals(10.49, discount[0], 0.001);

        tap(list, 2);
        assertEquals("此券不符合使用条件暂不可和已勾选券同时使用", Shop.toast());
        // The refused coupon stays unchecked, and the reported discount keeps its earlier value.
        assertEquals("0", coupons.get(2).getChecked());
        assertEquals(10.49, discount[0], 0.001);
    }

    /** Of the coupons that do not stack ("0"), only the last one checked stays checked. */
    @Test
    public void onlyOneNonStackingCouponStaysChecked() {
        signedIn();
        List<ShopCouponInfoBean> coupons = new ArrayList<>();
        // Both coupons are non-stacking with no minimum, so only the rule of one non-stacking
        // coupon decides.
        coupons.add(coupon("JL1", "01", "0", 5.0, 0, 0));
        coupons.add(coupon("JL2", "03", "0", 8.0, 0, 0));
        RecyclerView list = couponList(coupons, 59.90);

        tap(list, 0);
        tap(list, 1);
        assertEquals("0", coupons.get(0).getChecked());
        assertEquals("1", coupons.get(1).getChecked());
        // Only JL2's 8.0 counts once JL1 has been unchecked.
        assertEquals(8.0, discount[0], 0.001);
    }
}
