/*
 * Drives the shop's order screens under Robolectric against the server that AppTest provides. Each
 * test signs in, builds an activity, taps through it with the User helpers, and checks the
 * requests the server recorded. Screens are chained by hand: the intent a tap started is read from
 * the previous screen's shadow and used to build the next activity. Results go back through
 * receiveResult. An answer a test overrides is set before the screen that asks for it is built.
 * orderDetail holds the shared path from the order list to a bought order's detail.
 */
package shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import cn.lanrinix.common.model.DmModel;
import cn.lanrinix.common.widget.ComListItemView;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.mychannel.activity.KaxinPayModeActivity;
import cn.lanrinix.kx.mychannel.utils.AddressPicker;
import cn.lanrinix.kx.zlty.activity.MyOrderAftercareApplyActivity;
import cn.lanrinix.kx.zlty.activity.MyOrderAftercareRefundApplyActivity;
import cn.lanrinix.kx.zlty.activity.MyOrderAndFaHuoActivity;
import cn.lanrinix.kx.zlty.activity.MyOrderChanPinFenFaActivity;
import cn.lanrinix.kx.zlty.activity.MyOrderChanPinDetailBuyActivity;
import cn.lanrinix.kx.zlty.activity.MyOrderChanPinDetailSaleActivity;
import cn.lanrinix.kx.zlty.activity.MyOrderExpressInfoActivity;
import cn.lanrinix.kx.zlty.model.MyCyleFenBean;
import cn.lanrinix.kx.zlty.activity.MyOrderActivity;
import cn.lanrinix.kx.zlty.activity.MyOrderFenFaGoodTakeActivity;
import cn.lanrinix.kx.zlty.activity.MyOrderFenFaManagerActivity;
import cn.lanrinix.kx.zlty.activity.MyOrderFenFaTakeDetailActivity;
import cn.lanrinix.kx.zlty.activity.MyOrderScanGoodConfirmActivity;
import server.StubServer;
import testing.AppTest;
import testing.Rows;
import testing.User;
import testing.Ways;

/** My orders by status; refund and after-sales requests; a seller ships an order; the distributions of a bought item and claiming one; confirming receipt of scanned goods. */
public class OrderTest extends AppTest {

    /** "我的订单" of the personal centre opens on "待付款", which asks for the orders of status 00 and lists them. */
    @Test
    public void unpaidOrdersAreListed() {
        signedIn();
        Intent in = Ways.fromCentre(R.id.ll_order, MyOrderActivity.class);
        MyOrderActivity a = Robolectric.buildActivity(MyOrderActivity.class, in).setup().get();
        // await polls the recorded calls, so the query may arrive after setup returns. The match
        // needs both the paged-query path and ocLx "00", so a request for another status does not
        // satisfy it.
        await(() -> server.calls().stream().anyMatch(c -> c.path.endsWith("ddgl/pagedQueryOrders")
                && "00".equals(c.params.get("ocLx"))));
        // The test expects the server's answer for status 00 to fill the list with two rows.
        // first() takes the first RecyclerView found under the activity.
        await(() -> Shop.rows(first(a, RecyclerView.class)) == 2);
    }

    /** Turned (the system makes the screen anew), "我的订单" keeps its tabs: "待付款" asks for status 00 again and lists its orders. */
    @Test
    public void unpaidOrdersAreListedAfterATurn() {
        signedIn();
        ActivityController<MyOrderActivity> orders = Robolectric.buildActivity(MyOrderActivity.class,
                Ways.fromCentre(R.id.ll_order, MyOrderActivity.class)).setup();
        // The first load has to finish before the calls are cleared; otherwise its request could
        // count as one made after the recreate.
        await(() -> Shop.rows(first(orders.get(), RecyclerView.class)) == 2);
        // With the record emptied, the await below passes only on a request sent by the recreated
        // screen.
        server.clearCalls();
        // recreate destroys the activity and builds a new instance from its saved state, as a
        // configuration change does.
        orders.recreate();
        await(() -> server.calls().stream().anyMatch(c -> c.path.endsWith("ddgl/pagedQueryOrders")
                && "00".equals(c.params.get("ocLx"))));
        // After recreate, get() returns the new instance, so this checks the recreated screen's
        // list.
        await(() -> Shop.rows(first(orders.get(), RecyclerView.class)) == 2);
    }

    /** The scanned goods are confirmed with ddgl/doOrderQrsh and the screen closes with OK. */
    @Test
    public void scannedGoodsAreConfirmed() {
        signedIn();
        // The scanned content reaches the screen as a JSON string. Of its fields, only ocOrderbm
        // is checked against the request below.
        String scanned = "{\"ocOrderbm\":\"DD202612010001\",\"vcCpmc\":\"有机大米 5kg\",\"nSl\":\"2\",\"nJcspZsl\":\"2\","
                + "\"vcNc\":\"五常米行\",\"jcspxxList\":[{\"vcCpmc\":\"有机大米 5kg\",\"nSl\":\"2\"}]}";
        Intent in = MyOrderScanGoodConfirmActivity.Companion.createIntent(Shop.app(), scanned);
        MyOrderScanGoodConfirmActivity a = Robolectric.buildActivity(MyOrderScanGoodConfirmActivity.class, in).setup().get();
        // Waiting for the screen to finish before reading the sent call keeps the check from
        // running before the confirmation has gone out.
        User.tap(a.findViewById(R.id.alphaText));
        await(a::isFinishing);
        assertEquals("DD202612010001", sent("ddgl/doOrderQrsh").params.get("ocOrderbm"));
        // The result code is the one the screen set before finishing, which the screen that
        // started it would receive.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    /**
     * An order of goods to hand out (ocZt 02, ocQjfs 08): its 分发, with its boxes' words and no amount box, sends a plain
     * distribution (ddgl/addOrderFfxx, claim type 01, no transfer amount); its 分发管理 lists the distributions
     * (ddgl/queryOrderFfxxList) with 下架, 分享 and 领取明细, one emptied ("2") with 领取明细 alone.
     */
    @Test
    public void goodsAreDistributedAndDistributionsListed() {
        signedIn();
        // This answer is set before the detail is built, so the detail reads status 02 with ocQjfs
        // 08, the goods-to-hand-out case.
        server.answer("ddgl/queryOrderOther", "{\"ocOrderbm\":\"DD202612130001\",\"ocZt\":\"02\",\"vcZt\":\"待发货\","
                + "\"ocQjfs\":\"08\",\"ocFdwjbs\":\"0\",\"mxList\":[]}");
        // nSpsl 10 with nYffsl 4 already handed out; the form's first box is awaited to show 10 −
        // 4 = 6.
        server.answer("ddgl/queryOrderFfxx", "{\"ocOrderbm\":\"DD202612130001\",\"vcFxzbt\":\"有机大米\",\"vcFxmsxx\":\"送给家人\","
                + "\"vcFxtbwjlj\":\"\",\"type\":\"1\",\"nSpsl\":10,\"nYffsl\":4}");
        // Row 0 is the first order of the list; its detail reads the queryOrderOther answer set
        // above.
        MyOrderChanPinDetailBuyActivity detail = orderDetail(0);
        User.tap(detail.findViewById(R.id.tv_send_friend_manager));
        // The 分发 form is built from the intent the detail's tap started.
        MyOrderChanPinFenFaActivity give = Robolectric.buildActivity(MyOrderChanPinFenFaActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        // The remaining count arrives from the server after setup, so it is awaited rather than
        // read once.
        await(() -> "6".contentEquals(((EditText) give.findViewById(R.id.editTextOne)).getText()));
        // The second box holds the per-person limit, which the request below must carry as nLqsl
        // "2".
        User.type(give.findViewById(R.id.editTextTwo), "2");
        assertEquals("每人限领数量：", ((TextView) give.findViewById(R.id.labelThree)).getText().toString());
        // The amount box is hidden for a plain distribution, which matches the request carrying no
        // nZrje.
        assertFalse(give.findViewById(R.id.decimalEditText).isShown());
        View own = give.findViewById(R.id.alphaLayoutOne);
        // The row's layout is tapped rather than the box itself, and the CheckBox inside it must
        // end up checked.
        User.tap(own);
        assertTrue(((CheckBox) own.findViewById(R.id.checkBoxOne)).isChecked());
        User.tap(give.getTitleHeadFragment().getRightText());
        String reqData = sent("ddgl/addOrderFfxx").params.get("reqData");
        // reqData is the distribution JSON sent as one form parameter; passing it as the message
        // prints it when a part fails. Claim type 01, no nZrje and nLqsl "2" must all hold.
        assertTrue(reqData, reqData.contains("\"ocLqlx\":\"01\"") && !reqData.contains("nZrje") && reqData.contains("\"nLqsl\":\"2\""));

        // The same detail screen also opens 分发管理, through tv_send_friend.
        User.tap(detail.findViewById(R.id.tv_send_friend));
        MyOrderFenFaManagerActivity a = Robolectric.buildActivity(MyOrderFenFaManagerActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        RecyclerView list = a.findViewById(R.id.recycler_list);
        // The list is filled from ddgl/queryOrderFfxxList after setup; the two rows are one live
        // distribution and one emptied.
        await(() -> Shop.rows(list) == 2);
        assertEquals("DD202612130001", sent("ddgl/queryOrderFfxxList").params.get("ocOrderbm"));
        View row = Rows.row(list, 0);
        // The three labels are joined with spaces so that one assertion checks both their words
        // and their order.
        assertEquals("下架 分享 领取明细", ((TextView) row.findViewById(R.id.item_action_1)).getText() + " "
                + ((TextView) row.findViewById(R.id.item_action_2)).getText() + " " + ((TextView) row.findViewById(R.id.item_action_3)).getText());
        // The second row is the emptied one: its 下架 is GONE, and the doc above says only 领取明细 is
        // left.
        assertEquals(View.GONE, Rows.row(list, 1).findViewById(R.id.item_action_1).getVisibility());
        // item_action_3 carries 领取明细, as the joined labels above show.
        User.tap(row.findViewById(R.id.item_action_3));
        assertEquals(MyOrderFenFaTakeDetailActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Claiming a good: 消息 → 系统消息 → a distributed good (ocFxhbly 06) → 领取商品; the claim screen shows the
     * default address and no quantity or 合计, its address row opens the address list, and 领取 claims the good
     * (ddgl/doLqOrderFfxxVer2) to the address picked there.
     */
    @Test
    public void distributedGoodIsClaimedToAnotherAddress() {
        signedIn();
        AddressPicker.setReceiveMode(null); // as in a fresh start: the default address comes from the server
        // The message list answers with a single system message; it has to be set before the
        // message screens are walked.
        server.answer("znx/query", "{\"total\":1,\"rows\":[{\"ocZnxbm\":\"ZNX0003\",\"vcYhmc\":\"系统\",\"vcXjbt\":\"商品分发\","
                + "\"vcXjnr\":\"李华分发给你有机大米 5kg\",\"ocXjlx\":\"1003\",\"ocCllx\":\"3\",\"ocClzt\":\"0\",\"ocYdbz\":\"0\","
                + "\"ocZt\":\"1\",\"ocLxbs\":\"1003\",\"vcTxwjlj\":\"\",\"dtFsrq\":\"1714959000000\"}]}");
        // This answer gives source 06 and claim type 01. For that case the claim screen has no
        // quantity picker and no 合计.
        server.answer("yhpdxx/queryFxhbxxVer2", "{\"type\":\"1\",\"ocFxhbly\":\"06\",\"orderFflqxxRes\":{\"ocFfbm\":\"FF0001\","
                + "\"vcSjmc\":\"有机大米 5kg\",\"ocQjfs\":\"01\",\"ocLqlx\":\"01\",\"nLqsl\":1}}");
        // Ways.systemMessage returns the intent started from a system message by its 领取商品 action.
        // The claim screen is built from that intent.
        Intent opened = Ways.systemMessage(1, 0, "领取商品");

        MyOrderFenFaGoodTakeActivity a = Robolectric.buildActivity(MyOrderFenFaGoodTakeActivity.class, opened).setup().get();
        TextView address = a.findViewById(R.id.tv_address);
        // The default address is filled after the server answers, so the label is awaited. It
        // reads 收货地址： followed by the address.
        await(() -> "收货地址：北京市朝阳区建国路88号".contentEquals(address.getText()));
        // Joining the two with || makes the assertion fail if either the quantity picker or the 合计
        // row is shown.
        assertFalse(a.findViewById(R.id.select_number).isShown() || a.findViewById(R.id.item_order_price).isShown());
        User.tap(a.findViewById(R.id.action_layout));
        // The address list is started for a result, and its intent is what receiveResult pairs the
        // answer with.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        // The picked address comes back as JSON under "dzxx". Its vcSzdqmc and vcXzdz make up the
        // line checked next.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("dzxx", "{\"ocDzbm\":\"DZ1002\","
                + "\"vcSjrxm\":\"李华\",\"vcSjrsjh\":\"13900139001\",\"vcSzdqmc\":\"北京市海淀区\",\"vcXzdz\":\"中关村大街1号\"}"));
        // The label is 收货地址： + 北京市海淀区 + 中关村大街1号, which shows the picked address replaced the
        // default one.
        assertEquals("收货地址：北京市海淀区中关村大街1号", address.getText().toString());
        User.tap(a.getTitleHeadFragment().getRightText());
        await(a::isFinishing);
        String body = sent("ddgl/doLqOrderFfxxVer2").body;
        // The claim must carry the picked address code DZ1002, not the default's, together with
        // the distribution code FF0001.
        assertTrue(body, body.contains("\"ocDzbm\":\"DZ1002\"") && body.contains("\"ocFfbm\":\"FF0001\""));
        assertEquals("商品领取成功", Shop.toast());
    }

    /**
     * A transferred good (claim type 09), from 系统消息 on the stand-in's own data: its take screen shows
     * the quantity to buy and 合计, '-' off at 1 and on above it, and 购买 takes it (ddgl/doLqOrderFfxxVer2) on to payment.
     */
    @Test
    public void transferredGoodIsBoughtFromItsMessage() {
        signedIn();
        AddressPicker.setReceiveMode(null); // the default address comes from the server
        // No answer is set here, so the server's own data for this message drives the screen. That
        // data is the transferred good with claim type 09.
        Intent opened = Ways.systemMessage(11, 9, "领取商品");
        MyOrderFenFaGoodTakeActivity a = Robolectric.buildActivity(MyOrderFenFaGoodTakeActivity.class, opened).setup().get();
        // The buy button in the title is awaited until it is enabled, so the quantity is touched
        // only after the screen has its data.
        await(() -> a.getTitleHeadFragment().getRightText().isEnabled());
        View less = a.findViewById(R.id.number_decrease);
        // At quantity 1 the decrease button is disabled, so the quantity cannot go below 1.
        assertFalse(less.isEnabled());
        User.tap(a.findViewById(R.id.number_increase));
        // One increase makes the quantity 2, and 合计 then reads ￥40.00.
        assertEquals("￥40.00", ((ComListItemView) a.findViewById(R.id.item_order_price)).getContent());
        User.tap(less);
        assertEquals("1", ((TextView) a.findViewById(R.id.number_current)).getText().toString());
        // Going back down to 1 disables the decrease button again.
        assertFalse(less.isEnabled());
        User.tap(a.findViewById(R.id.number_increase));
        User.see(a.findViewById(R.id.item_order_price));
        User.tap(a.getTitleHeadFragment().getRightText());
        String body = sent("ddgl/doLqOrderFfxxVer2").body;
        // nSl 2 is the quantity after the second increase, sent with the good's code FFBM010.
        assertTrue(body, body.contains("\"ocFfbm\":\"FFBM010\"") && body.contains("\"nSl\":2"));
        // The payment screen starts only after the claim is answered, so it is awaited with peek
        // before it is taken.
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(KaxinPayModeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /** An order's detail as the user opens it: 我的订单, the unpaid order of the given row, its state from ddgl/queryOrderOther. */
    private MyOrderChanPinDetailBuyActivity orderDetail(int row) {
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class,
                Ways.fromCentre(R.id.ll_order, MyOrderActivity.class)).setup().get();
        // The list's rows arrive from the server after setup; the two rows wait for that load.
        RecyclerView rows = first(orders, RecyclerView.class);
        await(() -> Shop.rows(rows) == 2);
        // Tapping the row makes the list screen start the detail; its intent is read from that
        // screen's shadow.
        User.tap(Rows.row(rows, row));
        Intent in = shadowOf(orders).getNextStartedActivity();
        // This guards against building the wrong screen from the started intent.
        assertEquals(MyOrderChanPinDetailBuyActivity.class.getName(), in.getComponent().getClassName());
        MyOrderChanPinDetailBuyActivity detail = Robolectric.buildActivity(MyOrderChanPinDetailBuyActivity.class, in).setup().get();
        // Once queryOrderOther has been recorded, idling the main looper runs the pending
        // main-thread work. The detail's views then reflect the answer before callers look at
        // them.
        await(() -> server.last("ddgl/queryOrderOther") != null);
        ShadowLooper.idleMainLooper();
        return detail;
    }

    /**
     * An order waiting to be shipped (the second, DD202612120003) offers 申请退款 in its detail; once the
     * aftercare check (ddgl/queryOrderShclZtxx) passes, the refund form shows the phone, takes a reason from the
     * chooser and sends the request for that order.
     */
    @Test
    public void refundIsRequestedWithReasonAndPhone() {
        signedIn();
        // Row 1 is the second order; its code is checked in the refund request below.
        MyOrderChanPinDetailBuyActivity detail = orderDetail(1);
        TextView refund = detail.findViewById(R.id.third_alpha_text);
        // The refund button must be both visible and labelled 申请退款 for an order waiting to ship.
        assertTrue(refund.isShown() && "申请退款".contentEquals(refund.getText()));
        User.tap(refund);
        // The form opens only after the aftercare check answers, so the started activity is
        // awaited before it is taken.
        await(() -> shadowOf(detail).peekNextStartedActivity() != null);
        assertEquals("1", sent("ddgl/queryOrderShclZtxx").params.get("ocTkbs"));
        MyOrderAftercareRefundApplyActivity a = Robolectric.buildActivity(MyOrderAftercareRefundApplyActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        ComListItemView phone = a.findViewById(R.id.first_item);
        // The phone shown on the first row is the one the request must carry as vcSjh.
        assertEquals("13800138000", phone.getContent());
        assertNull(a.findViewById(R.id.itemFirst)); // none of 确认订单's rows

        User.tap(a.findViewById(R.id.second_item));
        Intent chooser = shadowOf(a).getNextStartedActivityForResult().intent;
        // The reason chooser is handed two choices under "datalist".
        assertEquals(2, chooser.getParcelableArrayListExtra("datalist").size());
        shadowOf(a).receiveResult(chooser, Activity.RESULT_OK,
                new Intent().putExtra("data", new DmModel("02", "商品质量问题")));
        User.tap(a.getTitleHeadFragment().getRightText());
        await(a::isFinishing);
        StubServer.Call call = sent("ddgl/addOrderTkcl");
        assertTrue(call.body, call.body.contains("\"ocOrderbm\":\"DD202612120003\""));
        assertTrue(call.body.contains("\"ocSqyy\":\"02\""));
        assertTrue(call.body.contains("\"vcSjh\":\"13800138000\""));
    }

    /**
     * A delivered order offers 申请售后; the after-sales form takes the picked type and
     * reason, the typed description and the phone (ddgl/addOrderShcl).
     */
    @Test
    public void afterSalesAreRequestedWithTheTypedDescription() {
        signedIn();
        // Status 11 (待收货) makes the detail offer 申请售后 in place of the refund.
        server.answer("ddgl/queryOrderOther", "{\"ocOrderbm\":\"DD202612130001\",\"ocZt\":\"11\",\"vcZt\":\"待收货\","
                + "\"ocQjfs\":\"01\",\"ocFdwjbs\":\"0\",\"mxList\":[]}");
        MyOrderChanPinDetailBuyActivity detail = orderDetail(0);
        TextView afterSales = detail.findViewById(R.id.tv_aftercare_refund);
        assertTrue(afterSales.isShown() && "申请售后".contentEquals(afterSales.getText()));
        User.tap(afterSales);
        await(() -> shadowOf(detail).peekNextStartedActivity() != null);
        MyOrderAftercareApplyActivity a = Robolectric.buildActivity(MyOrderAftercareApplyActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        assertEquals("13800138000", ((ComListItemView) a.findViewById(R.id.item_two)).getContent());
        User.tap(a.findViewById(R.id.item_five));
        // The type chooser is read with getNextStartedActivity, and its answer is fed back with
        // receiveResult like the others.
        Intent types = shadowOf(a).getNextStartedActivity();
        // Type 01 is expected in the request as ocShlx.
        shadowOf(a).receiveResult(types, Activity.RESULT_OK, new Intent().putExtra("data", new DmModel("01", "退货退款")));
        User.tap(a.findViewById(R.id.item_three));
        Intent reasons = shadowOf(a).getNextStartedActivity();
        shadowOf(a).receiveResult(reasons, Activity.RESULT_OK, new Intent().putExtra("data", new DmModel("02", "商品质量问题")));
        // The description box is the et_content inside item_one; its text becomes vcMsxx.
        User.type(a.findViewById(R.id.item_one).findViewById(R.id.et_content), "米袋破了");
        User.tap(a.getTitleHeadFragment().getRightText());
        await(a::isFinishing);
        String reqData = sent("ddgl/addOrderShcl").params.get("reqData");
        assertTrue(reqData, reqData.contains("\"vcMsxx\":\"米袋破了\"") && reqData.contains("\"ocShlx\":\"01\"")
                && reqData.contains("\"ocSqyy\":\"02\"") && reqData.contains("\"vcSjh\":\"13800138000\""));
    }

    /** Turned (the system makes the screen anew), a product circle's orders keep their tabs: "待发货" asks for the circle's orders again. */
    @Test
    public void circleOrdersAreListedAfterATurn() {
        signedIn();
        // The bean carries the circle code CPQ01, which each list request must send as ocCpqbm.
        MyCyleFenBean circle = new MyCyleFenBean();
        circle.setOcCpqbm("CPQ01");
        circle.setVcCpqmc("五常大米圈");
        ActivityController<MyOrderAndFaHuoActivity> orders = Robolectric.buildActivity(MyOrderAndFaHuoActivity.class,
                MyOrderAndFaHuoActivity.Launcher.createIntent(Shop.app(), circle)).setup();
        // The first load is awaited before clearing, so that only the recreated screen's request
        // counts.
        await(() -> server.last("ddgl/pagedQueryCpqOrders") != null);
        server.clearCalls();
        orders.recreate();
        // After recreate the request must carry both the tab's ocLx 01 and the circle code,
        // showing that the code survived the new instance.
        await(() -> server.calls().stream().anyMatch(c -> c.path.endsWith("ddgl/pagedQueryCpqOrders")
                && "01".equals(c.params.get("ocLx")) && "CPQ01".equals(c.params.get("ocCpqbm"))));
    }

    /**
     * A product circle's orders open on "待发货" (ddgl/pagedQueryCpqOrders, ocLx 01); an order's
     * detail offers "发货"; the express company and number from the express screen ship it
     * (ddgl/doOrderFhcl) and the order is asked for again.
     */
    @Test
    public void sellerShipsAnOrderByExpress() {
        signedIn();
        // Status 02 (待发货) with ocQjfs 01 makes the sale detail offer 发货.
        server.answer("ddgl/queryOrderOther", "{\"ocOrderbm\":\"DD202612100001\",\"ocZt\":\"02\",\"vcZt\":\"待发货\","
                + "\"ocQjfs\":\"01\",\"ocFdwjbs\":\"0\",\"mxList\":[]}");
        MyCyleFenBean circle = new MyCyleFenBean();
        circle.setOcCpqbm("CPQ01");
        circle.setVcCpqmc("五常大米圈");
        Intent in = MyOrderAndFaHuoActivity.Launcher.createIntent(Shop.app(), circle);
        MyOrderAndFaHuoActivity orders = Robolectric.buildActivity(MyOrderAndFaHuoActivity.class, in).setup().get();
        await(() -> server.last("ddgl/pagedQueryCpqOrders") != null);
        assertEquals("01", sent("ddgl/pagedQueryCpqOrders").params.get("ocLx"));
        assertEquals("CPQ01", sent("ddgl/pagedQueryCpqOrders").params.get("ocCpqbm"));
        ViewPager pager = first(orders, ViewPager.class);
        // getItem(4) is the fragment of the fifth page, and the list is searched under its root
        // view.
        View tab = ((FragmentPagerAdapter) pager.getAdapter()).getItem(4).getView();
        RecyclerView list = first(tab, RecyclerView.class);
        await(() -> Shop.rows(list) == 2);
        User.tap(Rows.row(list, 0));
        // The list starts the detail for a result, so its intent is taken from the ForResult
        // record.
        Intent detailIntent = shadowOf(orders).getNextStartedActivityForResult().intent;

        MyOrderChanPinDetailSaleActivity detail = Robolectric.buildActivity(MyOrderChanPinDetailSaleActivity.class, detailIntent).setup().get();
        TextView ship = detail.findViewById(R.id.primary_button);
        // The button becomes visible only after the detail has loaded, so its visibility is
        // awaited.
        await(() -> ship.getVisibility() == View.VISIBLE);
        assertEquals("发货", ship.getText().toString());
        User.tap(ship);
        Intent expressIntent = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(MyOrderExpressInfoActivity.class.getName(), expressIntent.getComponent().getClassName());

        MyOrderExpressInfoActivity express = Robolectric.buildActivity(MyOrderExpressInfoActivity.class, expressIntent).setup().get();
        // The express screen loads the company list first, and the chooser below is handed two of
        // them.
        await(() -> server.last("cpqshop/queryAllWlgs") != null);
        User.tap(express.findViewById(R.id.action_layout));
        Intent companies = shadowOf(express).getNextStartedActivityForResult().intent;
        assertEquals(2, companies.getParcelableArrayListExtra("datalist").size());
        shadowOf(express).receiveResult(companies, Activity.RESULT_OK,
                new Intent().putExtra("data", new DmModel("SF", "顺丰速运")));
        User.type(express.findViewById(R.id.search_input), "SF1234567890");
        User.tap(express.getTitleHeadFragment().getRightText());
        // No await is needed here; the express screen is finishing right after the tap.
        assertTrue(express.isFinishing());

        // Clearing the calls means the queryOrderOther awaited next can only be the reload that
        // follows shipping.
        server.clearCalls();
        // The express screen's result is handed to the detail by hand, which sends doOrderFhcl and
        // asks for the order again.
        shadowOf(detail).receiveResult(expressIntent, Activity.RESULT_OK, shadowOf(express).getResultIntent());
        await(() -> server.last("ddgl/queryOrderOther") != null);
        // The shipment carries the order code, the picked company code SF and the typed tracking
        // number.
        StubServer.Call sent = sent("ddgl/doOrderFhcl");
        assertTrue(sent.body, sent.body.contains("\"ocOrderbm\":\"DD202612100001\"")
                && sent.body.contains("\"ocWlgs\":\"SF\"") && sent.body.contains("\"vcKddh\":\"SF1234567890\""));
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
    }
}
