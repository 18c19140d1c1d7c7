/*
 * Screen where the user picks or types a reward amount for a channel, creates an order through
 * PointsApi, and then opens the payment screen. Six preset radio buttons, split across two
 * RadioGroups, write their amount into etMoney, while focusing etMoney clears both groups.
 * Confirming validates the text as a positive whole number and requests an order, and the reply
 * arrives as handler message 12. A success flag of "0" launches the payment screen with request
 * code 1, and a RESULT_OK from it shows a success toast and closes the activity.
 */
package cn.lanrinix.kx.mychannel.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.model.HttpModel;
import cn.lanrinix.common.utils.NumberUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.kx.R;

import app.api3.PointsApi;

/**
 * 赞赏
 */
public class ChannelKxRewardActivity extends BaseFragmentActivity implements CompoundButton.OnCheckedChangeListener {


    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.rbtn_1rmb)
    RadioButton rbtn1Rmb;
    @BindView(R.id.rbtn_3rmb)
    RadioButton rbtn3Rmb;
    @BindView(R.id.rbtn_5rmb)
    RadioButton rbtn5Rmb;
    @BindView(R.id.rbtn_10rmb)
    RadioButton rbtn10Rmb;
    @BindView(R.id.rbtn_30rmb)
    RadioButton rbtn30Rmb;
    @BindView(R.id.rbtn_50rmb)
    RadioButton rbtn50Rmb;
    @BindView(R.id.btn_qr)
    Button qrButton;
    @BindView(R.id.rgp_first)
    RadioGroup rgpFirst;
    @BindView(R.id.rgp_second)
    RadioGroup rgpSecond;

    private String kxCode;
    /**
     * Amount text taken when confirm is pressed. It is reused for the payment screen and for the
     * success toast, so it must not change between the order request and the payment result.
     */
    private String money;
    /**
     * Created with this activity's handler, so order replies come back through
     * handleHandlerMessage.
     */
    private PointsApi payment;
    private Unbinder unbinder;
    /**
     * Carries the PointsApi replies back to handleHandlerMessage.
     */
    private Handler handler = new WeakHandler(this);

    /**
     * The kxCode extra identifies the channel the order is for, and the name extra only feeds the
     * title.
     */
    public static Intent newIntent(Context context, String kxname, String kxCode) {
        Intent intent = new Intent(context, ChannelKxRewardActivity.class);
        intent.putExtra("name", kxname);
        intent.putExtra("kxCode", kxCode);
        return intent;
    }

    @Override
    protected void applyStatusBarIfEnabled() {
        // Uses qrButton, so the ButterKnife binding from onInitLayout must already be in place, or
        // the listener setup throws a NullPointerException.
        super.applyStatusBarIfEnabled();
        payment = new PointsApi(this, handler);
        qrButton.setOnClickListener(view -> onConfirmClick(view));
    }

    /**
     * 赞赏按钮
     */
    private void onConfirmClick(View v) {
        // Kept in the field rather than a local because startPayActivity and onActivityResult read
        // it after the asynchronous order reply.
        money = etMoney.getText().toString();
        submitAmount(money);
    }

    /**
     * 请求接口
     *
     * @param amount 金额
     */
    private void submitAmount(String amount) {
        if (TextUtils.isEmpty(etMoney.getText().toString().trim())) {
            ToastUtils.showToast(getString(R.string.can_not_appound));
            return;
        }
        // Whole numbers only: "1.5" or text shows the same toast as a non-positive amount.
        int value;
        try {
            // An amount too large for an int, such as "3000000000", also throws here and falls
            // into the non-positive branch.
            value = Integer.parseInt(amount);
        } catch (NumberFormatException e) {
            value = 0;
        }
        if (value <= 0) {
            ToastUtils.showToast(getString(R.string.please_input_channel_kx_reward_money));
            return;
        }
        // The loading dialog stays up until message 12 arrives. Both the success and failure paths
        // in handleHandlerMessage dismiss it.
        payment.genDsclOrder(kxCode, amount);
        showLoadingDialog(true);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        rbtn1Rmb.setOnCheckedChangeListener(this);
        rbtn3Rmb.setOnCheckedChangeListener(this);
        rbtn5Rmb.setOnCheckedChangeListener(this);
        rbtn10Rmb.setOnCheckedChangeListener(this);
        rbtn30Rmb.setOnCheckedChangeListener(this);
        rbtn50Rmb.setOnCheckedChangeListener(this);
        // Checking the first preset runs onCheckedChanged at once, so the screen opens with that
        // button's amount already in etMoney and the field not focusable.
        rbtn1Rmb.setChecked(true);
        // onCheckedChanged turns off focus on etMoney after a preset is picked, and a touch turns
        // it back on so the user can type a custom amount. Returning false lets the normal touch
        // handling, and with it the focus change, go ahead.
        etMoney.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                etMoney.findFocus();
                etMoney.setFocusable(true);
                etMoney.setFocusableInTouchMode(true);
                return false;
            }
        });
        etMoney.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Typing a custom amount unchecks every preset in both groups, so no button
                // disagrees with the typed value.
                if (hasFocus) {
                    rgpFirst.clearCheck();
                    rgpSecond.clearCheck();
                }
            }
        });
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.channel_kx_reward_activity);
        unbinder = ButterKnife.bind(this);
        String kxname = getIntent().getStringExtra("name");
        kxCode = getIntent().getStringExtra("kxCode");
        // The title is a fixed prefix followed by the channel name from the intent.
        showOnlyBackTitle("\u8d5e\u8d4f" + kxname);
    }


    @Override
    public void handleHandlerMessage(Message msg) {
        switch (msg.what) {
            case 12:
                showLoadingDialog(false);
                HttpModel model = (HttpModel) msg.obj;
                // A flag of "0" marks success, and the result is then taken as the order number
                // for the payment screen. Any other flag shows the server's message.
                if ("0".equals(model.getFlag())) {
                    startPayActivity(model.getResult());
                } else {
                    ToastUtils.showToast(model.getMsg());
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the code used in startPayActivity. A cancelled or failed payment
        // leaves the screen open with no toast.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            ToastUtils.showToast(getString(R.string.channel_kx_zanshang_successed, NumberUtils.formatMoneyString(money)));
            finish();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // The uncheck calls made by clearCheck also arrive here with b false and are ignored, so
        // the other group's reset cannot loop back.
        if (b){
            switch (compoundButton.getId()){
                // The presets sit in two RadioGroups, and each group only keeps its own buttons
                // exclusive. Clearing the other group keeps at most one preset checked across all
                // six.
                case R.id.rbtn_1rmb:
                case R.id.rbtn_3rmb:
                case R.id.rbtn_5rmb:
                    rgpSecond.clearCheck();
                    break;
                case R.id.rbtn_10rmb:
                case R.id.rbtn_30rmb:
                case R.id.rbtn_50rmb:
                    rgpFirst.clearCheck();
                    break;
            }
            RadioButton radioButton = findViewById(compoundButton.getId());
            String price = radioButton.getText().toString();
            // Drops the label's last character, so each preset label must be its digits plus one
            // trailing character for the amount to parse. An empty label would make substring
            // throw.
            etMoney.setText(price.substring(0,price.length()-1));
            etMoney.clearFocus();
            etMoney.setFocusable(false);
            etMoney.setFocusableInTouchMode(false);
        }
    }
    //进入支付方式页面
    //orderNumber 订单号
    private void startPayActivity(String orderNumber) {
        // Passes the stored amount along with the order number. The "1" is a fixed argument of
        // KaxinPayModeActivity.newIntent.
        Intent intent = KaxinPayModeActivity.newIntent(this, orderNumber,  money, "1");
        startActivityForResult(intent, 1);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view fields bound in onInitLayout.
        unbinder.unbind();
    }
}
