/*
 * Shows one or more orders handed in by the launching intent and, depending on the order type,
 * lets the user pay, recharge or view a statement. onInitLayout reads the intent and the stored
 * user settings; applyStatusBarIfEnabled then parses each order's detail JSON into parallel lists,
 * picks a view for the type and fills the order list. The header's right button leads to payment
 * (with a password, password-free, or through a separate pay-mode screen), to the recharge screen,
 * or to the statement screen. Back asks before closing and may cancel the order on the server. The
 * pay outcome is kept in payResultCode and posted over EventBus in onDestroy.
 */
package cn.lanrinix.kx.zlty.activity;

import cn.lanrinix.kx.R;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.api3.InvoiceApi;
import app.api3.OrderApi;
import app.api3.UserSyncApi;
import app.dialog.SimpleDialog;
import app.event.KeyValuePair;
import app.helper.ClickThrottle;
import app.helper.UiUtils;
import app.http.HttpErrorSubscriber;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.application.CustomApplication;
import cn.lanrinix.common.eventbusmodel.OrderPayResultEvent;
import cn.lanrinix.common.eventbusmodel.RechargeResultEvent;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.common.utils.ActivityLauncher;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.NumberUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.common.utils.UserInfoHelper;
import cn.lanrinix.common.widget.ConfirmDialog;
import cn.lanrinix.kx.mychannel.activity.KaxinPayModeActivity;
import cn.lanrinix.kx.mychannel.utils.PasswordInputDialog;
import cn.lanrinix.kx.mychannel.utils.NoTipsPrefs;
import cn.lanrinix.kx.user.bean.UserReq;
import cn.lanrinix.kx.zlty.adapter.OrderAdapter;
import cn.lanrinix.kx.zlty.adapter.OrderCheckPayAdapter;
import cn.lanrinix.kx.zlty.model.DdzfRes;
import cn.lanrinix.kx.zlty.model.Order;
import cn.lanrinix.kx.zlty.model.OrderCheckPayBean;
import cn.lanrinix.kx.zlty.model.OrderCheckPayResult;
import cn.lanrinix.kx.zlty.model.OrderDdxxRes;
import cn.lanrinix.kx.zlty.model.SettingReq;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * 类描述：我的订单
 **/

public class MyOrderInfoActivity extends BaseFragmentActivity implements ITitleHead {

    /**
     * Shared header config: the refresh methods set its right-hand text, and getHeadSetting adds
     * the back icon each time it is asked.
     */
    private final HeadSetting headSetting = new HeadSetting();
    @BindView(R.id.iv_order_check_discount)
    ImageView ivOrderCheckDiscount;//查看优惠
    @BindView(R.id.tv_order_check_discount)
    TextView tvOrderCheckDiscount;//检查优惠
    @BindView(R.id.ll_order_check_discount)
    LinearLayout llOrderCheckDiscount;//检查优惠layout
    @BindView(R.id.rv_order)
    RecyclerView rvOrder;//列表
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;//停车订单数量
    @BindView(R.id.tv_order_total_price)
    TextView tvOrderTotalPrice;//支付总金额
    @BindView(R.id.ll_order_number)
    LinearLayout llOrderNumber;//停车订单数量
    @BindView(R.id.ll_order_discount)
    LinearLayout llOrderDiscount;//优惠信息layout
    @BindView(R.id.rv_discount)
    RecyclerView rvDiscount;//停车优惠
    @BindView(R.id.rv_discount1)
    RecyclerView rvDiscount1;//停车优惠
    @BindView(R.id.rv_discount2)
    RecyclerView rvDiscount2;//停车优惠
    @BindView(R.id.ll_line1)
    View llLine1;
    @BindView(R.id.ll_line2)
    View llLine2;
    @BindView(R.id.tv_order_number_tips)
    TextView tvOrderNumberTips;//卡信数量
    @BindView(R.id.tv_order_total_price_tips)
    TextView tvOrderTotalPriceTips;//支付总金额
    /**
     * 订单类型
     * 1、7 支付订单
     * 2、4 充值
     * 3 清单
     */
    private int orderType = 1;
    /**
     * Order from the intent's "orderMx" extra. The pay, cancel and statement paths read its type
     * and amounts directly, and it stays as passed even when the order list is replaced from
     * CustomApplication.baseUrl.
     */
    private Order order;
    /**
     * Orders shown on this screen. readIntentExtras may replace the whole list with one parsed
     * from CustomApplication.baseUrl.
     */
    private List<Order> orders = new ArrayList<>();//订单列表
    /**
     * Parsed detail of each order, filled by loadOrderData in the same order as orders, so index i
     * matches orders.get(i).
     */
    private List<OrderDdxxRes> orderDetails = new ArrayList<>();//订单详情列表
    /**
     * Codes of all shown orders, sent together to the discount query and the pay request.
     * gotoCharge passes a single code only when this holds exactly one entry.
     */
    private final List<String> orderCodes = new ArrayList<>();//订单编码集合
    private String title;
    private Unbinder unbinder;
    /**
     * Checkbox from the password-free confirmation layout. It is null until
     * showPasswordInputDialog builds that dialog, and confirmZftg reads it.
     */
    private CheckBox checkBox = null;
    private UserInfoHelper userHelper = null;
    private SettingReq setting = null;
    private UserReq user = null;
    private String userCode = null;
    /**
     * Raw JSON from queryOrderZfxx in the statement view. The type 3 right button refuses to open
     * the statement while this is empty.
     */
    private String discountResult;
    /**
     * True once the discount breakdown has been built, either by a successful server query or by
     * the recharge view, so showCardInfo doesn't hide it again.
     */
    private boolean discountLoaded = false;
    private InvoiceApi syncHelper;
    private UserSyncApi userSettingStore;
    /**
     * Amount still to recharge, computed in showRechargeView as the paid-for amount minus the
     * already-paid amount, then handed to the recharge screen.
     */
    private float discountAmount;
    /**
     * Sum of order totals. updateTotal adds onto it, while showRechargeView resets it to 0 first.
     */
    private float totalPrice;
    private OrderApi orderService;
    private String orderCode = "";
    /**
     * Password-free choice ticked in the password dialog. It is saved after a successful payment
     * if it differs from the stored setting.
     */
    private boolean isZftgChecked;
    /**
     * False for the type codes listed in isPayableType. It picks the dialog texts and decides
     * whether showLoading writes the NoTipsPrefs flag.
     */
    private boolean isPayableType = true;
    /**
     * 支付结果码,关闭页面时通过OrderPayResultEvent发出,支付取消为2
     */
    private int payResultCode;
    /**
     * Passed to InvoiceApi and UserSyncApi when they are built in onInitLayout.
     */
    Handler handler = new BaseFragmentActivity.WeakHandler(this);

    /**
     * 保存支付免密设定状态到本地与服务器
     */
    private void saveZftgFlag(boolean zftgFlag) {
        // The local setting, keyed by userCode, is written first, then the choice is sent to the
        // server through userSettingStore.
        setting.setZftgFlag(zftgFlag);
        userHelper.saveSetting(setting, userCode);
        userSettingStore.saveUserSetting(zftgFlag);
    }

    /**
     * 取消支付并关闭页面
     */
    private void cancelPayAndClose() {
        // 2 marks a cancelled payment; onDestroy posts it.
        payResultCode = 2;
        // Here showLoading only sets the NoTipsPrefs order flag, and only for payable types.
        showLoading();
        closeOrder();
    }

    /**
     * 发生异常重置支付免密设定
     */
    private void resetZftgFlag() {
        // Clears only the local copy; unlike saveZftgFlag, nothing is sent to the server.
        if (setting.isZftgFlag()) {
            setting.setZftgFlag(false);
            userHelper.saveSetting(setting, userCode);
        }
    }

    /**
     * 查看优惠信息
     */
    private void queryDiscount() {
        showLoadingDialog(true);
        // All order codes go out in one request. On success the list is drawn first, then
        // discountLoaded is set.
        orderService.doDdyfhsNew(orderCodes, new HttpErrorSubscriber() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                showLoadingDialog(false);
                ToastUtils.showToast(errorMsg);
            }

            @Override
            public void onSuccess(String json) {
                showLoadingDialog(false);
                OrderCheckPayResult result = JsonUtils.fromJson(json, OrderCheckPayResult.class);
                showDiscountList(result);
                discountLoaded = true;
            }
        }, this);
    }

    /**
     * 根据订单类型，显示不同的提示
     */
    private void showPayHint() {
        // Both texts go through showMessageDialog. Neither equals the unset-password text, so
        // confirming cancels the payment and closes the page.
        if (!isPayableType) {
            showMessageDialog(getString(R.string.zlty_zhye_hint_order_not_pay));
        } else {
            showMessageDialog(getString(R.string.zlty_zhye_hint_pay_on_going));
        }
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.kx_activity_myorder_info);
        unbinder = ButterKnife.bind(this);
        // readIntentExtras only fills fields; the views are filled later, in
        // applyStatusBarIfEnabled.
        syncHelper = new InvoiceApi(this, handler);
        userSettingStore = new UserSyncApi(this, handler);
        orderService = new OrderApi();
        Intent i = getIntent();
        if (null != i) {
            readIntentExtras(i);
        }
        userHelper = new UserInfoHelper(this);
        user = userHelper.getUser();
        // getLoginUser() must return a user here. Its code keys both getSetting and every later
        // saveSetting call.
        userCode = userHelper.getLoginUser().getOcYhbm();
        setting = userHelper.getSetting(userCode);
    }

    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();
        // Runs before the adapter is created, so orderDetails is already filled when OrderAdapter
        // receives it.
        loadOrderData();
        UiUtils.setPressFeedback(this, ivOrderCheckDiscount, R.drawable.kx_discount_bg_n, llOrderCheckDiscount, tvOrderCheckDiscount);
        rvOrder.setLayoutManager(new LinearLayoutManager(this));
        OrderAdapter orderAdapter = new OrderAdapter(this, orders, orderDetails, orderType);
        rvOrder.setAdapter(orderAdapter);
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        llOrderCheckDiscount.setOnClickListener(this::onDiscountClick);

    }

    @Override
    public void doRightImageClick() {
        // Taps repeated too quickly are ignored, so a second pay or charge request isn't started.
        if (ClickThrottle.isRapidClick()) {
            return;
        }
        switch (orderType) {
            case 1:
            case 7:
                onPayClick();
                break;
            case 2:
            case 4:
                gotoCharge();
                break;
            case 3:
                // showListView fills discountResult asynchronously. If that query failed or hasn't
                // returned yet, only a toast is shown.
                if (TextUtils.isEmpty(discountResult)) {
                    ToastUtils.showToast("获取清单信息失败,请重新获取！");
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("ddzfRes", discountResult);
                    intent.putExtra("ocOrderbm", orderCode);
                    intent.putExtra("type", 1);
                    // Request code 201 has no branch in onActivityResult, so the return from this
                    // screen changes nothing here.
                    ActivityLauncher.launchActivityWithRequestCode(this, ZltyWdddFkqdActivity.class, intent, 201);
                }
                break;
            default:
                break;
        }

    }

    @Override
    public HeadSetting getHeadSetting() {
        headSetting.setLeftImageRes(R.drawable.back_btn_selector);
        return headSetting;
    }

    @Override
    public void doLeftImageClick() {
        handleBack();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 0 (Kaxin pay-mode screen) and 5 (recharge screen) close this page with RESULT_OK
        // on success. Code 10 (change-password screen) reloads the user, so getHasZfmm sees the
        // new password.
        switch (requestCode) {
            case 0:
            case 5:
                if (resultCode == RESULT_OK) {
                    setResult(RESULT_OK);
                    finish();
                }
                break;
            case 10:
                if (resultCode == RESULT_OK) {
                    user = userHelper.getUser();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    /**
     * 返回控制
     */
    private void handleBack() {
        // The statement view has no pending payment, so back simply closes.
        if (orderType == 3) {
            finish();
            return;
        }
        // While the password dialog is open, back shows the pay hint instead of the exit dialog.
        if (payPasswordHelper != null && payPasswordHelper.isShowing()) {
            showPayHint();
        } else {
            showExitDialog();
        }
    }

    /**
     * 显示退出对话框
     */
    private void showExitDialog() {
        ConfirmDialog dialog = new ConfirmDialog(this, true);
        // Recharge types always get the close-order text; the other types pick their text by
        // isPayableType.
        if (orderType == 2 || orderType == 4) {
            dialog.setMessage(getString(R.string.zlty_zhye_hint_close_order));
        } else {
            if (!isPayableType) {
                dialog.setMessage(getString(R.string.zlty_zhye_hint_order_not_pay));
            } else {
                dialog.setMessage(getString(R.string.zlty_zhye_hint_close_order_2));
            }
        }
        dialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                cancelPayAndClose();
            }

            @Override
            public void cancel() {
            }
        });
        dialog.show();
    }

    private void readIntentExtras(Intent intent) {
        // Defaults to 1 (pay order) when the extra is missing.
        orderType = intent.getIntExtra("type", 1);
        order = (Order) intent.getSerializableExtra("orderMx");
        title = intent.getStringExtra("title");
        if (null != order) {
            orderCode = order.getOcOrderbm();
            orders.add(order);
            // isPayableType switches on the type string, so a null getOcDdlx throws
            // NullPointerException.
            isPayableType = isPayableType(order.getOcDdlx());
        }
        // A non-empty CustomApplication.baseUrl is parsed as a JSON array of orders and replaces
        // the list built from the extra. Its first entry supplies orderCode and the payable flag,
        // so the array must not be empty.
        if (!TextUtils.isEmpty(CustomApplication.baseUrl)) {
            List<Order> orderList = JsonUtils.fromJsonArray(CustomApplication.baseUrl, Order.class);
            orderCode = orderList.get(0).getOcOrderbm();
            orders = orderList;
            isPayableType = isPayableType(orderList.get(0).getOcDdlx());
        }
    }


    private void onPayClick() {
        // Type "24" pays through KaxinPayModeActivity with request code 0; every other type pays
        // on this screen.
        if (order != null && "24".equals(order.getOcDdlx())) {
            gotoKaxinPay();
        } else {
            // Password-free users pay at once with an empty password. Others need a pay password
            // set ("1"); otherwise the message dialog's confirm opens the change-password screen.
            if (setting.isZftgFlag()) {
                pay("");
            } else {
                if (user.getHasZfmm().equals("1")) {
                    showPasswordDialog();
                } else {
                    showMessageDialog(getString(R.string.zlty_zhye_text_dialog_hint_paypassword_unset));
                }
            }
        }
    }

    /**
     * 保存免密勾选状态并关闭页面
     */
    private void confirmZftg() {
        // The choice is stored only if it changed; the page then closes with RESULT_OK either way.
        boolean isCheck = checkBox.isChecked();
        if (setting.isZftgFlag() != isCheck) {
            saveZftgFlag(isCheck);
        }
        setResult(RESULT_OK);
        finish();
    }

    /**
     * 支付
     */
    private void pay(String paypasswords) {
        showLoadingDialog(true);
        // DDGL0001 and DDGL0005 both clear the local password-free flag, and DDGL0005 then falls
        // back to password entry. DDGL0003 shows the cancel-success dialog, and DDGL0004 shows the
        // invalid-order text.
        orderService.doDdzfNew(orderCodes, paypasswords, new HttpErrorSubscriber() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                showLoadingDialog(false);
                switch (errorCode) {
                    case "DDGL0001":
                        ToastUtils.showToast(errorMsg);
                        resetZftgFlag();
                        break;
                    case "DDGL0003":
                        showCancelSuccess();
                        break;
                    case "DDGL0004":
                        ToastUtils.showToast(getString(R.string.zlty_zhye_hint_invalid_order));
                        break;
                    case "DDGL0005":
                        resetZftgFlag();
                        ToastUtils.showToast(getString(R.string.zlty_zhye_hint_pay_not_setting));
                        showPasswordDialog();
                        break;
                    default:
                        ToastUtils.showToast(errorMsg);
                        break;
                }
            }


            @Override
            public void onSuccess(String json) {
                showLoadingDialog(false);
                onPayResult(json);
            }
        }, this);
    }

    /**
     * 插入订单,详情,等到订单list
     */
    private void loadOrderData() {
        // Each order's getVcMxsj holds its detail as JSON. The detail and the order code are
        // appended in the same order as orders.
        for (Order order : orders) {
            OrderDdxxRes ddxxRes = JsonUtils.fromJson(order.getVcMxsj(), OrderDdxxRes.class);
            orderDetails.add(ddxxRes);
            orderCodes.add(order.getOcOrderbm());
        }
        // Must run before showTitleHeadFragment, because the refresh methods set the header's
        // right text.
        refreshByType();
        if (TextUtils.isEmpty(title)) {
            showTitleHeadFragment("订单信息", this);
        } else {
            showTitleHeadFragment(title, this);
        }
    }

    /**
     * 判断当前支付是否可以退出取消订单
     */
    private boolean hasOrderTypeCancelable() {
        // Only an order passed as "orderMx" with type "22" is cancelled on the server; every other
        // case closes locally.
        if (null == order) {
            return false;
        }
        switch (order.getOcDdlx()) {
            case "22":
                return true;
            default:
                return false;
        }

    }

    /**
     * PasswordInputDialog calls this back with the entered password and the state of its
     * password-free checkbox.
     */
    private void payWithPassword(String password, boolean checked) {//PasswordCallback
        isZftgChecked = checked;
        pay(password);
    }

    /**
     * 显示优惠信息
     */
    private void showDiscountList(OrderCheckPayResult result) {
        // The breakdown is made visible and the check button hidden even when result is null.
        llOrderDiscount.setVisibility(View.VISIBLE);
        llOrderCheckDiscount.setVisibility(View.INVISIBLE);
        if (null == result) {
            return;
        }
        // Each of up to three lists fills its own RecyclerView. The divider above list 2 or list 3
        // appears only when that list has entries; for example, a result holding only mxList1
        // shows one list and no dividers.
        if (null != result.getMxList1() && result.getMxList1().size() > 0) {
            OrderCheckPayAdapter orderCheckPayAdapter = new OrderCheckPayAdapter(this, result.getMxList1());
            rvDiscount.setLayoutManager(new LinearLayoutManager(this));
            rvDiscount.setAdapter(orderCheckPayAdapter);
        }
        if (null != result.getMxList2() && result.getMxList2().size() > 0) {
            llLine1.setVisibility(View.VISIBLE);
            OrderCheckPayAdapter orderCheckPayAdapter = new OrderCheckPayAdapter(this, result.getMxList2());
            rvDiscount1.setLayoutManager(new LinearLayoutManager(this));
            rvDiscount1.setAdapter(orderCheckPayAdapter);
        }
        if (null != result.getMxList3() && result.getMxList3().size() > 0) {
            llLine2.setVisibility(View.VISIBLE);
            OrderCheckPayAdapter orderCheckPayAdapter = new OrderCheckPayAdapter(this, result.getMxList3());
            rvDiscount2.setLayoutManager(new LinearLayoutManager(this));
            rvDiscount2.setAdapter(orderCheckPayAdapter);
        }
    }

    /**
     * 根据订单类型 显示订单信息
     */
    private void refreshByType() {
        // Types without a case leave the views as inflated.
        switch (orderType) {
            case 7:
            case 1://显示停车订单信息
                showCardInfo();
                break;
            case 2://显示充值订单信息
                showRechargeView();
                break;
            case 4:
                showRechargeView();
                break;
            case 3://显示清单列表
                showListView();
                break;
        }
    }

    private void showListView() {
        // Builds the breakdown locally from the single order. For example, nZje 20.00 and nSfje
        // 15.00 give 优惠 5.00 and 实付金额 15.00.
        headSetting.setStrRight("清单");
        llOrderCheckDiscount.setVisibility(View.INVISIBLE);
        llOrderNumber.setVisibility(View.GONE);
        llOrderDiscount.setVisibility(View.VISIBLE);
        tvOrderTotalPrice.setText(NumberUtils.formatMoneyString(order.getnZje()));
        List<OrderCheckPayBean> list1 = new ArrayList<>();
        double yh = NumberUtils.parseDouble(order.getnZje()) - NumberUtils.parseDouble(order.getnSfje());
        OrderCheckPayResult result = new OrderCheckPayResult();
        list1.add(buildCheckPayBean("优惠", NumberUtils.formatMoney(yh), "2"));
        result.setMxList1(list1);
        List<OrderCheckPayBean> list2 = new ArrayList<>();
        list2.add(buildCheckPayBean("实付金额", NumberUtils.formatMoneyString(order.getnSfje()), "1"));
        result.setMxList2(list2);
        showDiscountList(result);
        // The statement JSON is fetched in the background. Errors are silent and leave
        // discountResult empty.
        showLoadingDialog(true);
        orderService.queryOrderZfxx(orderCode, new HttpErrorSubscriber() {
            @Override
            public void onSuccess(String json) {
                showLoadingDialog(false);
                discountResult = json;
            }

            @Override
            public void onError(String code, String msg) {
                showLoadingDialog(false);
            }
        }, this);
    }

    /**
     * ocYslx is passed through to OrderCheckPayAdapter; this screen only uses "1" and "2".
     */
    private OrderCheckPayBean buildCheckPayBean(String vcMc, String vcJe, String ocYslx) {
        OrderCheckPayBean payBean = new OrderCheckPayBean();
        payBean.setOcYslx(ocYslx);
        payBean.setVcJe(vcJe);
        payBean.setVcMc(vcMc);
        return payBean;
    }

    private void gotoChangePassword() {
        Intent it = new Intent(this, ZltyChangePayPasswordActivity.class);
        // Request code 10 makes onActivityResult reload the user.
        startActivityForResult(it, 10);//updateUserInfo
    }

    /**
     * 关闭订单
     */
    public void closeOrder() {
        if (hasOrderTypeCancelable()) {
            // If the server cancel fails, only a toast is shown and the page stays open.
            orderService.doQxDfkOrder(orderCode, new HttpErrorSubscriber() {
                @Override
                public void onSuccess(String result) {
                    setResult(RESULT_CANCELED);
                    finish();
                }

                @Override
                public void onError(String errorCode, String errorMsg) {
                    ToastUtils.showToast(errorMsg);
                }
            }, this);
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    /**
     * 显示卡信信息
     */
    private void showCardInfo() {
        // Nothing is shown when there are no details.
        if (orderDetails.size() <= 0) {
            return;
        }
        // The labels name the consumption method only when every detail has the same non-empty
        // getOcFkjeqx as the first one. An empty first value or any mismatch uses the generic
        // header text instead.
        boolean isSameFkCply = false;
        String ocFkjeqx = orderDetails.get(0).getOcFkjeqx();
        if (!TextUtils.isEmpty(ocFkjeqx)) {
            isSameFkCply = true;
            for (OrderDdxxRes orderDdxxRes : orderDetails) {
                if (!ocFkjeqx.equals(orderDdxxRes.getOcFkjeqx())) {
                    isSameFkCply = false;
                    break;
                }
            }
        }
        if (isSameFkCply) {
            tvOrderNumberTips.setText("卡信总数量:");
            headSetting.setStrRight(orderDetails.get(0).getVcXjxffs());
            tvOrderTotalPriceTips.setText(String.format("%s总金额:", orderDetails.get(0).getVcXjxffs()));
            tvOrderCheckDiscount.setText(getString(R.string.text_zlty_ddxx_check_discount));
        } else {
            headSetting.setStrRight(getString(R.string.printer_maybe_readcard_other));
        }
        llOrderNumber.setVisibility(View.VISIBLE);
        // Until a discount query succeeds, the breakdown stays hidden and the check button is
        // offered.
        if (!discountLoaded) {
            llOrderDiscount.setVisibility(View.INVISIBLE);
            llOrderCheckDiscount.setVisibility(View.VISIBLE);
        }
        updateTotal();
    }

    private void updateTotal() {
        // The compound assignment narrows each double into the float field. For example, starting
        // from 0, two orders with "12.50" and "7.50" show "2个" and leave totalPrice at 20.0.
        tvOrderNumber.setText(String.format(Locale.CHINA, "%d个", orders.size()));
        for (int i = 0; i < orders.size(); i++) {
            totalPrice += NumberUtils.parseDouble(orders.get(i).getnZje());
        }
        tvOrderTotalPrice.setText(NumberUtils.formatMoneyFloat(totalPrice));
    }

    private void showRechargeView() {
        headSetting.setStrRight("充值");
        llOrderNumber.setVisibility(View.GONE);
        llOrderDiscount.setVisibility(View.VISIBLE);
        llOrderCheckDiscount.setVisibility(View.INVISIBLE);
        // Marking the discount as loaded keeps showCardInfo from hiding this breakdown.
        discountLoaded = true;
        // Worked example: total 10, nSfje 8 and already paid 3 give 优惠 2, 已付 3 and 待充值金额 5; the 5
        // is also stored in discountAmount.
        float zfje = 0;
        totalPrice = 0;
        float yzfje = 0;
        for (Order order : orders) {
            yzfje += order.getnYzfje();
            totalPrice += NumberUtils.parseDouble(order.getnZje());
            zfje += NumberUtils.parseDouble(order.getnSfje());
        }
        discountAmount = zfje - yzfje;
        tvOrderTotalPrice.setText(NumberUtils.formatMoneyFloat(totalPrice));
        OrderCheckPayResult result = new OrderCheckPayResult();
        List<OrderCheckPayBean> list = new ArrayList<>();
        list.add(buildCheckPayBean("优惠", NumberUtils.formatMoneyFloat(totalPrice - zfje), "2"));
        list.add(buildCheckPayBean("已付", NumberUtils.formatMoneyFloat(yzfje), "1"));
        result.setMxList1(list);
        List<OrderCheckPayBean> list2 = new ArrayList<>();
        list2.add(buildCheckPayBean("待充值金额", NumberUtils.formatMoneyFloat(discountAmount), "1"));
        result.setMxList2(list2);
        showDiscountList(result);
    }

    /**
     * 查看优惠信息
     */
    private void onDiscountClick(View v) {
        queryDiscount();
    }

    /**
     * 确认支付免密设置
     */
    private void onPasswordConfirm(View v) {
        confirmZftg();
    }

    /**
     * 跳转到卡信充值
     */
    private void gotoCharge() {
        // A single order passes its code; several orders pass "" and only the amount.
        startActivityForResult(ZltyCZActivity.createIntent(this, orderCodes.size() == 1 ? orderCodes.get(0) : "", discountAmount), 5);
    }

    private void gotoKaxinPay() {
        // Request code 0: a RESULT_OK return closes this page.
        startActivityForResult(KaxinPayModeActivity.newIntent(this, order.getOcOrderbm(), String.valueOf(order.getnZje()), "2"), 0);
    }

    private PasswordInputDialog payPasswordHelper;


    private void showPasswordDialog() {
        // A new dialog is built on each call. Its dismiss callback shows the pay hint, and its
        // password callback starts payment through payWithPassword.
        payPasswordHelper = new PasswordInputDialog(this);
        payPasswordHelper.setDismissCallback(this::showPayHint);
        payPasswordHelper.setPasswordCallback(this::payWithPassword);
    }

    /**
     * 确认是否免密支付
     */
    private void showPasswordInputDialog() {
        // Built after a password-free payment. setCancelable(false) blocks the back key, so the
        // confirm button, which leads to confirmZftg, is the way out.
        SimpleDialog dialog = new SimpleDialog(this, R.layout.kxpay_zftg);
        checkBox = dialog.findViewById(R.id.cb_payment);
        Button confirm = dialog.findViewById(R.id.btn_popup_price_confirm);
        dialog.setCanceledOnTouchOutside2(false);
        dialog.setCancelable(false);
        confirm.setOnClickListener(this::onPasswordConfirm);
    }

    /**
     * 显示提示框
     *
     * @param message 提示内容
     */
    private void showMessageDialog(String message) {
        ConfirmDialog dialog = new ConfirmDialog(this, true);
        dialog.setMessage(message);
        dialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                // The action is chosen by comparing the message text. The unset-password text
                // opens the change-password screen; any other message cancels the payment and
                // closes.
                if (getString(R.string.zlty_zhye_text_dialog_hint_paypassword_unset).equals(message)) {
                    gotoChangePassword();
                } else {
                    cancelPayAndClose();
                }
            }

            @Override
            public void cancel() {
            }
        });
        dialog.show();
    }

    private void onPayResult(String json) {
        // A positive getnDczje sets the result to 1; zero or less sets it to 0.
        DdzfRes res = JsonUtils.fromJson(json, DdzfRes.class);
        if (res.getnDczje() > 0) {
            showLoading();
            payResultCode = 1;
        } else {
            payResultCode = 0;
        }
        // With password-free on, the confirmation dialog closes the page. Otherwise a changed
        // checkbox choice is saved, and the statement screen opens with the pay JSON.
        if (setting.isZftgFlag()) {
            showPasswordInputDialog();
        } else {
            if (setting.isZftgFlag() != isZftgChecked) {
                saveZftgFlag(isZftgChecked);
            }
            Intent it = new Intent();
            it.putExtra("ddzfRes", json);
            it.putExtra("ocOrderbm", orderCode);
            ActivityLauncher.launchActivity(this, ZltyWdddFkqdActivity.class, it);
        }
    }

    @Override
    protected void onDestroy() {
        // Posted before unbinding every time the page is destroyed. The code is 0 unless a path
        // set 1 or 2.
        EventBus.getDefault().post(new OrderPayResultEvent(payResultCode));
        unbinder.unbind();
        super.onDestroy();
    }

    @Subscribe
    public void onRechargeResult(RechargeResultEvent event) {
        // A completed recharge sets 0. Otherwise the code is 1, and payable types also get the
        // NoTipsPrefs flag.
        if (event.isRechargeComplete()) {
            payResultCode = 0;
        } else {
            showLoading();
            payResultCode = 1;
        }
    }

    private void showLoading() {
        // Only payable types set the NoTipsPrefs order flag.
        if (isPayableType) {
            NoTipsPrefs.setOrderEnabled(this, true);
        }
    }

    private boolean isPayableType(String ocDdlx) {
        // These codes count as not payable; every other code, including unknown ones, counts as
        // payable. A null code throws NullPointerException from the switch.
        switch (ocDdlx) {
            case "08":
            case "13":
            case "16":
            case "17":
            case "18":
            case "20":
            case "22":
            case "24":
                return false;
            default:
                return true;
        }
    }

    private void showFinishConfirmDialog(String message, final ConfirmDialog.ConfirmDialogListener listener) {
        final ConfirmDialog dialog = new ConfirmDialog(this, false);
        dialog.setMessage(message);
        dialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                // A null listener makes confirm just finish the page; cancel does nothing.
                if (null != listener) {
                    listener.onConfirm();
                } else {
                    finish();
                }
            }

            @Override
            public void cancel() {

            }
        });
        dialog.show();
    }

    /**
     * 显示取消订单结果
     */
    private void showCancelSuccess() {
        showFinishConfirmDialog(getString(R.string.text_zlty_order_dialog_cap_success), new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                // Posts a KeyValuePair keyed "kx_list_refresh", then closes the page with
                // RESULT_OK.
                EventBus.getDefault().post(new KeyValuePair("kx_list_refresh"));//投递更新消息
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void cancel() {

            }
        });
    }
}
