/*
 * Lets the user choose how to pay one order: from the balance, WeChat or Alipay. The order code,
 * amount, page type, product code and order type come from the intent. loadPayModes asks the
 * server which account types are allowed, shows the matching rows, and fetches the balance when
 * balance payment is allowed. WalletApi replies arrive as Handler messages: 2 for the balance, 25
 * for a submitted payment. The Alipay outcome arrives as message 101. Completion needs both the
 * client-side result and a server push. The paid and waitingResult flags and a 3-second retry
 * decide when queryOrderStatus runs. It then opens the order confirmation, and that screen's OK
 * result closes this one with RESULT_OK.
 */
package cn.lanrinix.kx.mychannel.activity;

import cn.lanrinix.kx.R;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.api3.OrderApi;
import app.api3.UserApi;
import app.api3.WalletApi;
import app.http.HttpErrorSubscriber;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.eventbusmodel.EventWeixinZfbPayResult;
import cn.lanrinix.common.eventbusmodel.PayResultEvent;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.HttpModel;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.LogUtils;
import cn.lanrinix.common.utils.NumberUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.common.utils.UserInfoHelper;
import cn.lanrinix.common.widget.ConfirmDialog;
import cn.lanrinix.kx.mychannel.bean.WxPayBean;
import cn.lanrinix.kx.mychannel.utils.PasswordInputDialog;
import cn.lanrinix.kx.mychannel.utils.ThreadPoolUtils;
import cn.lanrinix.kx.user.bean.UserReq;
import cn.lanrinix.kx.zlty.activity.ZltyChangePayPasswordActivity;
import cn.lanrinix.kx.zlty.activity.ZltyWdddFkqdActivity;
import cn.lanrinix.kx.zlty.model.GrzhxxRes;
import cn.lanrinix.kx.zlty.model.Order;
import cn.lanrinix.kx.zlty.model.OrderPayResultBean;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

public class KaxinPayModeActivity extends BaseFragmentActivity implements ITitleHead {

    @BindView(R.id.cb_balance_pay)
    CheckBox cbBalancePay;

    @BindView(R.id.rl_ali_pay)
    RelativeLayout rlAliPay;

    @BindView(R.id.cb_ali_pay)
    CheckBox cbAliPay;

    @BindView(R.id.rl_wx_pay)
    RelativeLayout rlWxPay;

    @BindView(R.id.cb_wx_pay)
    CheckBox cbWxPay;

    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    @BindView(R.id.line_balance_pay)
    View lineBalancePay;

    @BindView(R.id.line_zfb_pay)
    View lineZfbPay;

    @BindView(R.id.line_wx_pay)
    View lineWxPay;

    @BindView(R.id.ll_balance_pay)
    LinearLayout llBalancePay;

    @BindView(R.id.tv_pay_money)
    TextView tvPayMoney;

    @BindView(R.id.tv_pay_money_tips)
    TextView tvPayMoneyTips;

    @BindView(R.id.tv_balance)
    TextView tvBalance;

    @BindView(R.id.tv_balance_icon)
    TextView tvBalanceIcon;

    /**
     * Becomes true only when the server push event arrives, and is never reset.
     */
    private boolean paid = false;
    /**
     * True while a client-side success or an empty status reply waits for confirmation. Cleared
     * when the push arrives or when the delayed check runs its query.
     */
    private boolean waitingResult = false;

    private Unbinder unbinder;
    private String orderCode;
    private String money;
    private String pageType;
    /**
     * Payment type sent to doSingleDdzf: "01" balance, "02" WeChat, "03" Alipay. Account-type
     * codes "11" and "12" from loadPayModes are mapped onto "02" and "03".
     */
    private String payType;
    /**
     * From the "OrderType" extra; values "16", "17" and "18" make the back action ask for
     * confirmation instead of finishing.
     */
    private String orderType;
    private WalletApi payManager;
    private OrderApi orderApi;
    private IWXAPI wxApi;
    private UserInfoHelper userHelper;
    private UserReq userInfo;
    private UserApi dataStore;
    /**
     * Messages from WalletApi and from the Alipay worker thread are delivered through this handler
     * to handleHandlerMessage. Delayed status checks are posted here as well.
     */
    private final Handler handler = new BaseFragmentActivity.WeakHandler(this);

    /**
     * Alipay's payV2 call waits for the user, so it runs on a separate executor thread. Its result
     * returns to the main thread as message 101.
     */
    private void payWithAlipay(String orderInfo) {
        Runnable payRunnable = () -> doAlipay(orderInfo);
        ThreadPoolUtils.newSingleThreadExecutor()
                .execute(payRunnable);
    }

    /**
     * Only checks the given box and records the type; each caller unchecks the other two boxes
     * itself.
     */
    private void selectPayMode(CheckBox selectedBox, String type) {
        selectedBox.setChecked(true);
        payType = type;
    }

    /**
     * Branches on the server's payment type. "01" carries a balance outcome code, "02" WeChat
     * prepay fields, "03" an Alipay order string, and "00" means sold out; any other value is
     * ignored.
     */
    private void handlePayResult(OrderPayResultBean bean) {
        switch (bean.getOcZflx()) {
            case "01":
                String balanceResult = bean.getJbzhRes();
                handleBalanceResult(balanceResult);
                break;
            case "02":
                WxPayBean wxRes = bean.getWxRes();
                if (wxRes == null) {
                    ToastUtils.showToast("调用微信接口下单失败");
                    break;
                }
                payWithWechat(wxRes);
                break;
            case "03":
                String zfbRes = bean.getZfbRes();
                payWithAlipay(zfbRes);
                break;
            case "00":
                ToastUtils.showToast("商品已售罄");
                break;
            default:
                break;
        }
    }

    /**
     * "0" means the balance payment already went through, so the order status is queried at once
     * without waiting for a push. "2" and "3" show error text, and other codes are silent.
     */
    private void handleBalanceResult(String balance) {
        switch (balance) {
            case "0":
                queryOrderStatus();
                break;
            case "2":
                ToastUtils.showToast(getString(R.string.order_pay_no_score_code));
                break;
            case "3":
                ToastUtils.showToast(getString(R.string.order_pay_yqb_pay_error_code));
                break;
            default:
                break;
        }
    }

    /**
     * Copies the server-signed prepay fields one for one into the SDK request and hands it to the
     * WeChat app. The outcome comes back later as a PayResultEvent to doWxPayResult.
     */
    private void payWithWechat(WxPayBean response) {
        PayReq request = new PayReq();
        request.appId = response.getAppid();
        request.partnerId = response.getPartnerid();
        request.prepayId = response.getPrepayid();
        request.nonceStr = response.getNoncestr();
        request.timeStamp = response.getTimestamp();
        request.packageValue = response.getPackageX();
        request.sign = response.getSign();
        wxApi.sendReq(request);
    }

    /**
     * Runs on the executor thread and must not touch views. The result map is only passed to the
     * handler as message 101.
     */
    private void doAlipay(String orderInfo) {
        //同步返回需要验证的信息
        PayTask alipay = new PayTask(this);
        Map<String, String> result = alipay.payV2(orderInfo, true);
        Message msg = new Message();
        msg.what = 101;
        msg.obj = result;
        handler.sendMessage(msg);
    }

    private void onBalanceClick(View view) {
        // The balance box is disabled by updateBalanceState when the balance does not cover the
        // amount, so the row tap then does nothing.
        if (cbBalancePay.isEnabled()) {
            selectPayMode(cbBalancePay, "01");
            cbAliPay.setChecked(false);
            cbWxPay.setChecked(false);
        }
    }

    private void onAliPayClick(View view) {
        selectPayMode(cbAliPay, "03");
        cbBalancePay.setChecked(false);
        cbWxPay.setChecked(false);
    }

    private void onWxPayClick(View view) {
        selectPayMode(cbWxPay, "02");
        cbAliPay.setChecked(false);
        cbBalancePay.setChecked(false);
    }

    private void checkPayResult() {
        // This is the delayed retry. If the push still has not come, or a status reply came back
        // empty, waitingResult is cleared and the status is queried, so polling is not left
        // waiting forever.
        if (!paid || waitingResult) {
            // Condition trace: the client result arrives first, so paid is false and a check is
            // scheduled. If the push still hasn't come after 3 s, this queries. If the push came
            // in between, it has already queried and cleared waitingResult, so paid is true,
            // waitingResult is false, and nothing runs twice.
            showLoadingDialog(true);
            waitingResult = false;
            queryOrderStatus();
        }
    }

    private void showBalance(String balance) {
        tvBalance.setText(getString(R.string.yue_xxx_desc, balance));
        //判断余额够不够
        boolean enough = NumberUtils.parseDouble(balance) >= NumberUtils.parseDouble(money);
        updateBalanceState(enough);
    }

    /**
     * 如果应付金额为0，不良见线上支付
     */
    private void disableUnavailablePay() {
        // A zero amount greys out and disables both online methods. loadPayModes also forces
        // balance ("01") to the front in that case, so balance is the remaining choice.
        double pay_money = NumberUtils.parseDouble(money);
        if (pay_money == 0) {
            cbAliPay.setEnabled(false);
            rlAliPay.setEnabled(false);
            cbWxPay.setEnabled(false);
            rlWxPay.setEnabled(false);
            rlWxPay.setAlpha(0.5f);
            rlAliPay.setAlpha(0.5f);
        }
    }

    public static Intent newIntent(Context context, String orderCode, String money, String pageType) {
        // This chain passes an empty product code and an empty order type. onBackPressed then just
        // finishes for such screens.
        return newIntentWithType(context, orderCode, money, pageType, "");
    }

    public static Intent newIntentWithType(Context context, String orderCode, String money, String pageType, String oc_cpqbm) {
        return buildIntent(context, orderCode, money, pageType, oc_cpqbm, "");
    }

    public static Intent buildIntent(Context context, String orderCode, String money, String pageType, String oc_cpqbm, String ocDdlx) {
        Intent intent = new Intent(context, KaxinPayModeActivity.class);
        intent.putExtra("orderCode", orderCode);
        intent.putExtra("money", money);
        intent.putExtra("ocCpqbm", oc_cpqbm);
        intent.putExtra("pageType", pageType);
        intent.putExtra("OrderType", ocDdlx);
        return intent;
    }

    private void onConfirmClick(View view) {
        submitPay();
    }

    private void submitPay() {
        // Balance payment needs a pay password, flagged by hasZfmm "1". Without it the user is
        // offered password setup, which returns with request code 10. Online methods are submitted
        // with an empty password, and their reply arrives as message 25.
        if (cbBalancePay.isChecked()) {
            boolean hasPayPwd = userInfo.getHasZfmm().equals("1");
            if (hasPayPwd) {
                payWithBalance();
            } else {
                showPasswordSetDialog();
            }
        } else {
            // WeChat is only submitted when its app is installed; Alipay has no such check here.
            if (cbWxPay.isChecked() && !wxApi.isWXAppInstalled()) {
                ToastUtils.showToast(getString(R.string.weixin_no_install));
            } else {
                payManager.doSingleDdzf(payType, orderCode, "");
                showLoadingDialog(true);
            }
        }
    }

    /**
     * 支付完成
     */
    private void onPayFinished() {
        // Reached when the client side reports success. If the server push has already set paid,
        // the status is queried now. Otherwise the wait is flagged and a retry is scheduled in 3
        // s.
        if (paid) {
            queryOrderStatus();
            LogUtils.logHttps("支付返回结果======  后台结果已返回");
        } else {
            waitingResult = true;
            LogUtils.logHttps("支付返回结果======  等待后台结果返回");
            scheduleStatusCheck();
        }
    }

    private void queryOrderStatus() {
        showLoadingDialog(true);
        // The reply goes to goToOrderDetail, where an empty body means the result is not ready yet
        // rather than a failure.
        orderApi.queryOrderZfxx(orderCode, new HttpErrorSubscriber() {
            @Override
            public void onError(String code, String msg) {
                showLoadingDialog(false);
                ToastUtils.showToast(msg);
            }

            @Override
            public void onSuccess(String result) {
                showLoadingDialog(false);
                goToOrderDetail(result);
            }
        }, this);
    }

    private void loadPayModes(String ocCpqbm) {
        showLoadingDialog(true);
        // Allowed account codes are "01" balance, "11" WeChat and "12" Alipay, and the first one
        // is preselected. Example: money "0" with ["11","12"] becomes ["01","11","12"]. Balance is
        // then selected, all three rows are shown, and a balance query starts. Its reply can still
        // change the selection through updateBalanceState.
        orderApi.queryZhlxs(ocCpqbm, new HttpErrorSubscriber<Object>() {
            @Override
            public void onError(String code, String msg) {
                showLoadingDialog(false);
                ToastUtils.showToast(msg);
            }

            @Override
            public void onSuccess(String result) {
                showLoadingDialog(false);
                List<String> zhlxs = JsonUtils.parseList(result, String.class);
                if (NumberUtils.parseDouble(money) == 0) {
                    if (!zhlxs.contains("01")) {
                        zhlxs.add(0, "01");
                    }
                }
                if (zhlxs.size() > 0) {
                    switch (zhlxs.get(0)) {
                        case "01":
                            selectPayMode(cbBalancePay, "01");
                            cbWxPay.setChecked(false);
                            cbAliPay.setChecked(false);
                            break;
                        case "11":
                            selectPayMode(cbWxPay, "02");
                            cbAliPay.setChecked(false);
                            cbBalancePay.setChecked(false);
                            break;
                        case "12":
                            selectPayMode(cbAliPay, "03");
                            cbBalancePay.setChecked(false);
                            cbWxPay.setChecked(false);
                            break;
                    }
                }
                if (zhlxs.contains("01")) {
                    llBalancePay.setVisibility(View.VISIBLE);
                    lineBalancePay.setVisibility(View.VISIBLE);
                    // The balance reply comes back as message 2 and goes on to showBalance. The
                    // loading dialog stays up until then.
                    payManager.queryJbzhxx();
                    showLoadingDialog(true);
                } else {
                    llBalancePay.setVisibility(View.GONE);
                    lineBalancePay.setVisibility(View.GONE);
                }
                if (zhlxs.contains("11")) {
                    rlWxPay.setVisibility(View.VISIBLE);
                    lineWxPay.setVisibility(View.VISIBLE);
                } else {
                    rlWxPay.setVisibility(View.GONE);
                    lineWxPay.setVisibility(View.GONE);
                }
                if (zhlxs.contains("12")) {
                    rlAliPay.setVisibility(View.VISIBLE);
                    lineZfbPay.setVisibility(View.VISIBLE);
                } else {
                    rlAliPay.setVisibility(View.GONE);
                    lineZfbPay.setVisibility(View.GONE);
                }
            }
        }, this);
    }

    /**
     * Insufficient balance falls back to WeChat when its row is visible, otherwise to Alipay. This
     * relies on loadPayModes having already set row visibility, which it does before requesting
     * the balance.
     */
    private void updateBalanceState(boolean enough) {
        llBalancePay.setEnabled(enough);
        llBalancePay.setAlpha(enough ? 1.0f : 0.5f);
        cbBalancePay.setEnabled(enough);
        if (enough) {
            selectPayMode(cbBalancePay, "01");
        } else {
            cbBalancePay.setChecked(false);
            if (rlWxPay.getVisibility() == View.VISIBLE) {
                selectPayMode(cbWxPay, "02");
            } else {
                selectPayMode(cbAliPay, "03");
            }
        }
    }

    private void goToOrderDetail(String result) {
        // An empty body sets waitingResult, so checkPayResult queries again 3 s later. A non-empty
        // body opens the confirmation screen with request code 11, handled in onActivityResult.
        if (TextUtils.isEmpty(result)) {
            waitingResult = true;
            scheduleStatusCheck();
            return;
        }
        Intent intent = new Intent(this, ZltyWdddFkqdActivity.class);
        intent.putExtra("ddzfRes", result);
        intent.putExtra("ocOrderbm", orderCode);
        startActivityForResult(intent, 11);
    }

    /**
     * Client-side WeChat completion; it is treated like Alipay's 9000 status and waits for, or
     * uses, the server push.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void doWxPayResult(PayResultEvent event) {
        onPayFinished();
    }

    /**
     * Server-side confirmation. If the client result came first, waitingResult is set and the
     * query runs now. Otherwise setting paid makes the later onPayFinished query immediately.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void doWeixinZfbPayResultPush(EventWeixinZfbPayResult event) {
        //处理后台返回支付结果
        paid = true;
        if (waitingResult) {
            waitingResult = false;
            queryOrderStatus();
            LogUtils.logHttps("后台推送返回结果*****************   支付结果已返回");
        } else {
            LogUtils.logHttps("后台推送返回结果*****************   等待支付结果");
        }
    }

    /**
     * This hook reads pageType and money, which onInitLayout takes from the intent. Those extras
     * must be loaded before this runs.
     */
    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        payManager = new WalletApi(this, handler);
        // pageType "1" labels the amount with a string resource; every other value uses the fixed
        // label.
        if (pageType.equals("1")) {
            tvPayMoneyTips.setText(getString(R.string.zftk_money));
        } else {
            tvPayMoneyTips.setText("应付金额：");
        }
        tvPayMoney.setText(String.format("%s%s", NumberUtils.formatMoneyString(money), getString(R.string.yuan)));

        // Must follow the money assignment from the intent, because a zero amount disables online
        // payment here.
        disableUnavailablePay();
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        llBalancePay.setOnClickListener(view -> onBalanceClick(view));
        rlAliPay.setOnClickListener(view -> onAliPayClick(view));
        rlWxPay.setOnClickListener(view -> onWxPayClick(view));
        btnConfirm.setOnClickListener(view -> onConfirmClick(view));
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.activity_pay_mode);
        unbinder = ButterKnife.bind(this);
        showTitleHeadFragment(getString(R.string.title_pay_mode_create), this);
        orderCode = getIntent().getStringExtra("orderCode");
        money = getIntent().getStringExtra("money");
        pageType = getIntent().getStringExtra("pageType");

        // Both @Subscribe methods depend on this registration, and onDestroy undoes it.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        tvBalance.setText(getString(R.string.yue_xxx_desc, ""));
        // 写入查询的用户信息
        userHelper = new UserInfoHelper(this);
        userInfo = userHelper.getUserReq();
        //用户控制器
        dataStore = new UserApi();
        orderApi = new OrderApi();

        String oc_cpqbm = getIntent().getStringExtra("ocCpqbm");
        orderType = getIntent().getStringExtra("OrderType");
        loadPayModes(oc_cpqbm);
    }

    @Override
    public HeadSetting getHeadSetting() {
        HeadSetting headSetting = new HeadSetting();
        headSetting.setLeftImageRes(R.mipmap.backarrow);
        return headSetting;
    }

    @Override
    public void doLeftImageClick() {
        onBackPressed();
    }

    @Override
    public void doRightImageClick() {

    }

    /**
     * Dispatches by message code: 2 is the balance query, 25 the payment submission, and 101 the
     * Alipay client result. Other codes are ignored.
     */
    @Override
    public void handleHandlerMessage(Message msg) {
        switch (msg.what) {
            case 2:
                // 查询账户余额
                showLoadingDialog(false);
                HttpModel model = (HttpModel) msg.obj;
                if ("0".equals(model.getFlag())) {
                    GrzhxxRes userAccount = JsonUtils.parseObject(model.getResult(), GrzhxxRes.class);
                    String nYe = userAccount.getnYe();
                    showBalance(nYe);
                } else {
                    ToastUtils.showToast(model.getMsg());
                }
                break;
            case 25:
                showLoadingDialog(false);
                HttpModel httpModel = (HttpModel) msg.obj;
                if ("0".equals(httpModel.getFlag())) {
                    OrderPayResultBean resultBean = JsonUtils.parseObject(httpModel.getResult(), OrderPayResultBean.class);
                    handlePayResult(resultBean);
                } else {
                    ToastUtils.showToast(httpModel.getMsg());
                }
                break;

            case 101:
                // 获取支付宝的回调通知
                Map<String, String> resultMap = (Map<String, String>) msg.obj;
                int resultStatus = Integer.parseInt(resultMap.get("resultStatus"));
                // Alipay status 9000 counts as client-side success and goes through the push/poll
                // coordination. 4000, 6001 and 6002 show messages, and any other status is
                // ignored.
                switch (resultStatus) {
                    case 9000:
                        //跳转到订单详情
                        onPayFinished();
                        break;
                    case 4000:
                        ToastUtils.showToast(getString(R.string.order_pay_zfb_pay_error_code));
                        break;
                    case 6001:
                        ToastUtils.showToast("支付已取消");
                        break;
                    case 6002:
                        ToastUtils.showToast("网络连接出错");
                        break;
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Code 10 returns from pay-password setup, so userInfo is reloaded and submitPay sees
            // the new hasZfmm flag. Code 11 returns from order confirmation and closes this screen
            // with OK.
            if (requestCode == 10) {
                userInfo = userHelper.getUserReq();
            } else if (requestCode == 11) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Order types 16, 17 and 18 ask whether to cancel the order; every other type simply
        // finishes.
        switch (orderType) {
            case "16":
            case "17":
            case "18":
                showCancelDialog();
                break;
            default:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    public static Intent newIntentForOrder(Context context, final Order order) {
        // Orders opened from an order object use pageType "2" and no product code, so loadPayModes
        // is called with an empty string.
        return buildIntent(context, order.getOcOrderbm(), order.getnSfje(), "2", "", order.getOcDdlx());
    }

    private void scheduleStatusCheck() {
        // The check runs on the main thread after 3000 ms through the same handler, so it can
        // touch views and the loading dialog.
        handler.postDelayed(() -> checkPayResult(), 3000);
    }

    private void payWithBalance() {
        // The entered password is submitted with the current payType, which is "01" when reached
        // from submitPay. The reply arrives as message 25.
        new PasswordInputDialog(this, false).setPasswordCallback(new PasswordInputDialog.PasswordCallback() {
            @Override
            public void onPasswordEntered(String pwd, boolean hasPassword) {
                payManager.doSingleDdzf(payType, orderCode, pwd);
                showLoadingDialog(true);
            }
        });
    }

    private void showPasswordSetDialog() {
        // Cancelling does nothing; confirming opens password setup with request code 10.
        this.showCancelableConfirmDialog(this.getString(R.string.dialog_content_no_zfmm), new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                openChangePassword();
            }

            @Override
            public void cancel() {

            }
        });
    }

    private void openChangePassword() {
        Intent intent = new Intent(this, ZltyChangePayPasswordActivity.class);
        startActivityForResult(intent, 10);
    }

    private void showCancelDialog() {
        // The confirm and cancel actions are handled by KaxinPayModeCancelListener, which receives
        // this activity.
        this.showCancelableConfirmDialog(getString(R.string.cancel_order_content), new KaxinPayModeCancelListener(this));
    }

}
