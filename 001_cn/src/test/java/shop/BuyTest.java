package shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import cn.lanrinix.common.widget.ComListItemView;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.mychannel.activity.KaxinPayModeActivity;
import cn.lanrinix.kx.order.activity.OrderConfirmCommonActivity;
import cn.lanrinix.kx.qmk.activity.AddressSelectActivity;
import cn.lanrinix.kx.sale.activity.SaleJiShouShopGoodDetailActivity;
import cn.lanrinix.kx.sale.activity.SaleBuyGoodTypeActivity;
import cn.lanrinix.kx.sale.activity.SaleBuyShopActivity;
import cn.lanrinix.kx.sale.activity.SaleJiShouShopListBuyActivity;
import cn.lanrinix.kx.sale.activity.SaleJiShouShopDetailActivity;
import cn.lanrinix.kx.sale.activity.SaleJiShouShopListJiShouActivity;
import cn.lanrinix.kx.sale.fragment.SaleJiShouShopBaseGoodFragment;
import cn.lanrinix.kx.sale.activity.ShoppingCartActivity;
import cn.lanrinix.kx.user.activity.MainActivity;
import cn.lanrinix.kx.zlty.activity.MyOrderInfoActivity;
import cn.lanrinix.kx.zlty.activity.ZltyWdddFkqdActivity;
import cn.lanrinix.kx.zlty.model.Order;
import testing.AppTest;
import testing.Rows;
import testing.User;
import testing.Ways;

/**
 * The buy-goods tab; shops near an address; a product's detail and the cart button;
 * the cart; confirming an order and paying for it; the consignment shops.
 */
public class BuyTest extends AppTest {

    /** Tab 2 lists the goods on sale at the user's default address; 搜索 asks for the typed name. */
    @Test
    public void buyTabListsTheGoodsAtTheDefaultAddress() {
        signedIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        buyTabGoods(main);
        assertTrue(sent("cpqshop/queryAllKcgSjxxCpfls").body.contains("\"ocDzbm\":\"DZ1001\""));
        User.type(main.findViewById(R.id.et_search), "大米");
        server.clearCalls();
        User.tap(main.findViewById(R.id.tv_search));
        assertTrue(sent("cpqshop/queryAllKcgSjxxCpfls").body.contains("\"vcMc\":\"大米\""));
    }

    /** Tab 2 of the start screen, once it lists the two goods. */
    private static RecyclerView buyTabGoods(MainActivity main) {
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(2);
        main.getSupportFragmentManager().executePendingTransactions();
        Fragment tab = main.getSupportFragmentManager().findFragmentByTag("MainQinXuanFragment");
        await(() -> Shop.rows(first(tab.getView(), RecyclerView.class)) == 2);
        return first(tab.getView(), RecyclerView.class);
    }

    /** The rice's detail as a user opens it: a tap on the first good of tab 2; once it shows the price. */
    private static SaleJiShouShopGoodDetailActivity riceDetail() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView goods = buyTabGoods(main);
        shadowOf(main).clearNextStartedActivities();
        User.tap(Rows.row(goods, 0));
        Intent in = shadowOf(main).getNextStartedActivity();
        assertEquals(SaleJiShouShopGoodDetailActivity.class.getName(), in.getComponent().getClassName());
        SaleJiShouShopGoodDetailActivity a = Robolectric.buildActivity(SaleJiShouShopGoodDetailActivity.class, in).setup().get();
        await(() -> "￥59.9".equals(((TextView) a.findViewById(R.id.tv_price)).getText().toString()));
        return a;
    }

    /**
     * Picking an address lists the shops that deliver there; a shop opens on its goods, adds their next page as
     * new rows, and its 分类's 全部 shows them all.
     */
    @Test
    public void shopsNearThePickedAddress() {
        signedIn();
        SaleJiShouShopListBuyActivity a = Robolectric.buildActivity(SaleJiShouShopListBuyActivity.class,
                Ways.fromCentre(R.id.civ_jsdpxymodel, SaleJiShouShopListBuyActivity.class)).setup().get();
        User.tap(a.findViewById(R.id.com_list_item));
        Intent pick = shadowOf(a).getNextStartedActivity();
        assertNotNull(pick);
        Intent picked = new Intent().putExtra("dzxx",
                "{\"ocDzbm\":\"DZ1002\",\"vcSzdqmc\":\"北京市海淀区\",\"vcXzdz\":\"中关村大街1号\"}");
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, picked);
        await(() -> server.last("cpqshop/queryKcgShops") != null);
        assertEquals("DZ1002", sent("cpqshop/queryKcgShops").params.get("ocDzbm"));
        await(() -> Shop.rows(a.findViewById(R.id.recycler_items)) == 2);

        server.answer("cpqshop/queryShopKcgSjxxCpfls", "[{\"ocSjcpxbm\":\"SP2001\",\"ocShopbm\":\"S2001\",\"ocSjbm\":\"SJ2001\","
                + "\"ocSjcplx\":\"01\",\"vcSjmc\":\"有机大米 5kg\",\"nCpje\":\"59.90\",\"ocCpqbm\":\"CPQ01\"}]");
        User.tap(Rows.row(a.findViewById(R.id.recycler_items), 0));
        Intent shop = shadowOf(a).getNextStartedActivity();
        assertEquals(SaleBuyShopActivity.class.getName(), shop.getComponent().getClassName());
        SaleBuyShopActivity goods = Robolectric.buildActivity(SaleBuyShopActivity.class, shop).setup().get();
        goods.getSupportFragmentManager().executePendingTransactions();
        RecyclerView list = first(goods.findViewById(R.id.container_fragment), RecyclerView.class);
        await(() -> Shop.rows(list) == 1);
        String body = sent("cpqshop/queryShopKcgSjxxCpfls").body;
        assertTrue(body, body.contains("\"ocShopbm\":\"S2001\""));

        // pulled up, the list adds page 2, its two goods each reported to the list as a new row
        server.answer("cpqshop/queryShopKcgSjxxCpfls", "[{\"ocSjcpxbm\":\"SP2002\",\"ocShopbm\":\"S2001\",\"vcSjmc\":\"小米 2kg\"},"
                + "{\"ocSjcpxbm\":\"SP2003\",\"ocShopbm\":\"S2001\",\"vcSjmc\":\"黑米 1kg\"}]");
        int[] added = {0};
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                added[0] += count;
            }
        });
        first(goods.findViewById(R.id.container_fragment), SmartRefreshLayout.class).autoLoadMore();
        await(() -> Shop.rows(list) == 3);
        assertTrue(sent("cpqshop/queryShopKcgSjxxCpfls").body.contains("\"page\":2"));
        assertEquals(2, added[0]);
        User.type(goods.findViewById(R.id.et_search), "大米");
        server.clearCalls();
        User.tap(goods.findViewById(R.id.tv_search));
        assertTrue(sent("cpqshop/queryShopKcgSjxxCpfls").body.contains("\"vcMc\":\"大米\""));

        // 分类 lists the shop's categories; 全部 asks the goods again for every category
        User.tap(goods.findViewById(R.id.id_09cf));
        Intent types = shadowOf(goods).getNextStartedActivityForResult().intent;
        SaleBuyGoodTypeActivity type = Robolectric.buildActivity(SaleBuyGoodTypeActivity.class, types).setup().get();
        await(() -> server.last("cpqshop/queryKcgCpxlxxs") != null);
        User.tap(type.findViewById(R.id.item_all));
        server.clearCalls();
        shadowOf(goods).receiveResult(types, Activity.RESULT_OK, shadowOf(type).getResultIntent());
        assertTrue(sent("cpqshop/queryShopKcgSjxxCpfls").body.contains("\"ocCpxlbm\":\"\""));
    }

    /** A good of tab 2 opens its detail, which shows the price; 加入购物车 adds the good. */
    @Test
    public void detailShowsThePriceAndAddsToTheCart() {
        signedIn();
        SaleJiShouShopGoodDetailActivity a = riceDetail();
        assertEquals("SP2001", sent("cpxx/querySjxxCpflDetails").params.get("ocSjcpxbm"));

        TextView add = a.findViewById(R.id.tv_shopping_cart_add);
        assertEquals("加入购物车", add.getText().toString());
        User.tap(add);
        await(() -> server.last("cpqshop/addGwcSpxx") != null);
        String body = sent("cpqshop/addGwcSpxx").body;
        assertTrue(body, body.contains("\"ocSjcpxbm\":\"SP2001\"") && body.contains("\"ocShopbm\":\"S2001\""));
        await(() -> "商品已成功加入购物车".equals(Shop.toast()));
    }

    /** The cart sums the checked goods only, and "结算" sends them to the order confirmation, where a good's 重选 (not a page address row) picks its address. */
    @Test
    public void cartSumsTheCheckedGoodsAndChecksOut() {
        signedIn();
        ShoppingCartActivity a = Robolectric.buildActivity(ShoppingCartActivity.class,
                Ways.fromCentre(R.id.civ_gwc, ShoppingCartActivity.class)).setup().get();
        // Two bags of rice at 59.90 are checked; the millet is not.
        await(() -> "￥119.80".equals(((TextView) a.findViewById(R.id.tv_buy_price)).getText().toString()));
        assertEquals("已选1件,合计：", ((TextView) a.findViewById(R.id.tv_buy_number)).getText().toString());

        User.tap(a.findViewById(R.id.tv_buy));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(OrderConfirmCommonActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(15, next.getIntExtra("type", 0));
        assertTrue(next.getStringExtra("data").contains("GWC1"));
        assertFalse(next.getStringExtra("data").contains("GWC2"));
        // each good of the confirmation has its own address, and 重选 picks another for it
        OrderConfirmCommonActivity confirm = Robolectric.buildActivity(OrderConfirmCommonActivity.class, next).setup().get();
        await(() -> confirm.getTitleHeadFragment().getRightText().isEnabled());
        assertFalse(confirm.findViewById(R.id.item_choice_address).isShown() || confirm.findViewById(R.id.action_layout).isShown());
        User.tap(confirm.findViewById(R.id.reselectButton));
        assertEquals(AddressSelectActivity.class.getName(), shadowOf(confirm).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    /**
     * "购买" on the detail page opens the order confirmation: the price comes from
     * ddgl/loadDdHbxx, its address row opens the address list, "提交" creates the order with the default
     * address and the app goes on to pay: from the balance, to the payment list (付款清单) and out by 确定.
     */
    @Test
    public void confirmingCreatesTheOrderAndOpensItsPayment() {
        signedIn();
        SaleJiShouShopGoodDetailActivity detail = riceDetail();
        TextView buy = detail.findViewById(R.id.tv_buy);
        assertEquals("购买", buy.getText().toString());
        User.tap(buy);
        Intent in = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(13, in.getIntExtra("type", 0));
        OrderConfirmCommonActivity a = Robolectric.buildActivity(OrderConfirmCommonActivity.class, in).setup().get();
        // the user taps once the default address (the binding's labelThird) and the price (itemEighth) show
        TextView recipient = a.findViewById(2131298462);
        ComListItemView price = a.findViewById(2131297028);
        await(() -> "王晓明".contentEquals(recipient.getText()) && "￥59.90".equals(price.getContent())
                && a.getTitleHeadFragment().getRightText().isEnabled());
        User.tap(a.findViewById(R.id.action_layout));
        assertEquals(AddressSelectActivity.class.getName(), shadowOf(a).getNextStartedActivityForResult().intent.getComponent().getClassName());

        User.tap(a.getTitleHeadFragment().getRightText());
        await(() -> server.last("cpxx/addCpSjxxOrderVer2") != null);
        String order = sent("cpxx/addCpSjxxOrderVer2").params.get("gmxxData");
        assertTrue(order, order.contains("\"ocSjcpxbm\":\"SP2001\"") && order.contains("\"ocDzbm\":\"DZ1001\""));

        // the started screens are logged app-wide: the confirmation itself comes first, then the payment
        Intent[] info = new Intent[1];
        await(() -> (info[0] = shadowOf(a).getNextStartedActivity()) != null
                && MyOrderInfoActivity.class.getName().equals(info[0].getComponent().getClassName()));
        assertEquals("DD202612130001", ((Order) info[0].getSerializableExtra("orderMx")).getOcOrderbm());

        // 查看优惠 shows the discounts; the order is paid from the balance with the PIN, and the
        // payment list's 确定 closes it
        MyOrderInfoActivity orderInfo = Robolectric.buildActivity(MyOrderInfoActivity.class, info[0]).setup().get();
        User.tap(orderInfo.findViewById(R.id.ll_order_check_discount));
        await(() -> Shop.rows(orderInfo.findViewById(R.id.rv_discount_2)) == 1);
        long apart = System.currentTimeMillis() + 600; // the app drops a tap within 500 ms of the last
        await(() -> System.currentTimeMillis() > apart);
        User.tap(orderInfo.getTitleHeadFragment().getRightText());
        KaxinPayModeActivity pay = Robolectric.buildActivity(KaxinPayModeActivity.class,
                shadowOf(orderInfo).getNextStartedActivityForResult().intent).setup().get();
        await(() -> "余额：200.00元".contentEquals(((TextView) pay.findViewById(R.id.tv_Balance)).getText()));
        server.answer("ddgl/doSingleDdzf", "{\"ocZflx\":\"01\",\"jbzhRes\":\"0\"}"); // paid from the balance
        User.tap(pay.findViewById(R.id.ll_BalancePay));
        User.tap(pay.findViewById(R.id.btn_Confirm));
        Dialog pin = ShadowDialog.getLatestDialog();
        for (int digit : new int[] {R.id.one, R.id.two, R.id.three, R.id.four, R.id.five, R.id.six}) {
            User.tap(pin.findViewById(digit));
        }
        assertTrue(sent("ddgl/doSingleDdzf").body.contains("\"ocZflx\":\"01\""));
        Intent[] list = new Intent[1];
        await(() -> (list[0] = shadowOf(pay).getNextStartedActivity()) != null
                && ZltyWdddFkqdActivity.class.getName().equals(list[0].getComponent().getClassName()));
        ZltyWdddFkqdActivity paid = Robolectric.buildActivity(ZltyWdddFkqdActivity.class, list[0]).setup().get();
        User.tap(paid.findViewById(R.id.rl_bottom));
        assertTrue(paid.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(paid).getResultCode());
    }

    /** Paying by Alipay: the payment stand-in answers "not paid" and the app says so. */
    @Test
    public void alipayNotPaidIsShown() {
        signedIn();
        Intent in = KaxinPayModeActivity.newIntent(Shop.app(), "DD202612130001", "59.90", "2");
        KaxinPayModeActivity a = Robolectric.buildActivity(KaxinPayModeActivity.class, in).setup().get();
        await(() -> server.last("cpxx/queryZhlxs") != null);
        User.tap(a.findViewById(R.id.rl_AliPay));
        User.tap(a.findViewById(R.id.btn_Confirm));
        await(() -> server.last("ddgl/doSingleDdzf") != null);
        assertTrue(sent("ddgl/doSingleDdzf").body.contains("\"ocZflx\":\"03\""));
        await(() -> "支付已取消".equals(Shop.toast()));
        assertFalse(a.isFinishing());
        assertTrue(server.last("ddgl/queryOrderZfxx") == null);
    }

    /**
     * The consignment shops for the picked address come from cpqshop/queryKjsShops; a shop shows its base goods. Its
     * five tabs looked at and the screen turned (the system makes it anew) on the last, the tabs ask again with the
     * shop's code: the last for the goods sold (cpqshop/queryYhjsOrders), 审核中, tapped, for its goods
     * (cpqshop/queryJsSjxxCpfls, "2").
     */
    @Test
    public void consignmentShopsForThePickedAddress() {
        signedIn();
        SaleJiShouShopListJiShouActivity a = Robolectric.buildActivity(SaleJiShouShopListJiShouActivity.class,
                Ways.fromCentre(R.id.civ_jsdplmodel, SaleJiShouShopListJiShouActivity.class)).setup().get();
        User.tap(a.findViewById(R.id.com_list_item));
        Intent pick = shadowOf(a).getNextStartedActivity();
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("dzxx",
                "{\"ocDzbm\":\"DZ1001\",\"vcSzdqmc\":\"北京市朝阳区\",\"vcXzdz\":\"建国路88号\"}"));
        await(() -> server.last("cpqshop/queryKjsShops") != null);
        assertEquals("DZ1001", sent("cpqshop/queryKjsShops").params.get("ocDzbm"));
        RecyclerView shops = a.findViewById(R.id.recycler_items);
        await(() -> Shop.rows(shops) >= 1);

        // the first shop opens on its 基础商品 tab: the base goods, a page of rows (cpqshop/queryUserJcCpxxs)
        server.answer("cpqshop/queryJsShopTjxx", "{\"nJcsl\":\"2\",\"nXszsl\":\"0\",\"nDshsl\":\"0\",\"nYxjsl\":\"0\",\"nScsl\":\"0\"}");
        User.tap(Rows.row(shops, 0));
        ActivityController<SaleJiShouShopDetailActivity> turned = Robolectric.buildActivity(SaleJiShouShopDetailActivity.class,
                shadowOf(a).getNextStartedActivity()).setup();
        SaleJiShouShopDetailActivity shop = turned.get();
        await(() -> shop.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof SaleJiShouShopBaseGoodFragment
                && Shop.rows(first(f.getView(), RecyclerView.class)) == 2));
        assertEquals("S2001", sent("cpqshop/queryUserJcCpxxs").params.get("ocShopbm"));

        TabLayout tabs = first(shop, TabLayout.class);
        for (int tab = 1; tab < 5; tab++) {
            User.tap(tabs.getTabAt(tab).view);
            drawn(shop);
        }
        await(() -> server.last("cpqshop/queryYhjsOrders") != null);
        server.clearCalls();
        turned.recreate();
        assertEquals("S2001", sent("cpqshop/queryYhjsOrders").params.get("ocShopbm"));
        User.tap(first(turned.get(), TabLayout.class).getTabAt(2).view);
        drawn(turned.get());
        await(() -> server.calls().stream().anyMatch(c -> c.path.endsWith("cpqshop/queryJsSjxxCpfls")
                && "2".equals(c.params.get("ocLx")) && "S2001".equals(c.params.get("ocShopbm"))));
    }
}
