/*
 * Runs the recharge payment screen: it shows the amount passed in the Intent, lets the user pick
 * WeChat Pay or Alipay, and asks WalletApi to place the order. WalletApi replies through
 * messageHandler, and handleHandlerMessage routes each message by its what code. For an Alipay
 * order the returned string goes to PayTask on a worker thread, whose result comes back as code
 * 101. For a WeChat order the returned JSON becomes a PayReq sent to the WeChat app. The
 * "ts.czzfcg" broadcast, Alipay status 9000 and code 24 all end in showResultDialog, whose
 * isDialogOpened flag lets at most one dialog open.
 */
package cn.lanrinix.kx.zlty.activity;

import cn.lanrinix.kx.R;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.model.HttpModel;
import cn.lanrinix.common.utils.TextFormatUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.widget.ConfirmDialog;
import cn.lanrinix.kx.mychannel.utils.ThreadPoolUtils;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;
import java.util.Objects;

import app.api3.WalletApi;

public class ZltyCzzfActivity extends BaseFragmentActivity implements View.OnClickListener {

    private Button sureBt;
    private RadioButton wxRb = null;
    private RadioButton zfbRb = null;
    private WalletApi payModel;
    /**
     * Decimal amount string from the "zfje" extra; it is parsed with Float.parseFloat each time it
     * is shown or sent, so "8" is displayed as "8.00元".
     */
    private String payAmount;
    private String orderId;
    private String orderInfo;

    /** Wechat pay */
    private IWXAPI wechatApi;
    private ViewGroup wechatPayLayout;
    private ViewGroup alipayLayout;

    /** 已成功充值对话框只打开一次标识 */
    private boolean isDialogOpened = false;

    // 支付结果通知广播接收器
    BroadcastReceiver paymentReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // 支付成功结果广播接收
            if (Objects.equals(intent.getAction(),  "ts.czzfcg")) {
                String tradeNo = intent.getStringExtra("orderBm");
                String amountString = "";
                // The broadcast's orderBm must match this screen's orderId, so a success broadcast
                // for another order is ignored.
                if (orderId.equals(tradeNo)) {
                    amountString += TextFormatUtils.formatDecimal(Float.parseFloat(payAmount), "#0.00元");
                    String text = "已成功充值" + amountString;
                    showResultDialog(text);
                }
            }
        }
    };

    /**
     * Shared by WalletApi and the Alipay worker thread; the what codes they post are handled in
     * handleHandlerMessage.
     */
    Handler messageHandler = new BaseFragmentActivity.WeakHandler(this);

    @Override
    protected void onInitListeners() {
        // Uses the views assigned in onInitLayout; the receiver registered here must be removed in
        // onDestroy.
        sureBt.setOnClickListener(this);
        wechatPayLayout.setOnClickListener(this);
        alipayLayout.setOnClickListener(this);
        // 注册支付结果通知广播接收器
        ContextCompat.registerReceiver(this, paymentReceiver, new IntentFilter("ts.czzfcg"),
                ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onInitLayout() {
        setContentView(R.layout.zlty_activity_czzf);
        showOnlyBackTitle(getResources().getString(R.string.zlty_string_dzcz));

        // Passing messageHandler is how order replies get back to handleHandlerMessage.
        payModel = new WalletApi(this, messageHandler);

        TextView moneyTV = findViewById(R.id.money);
        sureBt = findViewById(R.id.bt_submit);
        wxRb = findViewById(R.id.wechat_payment_radio_btn);
        zfbRb = findViewById(R.id.ali_payment_radio_btn);
        alipayLayout = findViewById(R.id.ali_payment_lout);
        wechatPayLayout = findViewById(R.id.wechat_payment_lout);
        View alipayLine = findViewById(R.id.alipay_wechatpay_line);
        RelativeLayout  wechatLayout = findViewById(R.id.wechat_info_layout);

        // 是否展示微信支付方式

        if (app.helper.AppStorage.isWeiXinBound()) {
            // The WeChat row and its divider appear only when the account has WeChat bound; when
            // hidden, wxRb cannot be checked by tapping its row.
            alipayLine.setVisibility(View.VISIBLE);
            wechatLayout.setVisibility(View.VISIBLE);
        } else {
            alipayLine.setVisibility(View.GONE);
            wechatLayout.setVisibility(View.GONE);
        }
        // 充值金额
        payAmount = getIntent().getStringExtra("zfje");
        moneyTV.setText(TextFormatUtils.formatDecimal(Float.parseFloat(payAmount), "#0.00元"));
        // 获取订单Id
        orderId = getIntent().getStringExtra("orderId");
        orderInfo = getIntent().getStringExtra("ddxx");

        wechatApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
    }

    /**
     * 支付宝支付
     *
     */
    private void startAlipayPay(final String payInfo){
        /**
         * 接口调用的各种延迟都可能会造成一定的等待，所以支付操作必须放在子线程中进行操作
         */
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(ZltyCzzfActivity.this);
                // 将订单信息传递至支付平台结算，调用支付宝的SDK生成支付页面
                Map<String, String> result = alipay.payV2(payInfo, true);
                // The result map is posted as code 101 so that case 101 can read "resultStatus" on
                // the handler's thread.
                Message msg = new Message();
                msg.what = 101;
                msg.obj = result;
                messageHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        ThreadPoolUtils.newSingleThreadExecutor().execute(payRunnable);
    }

    /**
     * 微信支付
     * @param param
     */
    private void sendWechatPayRequest(Map<String, String> param) {
        // Copies fields from the server's JSON map by key; a missing key leaves that PayReq field
        // null.
        PayReq request = new PayReq();
        request.appId = param.get("appid");
        request.partnerId = param.get("partnerid");
        request.prepayId = param.get("prepayid");
        request.nonceStr = param.get("noncestr");
        request.timeStamp = param.get("timestamp");
        request.packageValue = param.get("package");
        request.sign = param.get("sign");
        wechatApi.sendReq(request);
    }

    /**
     * 提交支付请求
     */
    private void submitPayment() {
        // If neither radio button is checked, tapping submit does nothing; in both branches the
        // loading dialog is hidden later in handleHandlerMessage.
        if (zfbRb.isChecked()) {

            //支付宝充值
            payModel.doZfbzfTyxd(orderId, orderInfo, payAmount);
            showLoadingDialog(true);
        } else if (wxRb.isChecked()) {
            // Checked before ordering, so no WeChat order is placed when the app is not installed.
            if (!wechatApi.isWXAppInstalled()) {
                ToastUtils.showToast(getString(R.string.tips_nowechat));
                return;
            }

            payModel.doWxzfTyxd(orderId, orderInfo, Float.parseFloat(payAmount));
            showLoadingDialog(true);
        }
    }

    /**
     * 已成功充值提示框
     * @param text
     */
    private void showResultDialog(String text) {

        // The broadcast, Alipay 9000 and code 24 can all arrive for one payment; the flag is never
        // reset, so only the first opens a dialog.
        if (!isDialogOpened) {
            isDialogOpened = true;

            ConfirmDialog dialog = new ConfirmDialog(this, false);
            dialog.setMessage(text);
            dialog.setListener(new ConfirmDialog.ConfirmDialogListener() {

                @Override
                public void cancel() {

                }

                @Override
                public void onConfirm() {
                    // RESULT_OK tells the caller the recharge finished; the "not yet synced" text
                    // of code 24 also ends here.
                    setResult(RESULT_OK);
                    finish();
                }
            });
            dialog.show();

        }
    }

    @Override
    public void handleHandlerMessage(Message msg) {
        HttpModel model;
        switch (msg.what) {
            case 10:   // 支付宝下单成功，执行后续支付操作
                showLoadingDialog(false);
                model = (HttpModel) msg.obj;
                // A flag of "0" means success; any other flag shows the server's message and stops
                // the flow.
                if ("0".equals(model.getFlag())) {
                    startAlipayPay(model.getResult());
                } else {
                    ToastUtils.showToast(model.getMsg());
                }
                break;
            case 11:
                showLoadingDialog(false);
                model = (HttpModel) msg.obj;
                if ("0".equals(model.getFlag())) {
                    // Unlike the other paths, this success finishes at once without the result
                    // dialog.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtils.showToast(model.getMsg());
                }
                break;
            case 101: {
                @SuppressWarnings("unchecked")
                Map<String, String> result = (Map<String, String>) msg.obj;
                String resultStatus = result.get("resultStatus");
                // Standard Alipay codes: 9000 paid, 6001 cancelled, 4000 failed, 6002 network
                // error; any other status is ignored.
                switch (Integer.parseInt(resultStatus)) {
                    /**
                     * 订单支付成功
                     * */
                    case 9000: {
                        String text = "已成功充值" + TextFormatUtils.formatDecimal(Float.parseFloat(payAmount), "#0.00元");
                        showResultDialog(text);
                        break;
                    }
                    /**
                     * 订单支付取消
                     * */
                    case 6001: {
                        ToastUtils.showToast("支付已取消");
                        break;
                    }
                    /**
                     * 订单支付失败
                     * */
                    case 4000: {
                        ToastUtils.showToast("订单支付失败");
                        break;
                    }
                    /**
                     * 网络连接出错
                     * */
                    case 6002: {
                        ToastUtils.showToast("网络连接出错");
                        break;
                    }
                    default:
                }
                break;
            }
            /**
             * 调用微信统一下单接口成功
             *
             * */
            case 12: {
                showLoadingDialog(false);
                model = (HttpModel) msg.obj;
                if ("0".equals(model.getFlag())) {
                    String result = model.getResult();
                    if (!TextFormatUtils.isNullOrEmptyText((result))) {
                        // The JSON object is parsed into a Map of the PayReq keys; the outcome of
                        // this payment is not handled in this switch.
                        sendWechatPayRequest(JsonUtils.fromJson(result, Map.class));
                    } else {
                        ToastUtils.showToast("调用微信接口下单失败");
                    }
                } else {
                    ToastUtils.showToast(model.getMsg());
                }
                break;
            }
            case 24:
                showLoadingDialog(false);
                model = (HttpModel) msg.obj;
                // Counts as success only if the flag is "0" and the result parses as true (for
                // example "true" or "TRUE"); anything else shows the wait-and-check message.
                boolean result = "0".equals(model.getFlag()) && Boolean.parseBoolean(model.getResult());
                String text;
                if (result) {
                    text = "已成功充值" + TextFormatUtils.formatDecimal(Float.parseFloat(payAmount), "#0.00元");
                } else {
                    text = "充值数据暂未同步，请等待一段时间后核对充值数据";
                }
                showResultDialog(text);
                break;
    }
}

    @Override
    public void onClick(View v) {
        // The two radio buttons are kept exclusive by hand: tapping a row unchecks the other
        // option.
        switch (v.getId()) {
            case R.id.wechat_payment_lout:
                /** 微信支付 */
                zfbRb.setChecked(false);
                wxRb.setChecked(true);
                break;
            case R.id.ali_payment_lout:
                /** 支付宝支付 */
                zfbRb.setChecked(true);
                wxRb.setChecked(false);
                break;
            case R.id.bt_submit:    // 充值按钮
                submitPayment();
                break;
            default:
                break;

        }

    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onInitListeners.
        unregisterReceiver(paymentReceiver);
        super.onDestroy();
    }
}
