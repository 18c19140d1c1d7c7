package shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;


import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import cn.lanrinix.common.eventbusmodel.PushShopScanPayBean;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.mychannel.utils.AddressPicker;
import cn.lanrinix.kx.sale.activity.SaleJiShouMyShopActivity;
import cn.lanrinix.kx.sale.activity.SaleJiShouShopBaseGoodCheckActivity;
import cn.lanrinix.kx.sale.activity.SaleJiShouShopDetailActivity;
import cn.lanrinix.kx.sale.activity.SaleJiShouShopListJiShouActivity;
import cn.lanrinix.kx.sale.activity.SaleMyShopClassHasShangJiaActivity;
import cn.lanrinix.kx.sale.fragment.MyShopClassListFragment;
import cn.lanrinix.kx.sale.fragment.SaleGoodListFragment;
import cn.lanrinix.kx.zlty.activity.MyShopOfflinePrintGoodListActivity;
import cn.lanrinix.kx.zlty.activity.MyShopOfflinePrintGoodNumberActivity;
import cn.lanrinix.kx.zlty.activity.MyShopOfflinePrintGoodPayEwmActivity;
import cn.lanrinix.kx.sale.activity.SaleJiShouShopGoodShangJiaActivity;
import testing.AppTest;
import testing.Rows;
import testing.Ways;
import testing.User;

/** Goods put on sale; a shop's classes and their goods; an offline sale in the shop. */
public class ShopGoodsTest extends AppTest {

    /**
     * In the shop's base goods one is checked and continued with; the listing form takes its
     * name, images and the default pick-up address, and "上架" after the confirmation sends the
     * listing to cpqshop/addJsCpSjxx, keeping the good's server images as they are.
     */
    @Test
    public void checkedGoodIsPutOnSale() {
        signedIn();
        SaleJiShouShopGoodShangJiaActivity a = openListing("0");
        assertEquals("G1001", sent("cpqshop/querySjJcspxxs").params.get("cpbms"));
        putOnSale(a);
        await(a::isFinishing);
        assertEquals("上架成功", Shop.toast());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        String sent = sent("cpqshop/addJsCpSjxx").params.get("sjxxData");
        assertTrue(sent, sent.contains("\"ocShopbm\":\"S1001\"") && sent.contains("\"ocDzbm\":\"DZ1001\""));
        assertTrue(sent, sent.contains("\"vcSjmc\":\"有机大米 5kg\"") && sent.contains("\"ocCpbm\":\"G1001\""));
        assertTrue(sent, sent.contains("sp/g1001_zs1.png") && sent.contains("sp/g1001_xq1.png"));
    }

    /**
     * A shop that offers no ways of delivery (flag "1") opens the listing form too; a listing
     * that the server turns down is sent again with the good's server images.
     */
    @Test
    public void turnedDownListingIsSentAgainWithItsImages() {
        signedIn();
        SaleJiShouShopGoodShangJiaActivity a = openListing("1");
        server.answer("cpqshop/addJsCpSjxx", "{\"flag\":\"BY000001\",\"msg\":\"上架繁忙\"}");
        putOnSale(a);
        await(() -> "上架繁忙".equals(Shop.toast()));
        server.clearCalls();
        server.answer("cpqshop/addJsCpSjxx", "{\"flag\":\"0\",\"msg\":\"\",\"result\":\"2\"}");
        long apart = System.currentTimeMillis() + 600; // "上架" drops a tap within 500 ms of the last
        await(() -> System.currentTimeMillis() > apart);
        putOnSale(a);
        await(a::isFinishing);
        String sent = sent("cpqshop/addJsCpSjxx").params.get("sjxxData");
        assertTrue(sent, sent.contains("sp/g1001_zs1.png") && sent.contains("sp/g1001_xq1.png"));
    }

    /**
     * Where the image limits can't be had (cpqshop/queryCptxpz fails), the listing form still
     * shows the good's image with the tile that adds more, whose tap offers the ways to pick.
     */
    @Test
    public void listingTakesImagesWithoutTheirLimits() {
        signedIn();
        server.answer("cpqshop/queryCptxpz", "{\"flag\":\"BY000001\",\"msg\":\"网络繁忙\"}");
        SaleJiShouShopGoodShangJiaActivity a = openListing("0");
        RecyclerView shown = a.findViewById(R.id.recycler_one);
        await(() -> Shop.rows(shown) == 2);
        User.tap(Rows.row(shown, 1).findViewById(R.id.fl_add_detail));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * A consignment shop's listing under review (审核中) opens for editing; once its goods come
     * (cpqshop/queryCpflDetails) the count stays the listing's own 1, though the stock allows 2.
     */
    @Test
    public void editedListingKeepsItsCount() {
        signedIn();
        server.answer("cpqshop/queryJsSjxxCpfls", "[{\"ocSjcpxbm\":\"SJCPXB001\",\"vcSjmc\":\"名称一\",\"nFfsl\":\"1\",\"ocZt\":\"4\"}]");
        SaleJiShouShopListJiShouActivity shops = Robolectric.buildActivity(SaleJiShouShopListJiShouActivity.class,
                Ways.fromCentre(R.id.civ_jsdplmodel, SaleJiShouShopListJiShouActivity.class)).setup().get();
        User.tap(shops.findViewById(R.id.com_list_item));
        shadowOf(shops).receiveResult(shadowOf(shops).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("dzxx", "{\"ocDzbm\":\"DZ1001\"}"));
        RecyclerView list = shops.findViewById(R.id.recycler_items);
        await(() -> Shop.rows(list) >= 1);
        User.tap(Rows.row(list, 0));
        SaleJiShouShopDetailActivity shop = Robolectric.buildActivity(SaleJiShouShopDetailActivity.class,
                shadowOf(shops).getNextStartedActivity()).setup().get();
        await(() -> first(shop, TabLayout.class).getTabCount() == 5);
        User.tap(first(shop, TabLayout.class).getTabAt(2).view);
        drawn(shop);
        Fragment review = shop.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SaleGoodListFragment).findFirst().get();
        RecyclerView listings = first(review.getView(), RecyclerView.class);
        await(() -> Shop.rows(listings) == 1);
        User.tap(Rows.row(listings, 0));
        SaleJiShouShopGoodShangJiaActivity a = Robolectric.buildActivity(SaleJiShouShopGoodShangJiaActivity.class,
                shadowOf(shop).getNextStartedActivityForResult().intent).setup().get();
        await(() -> Shop.rows(a.findViewById(R.id.recycler_three)) == 2);
        assertEquals("1", ((TextView) a.findViewById(R.id.select_number_layout).findViewById(R.id.number_current)).getText().toString());
    }

    /** Checks the shop's first base good and continues to the listing form, for a shop of the given delivery flag. */
    private SaleJiShouShopGoodShangJiaActivity openListing(String deliveryFlag) {
        AddressPicker.setReceiveMode(null); // as in a fresh start: the default address comes from the server
        Intent in = SaleJiShouShopBaseGoodCheckActivity.Companion.createIntent(Shop.app(), "S1001", "CPQ01", deliveryFlag);
        SaleJiShouShopBaseGoodCheckActivity check = Robolectric.buildActivity(SaleJiShouShopBaseGoodCheckActivity.class, in).setup().get();
        RecyclerView goods = check.findViewById(R.id.recyclerView);
        await(() -> Shop.rows(goods) == 2);
        assertEquals("S1001", sent("cpqshop/queryUserJcCpxxs").params.get("ocShopbm"));
        User.tap(Rows.row(goods, 0));
        assertEquals("继续(1)", check.getTitleHeadFragment().getRightText().getText().toString());
        User.tap(check.getTitleHeadFragment().getRightText());
        Intent listing = shadowOf(check).getNextStartedActivityForResult().intent;
        assertEquals(SaleJiShouShopGoodShangJiaActivity.class.getName(), listing.getComponent().getClassName());
        SaleJiShouShopGoodShangJiaActivity a = Robolectric.buildActivity(SaleJiShouShopGoodShangJiaActivity.class, listing).setup().get();
        await(() -> server.last("cpqshop/querySjJcspxxs") != null && server.last("fpgl/queryMrUserDz") != null);
        return a;
    }

    /** Taps "上架" and confirms it. */
    private static void putOnSale(SaleJiShouShopGoodShangJiaActivity a) {
        User.tap(a.findViewById(R.id.text_five));
        Dialog confirm = ShadowDialog.getLatestDialog();
        User.tap(confirm.findViewById(R.id.tv_confirm));
    }

    /**
     * My shop's "班级上架商品" tab lists the shop's classes; a class opens its goods on sale,
     * and "下架" takes one off that class's sale (cpxx/doBjxxSpxxXjcl) and reloads the list.
     */
    @Test
    public void classGoodIsTakenOffSale() {
        signedIn();
        SaleJiShouMyShopActivity shop = Robolectric.buildActivity(SaleJiShouMyShopActivity.class,
                Ways.fromCentre(R.id.civ_dpgl, SaleJiShouMyShopActivity.class)).setup().get();
        TabLayout tabs = first(shop, TabLayout.class);
        await(() -> tabs.getTabCount() >= 4);
        User.tap(tabs.getTabAt(3).view);
        drawn(shop);
        await(() -> server.last("xsfw/pagedQueryShopXsZyxxItemDzyxs") != null);
        assertEquals("S1001", sent("xsfw/pagedQueryShopXsZyxxItemDzyxs").params.get("ocShopbm"));
        Fragment tab = shop.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MyShopClassListFragment).findFirst().get();
        RecyclerView classes = tab.getView().findViewById(R.id.refresh_recycler_view);
        await(() -> Shop.rows(classes) == 2);
        User.tap(Rows.row(classes, 1));
        Intent open = shadowOf(shop).getNextStartedActivity();
        assertEquals(SaleMyShopClassHasShangJiaActivity.class.getName(), open.getComponent().getClassName());

        SaleMyShopClassHasShangJiaActivity a = Robolectric.buildActivity(SaleMyShopClassHasShangJiaActivity.class, open).setup().get();
        RecyclerView goods = a.findViewById(R.id.recycler_list);
        await(() -> Shop.rows(goods) == 2);
        assertEquals("ZY0102", sent("cpxx/pagedQueryBjxxCpflxs").params.get("ocZymxbm"));
        server.clearCalls();
        User.tap(Rows.row(goods, 0).findViewById(R.id.tv_msg));
        User.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        await(() -> server.last("cpxx/pagedQueryBjxxCpflxs") != null);
        String sent = sent("cpxx/doBjxxSpxxXjcl").body;
        assertTrue(sent, sent.contains("\"ocSjcpxbm\":\"SJ2001\"") && sent.contains("\"ocZymxbm\":\"ZY0102\"")
                && sent.contains("\"ocShopbm\":\"S1001\""));
    }

    /**
     * The shop's offline goods (type 4) are listed; one is picked, 2 are entered, and the pay
     * screen shows the total and the QR of cpqshop/genShopJsddEwm; the customer's payment (push 1038)
     * closes it with OK.
     */
    @Test
    public void offlineSaleShowsThePayCode() {
        signedIn();
        Intent in = MyShopOfflinePrintGoodListActivity.Companion.createIntent(Shop.app(), "S1001");
        MyShopOfflinePrintGoodListActivity list = Robolectric.buildActivity(MyShopOfflinePrintGoodListActivity.class, in).setup().get();
        RecyclerView goods = list.findViewById(R.id.recycler_list);
        await(() -> Shop.rows(goods) == 2);
        assertEquals("4", sent("cpqshop/queryShopSjxxCpfls").params.get("ocLx"));
        User.tap(Rows.row(goods, 0));
        Intent number = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(MyShopOfflinePrintGoodNumberActivity.class.getName(), number.getComponent().getClassName());

        MyShopOfflinePrintGoodNumberActivity n = Robolectric.buildActivity(MyShopOfflinePrintGoodNumberActivity.class, number).setup().get();
        User.type(n.findViewById(R.id.edit_field), "2");
        User.tap(n.findViewById(R.id.alpha_text_view));
        Intent pay = shadowOf(n).getNextStartedActivityForResult().intent;

        MyShopOfflinePrintGoodPayEwmActivity a = Robolectric.buildActivity(MyShopOfflinePrintGoodPayEwmActivity.class, pay).setup().get();
        assertEquals("119.80元", ((TextView) a.findViewById(R.id.text_view_0a8f)).getText().toString());
        ImageView code = a.findViewById(R.id.iv_ewm);
        await(() -> code.getDrawable() != null);
        String sent = sent("cpqshop/genShopJsddEwm").body;
        assertTrue(sent, sent.contains("\"ocSjcpxbm\":\"SJ1001\"") && sent.contains("\"ocShopbm\":\"S1001\"")
                && sent.contains("\"nSl\":2"));
        EventBus.getDefault().post(new PushShopScanPayBean("JSDD202612130001"));
        User.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }
}
