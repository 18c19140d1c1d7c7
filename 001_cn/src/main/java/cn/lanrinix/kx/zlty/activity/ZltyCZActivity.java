/*
 * Recharge screen where the user picks a preset amount tile or types an amount; the OK button
 * sends doJbzhCz with that amount and the order code. The reply arrives as handler message 5, and
 * its result is used as the order id to start ZltyCzzfActivity for payment (request 101). When
 * payment returns RESULT_OK, the screen posts a RechargeResultEvent saying whether the paid amount
 * reached the prefilled jszhye, then finishes with RESULT_OK. The field money holds the current
 * amount: tile taps, the text watcher and the focus listener all write it, and checkInputContent
 * reads it to enable or disable the button. Choosing a tile makes the input box unfocusable until
 * it is touched again, so the tile choice is not immediately overridden.
 */
package cn.lanrinix.kx.zlty.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.eventbusmodel.RechargeResultEvent;
import cn.lanrinix.common.model.HttpModel;
import cn.lanrinix.common.utils.NumberUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.kx.R;

import app.helper.UiUtils;

import app.api3.WalletApi;

import org.greenrobot.eventbus.EventBus;

public class ZltyCZActivity extends BaseFragmentActivity implements View.OnClickListener {

    private EditText etMoney;

    private Button btnOk;

    private TextView tv50;
    private TextView tv100;
    private TextView tv200;
    private TextView tv300;
    private TextView tv500;
    private TextView tv1000;

    private WalletApi presenter;

    /**
     * Text from before the latest edit; MoneyTextWatcher puts it back when an entry without a
     * decimal point grows past six characters.
     */
    String BeforText;

    private String orderId = "";

    /**
     * 当前输入金额
     */
    private String money = "";

    /**
     * Amount from the intent. Zero means none was given, and then the 50 tile is preselected.
     * After payment it is compared with the paid amount.
     */
    private float jszhye = 0;

    /**
     * 启动基本账户充值
     *
     * @param context
     * @param cardCode      订单编号
     * @param jszhye        预填的充值金额，为0时默认选中第一个金额
     */
    public static Intent createIntent(Context context, String cardCode, float jszhye) {
        Intent intent = new Intent(context, ZltyCZActivity.class);
        intent.putExtra("orderCode", cardCode);
        intent.putExtra("rechargeAccount", jszhye);
        return intent;
    }

    Handler handler = new WeakHandler(this);

    /**
     * The tapped tile must be passed first; the other five only receive the unselected background,
     * so their order does not matter.
     */
    private void selectTextView(TextView selected, TextView other1, TextView other2, TextView other3, TextView other4, TextView other5) {

        // Drops the last character of the tile label before filling the box; money keeps the full
        // label, and checkInputContent later strips a trailing 元 from it.
        etMoney.setText(selected.getText().toString().substring(0, selected.getText().length() - 1));
        etMoney.setSelection(etMoney.getText().length());
        etMoney.clearFocus();
        // Making the box unfocusable keeps the focus listener from firing and clearing the tile
        // selection; the touch listener turns focusability back on.
        etMoney.setFocusable(false);
        etMoney.setFocusableInTouchMode(false);
        money = selected.getText().toString();
        selected.setBackground(getResources().getDrawable(R.drawable.img_032f));
        other1.setBackground(getResources().getDrawable(R.drawable.img_0331));
        other2.setBackground(getResources().getDrawable(R.drawable.img_0331));
        other3.setBackground(getResources().getDrawable(R.drawable.img_0331));
        other4.setBackground(getResources().getDrawable(R.drawable.img_0331));
        other5.setBackground(getResources().getDrawable(R.drawable.img_0331));

        //更新确定充值的按钮
        checkInputContent();
        UiUtils.hideSoftKeyboard(this, selected);
    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onInitListeners() {
        btnOk.setOnClickListener(this);
        tv50.setOnClickListener(this);
        tv100.setOnClickListener(this);
        tv200.setOnClickListener(this);
        tv300.setOnClickListener(this);
        tv500.setOnClickListener(this);
        tv1000.setOnClickListener(this);
        etMoney.addTextChangedListener(new MoneyTextWatcher());

        etMoney.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    //获取焦点时以输入框内容作为金额，并取消所有金额选项的选中状态
                    money = etMoney.getText().toString();
                    tv50.setBackground(getResources().getDrawable(R.drawable.img_0331));
                    tv100.setBackground(getResources().getDrawable(R.drawable.img_0331));
                    tv200.setBackground(getResources().getDrawable(R.drawable.img_0331));
                    tv300.setBackground(getResources().getDrawable(R.drawable.img_0331));
                    tv500.setBackground(getResources().getDrawable(R.drawable.img_0331));
                    tv1000.setBackground(getResources().getDrawable(R.drawable.img_0331));

                    checkInputContent();
                }
            }
        });

        // Returning false lets normal touch handling continue, so the box then takes focus and the
        // focus listener switches money to the typed text.
        etMoney.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //触摸时重新允许输入框获取焦点
                etMoney.findFocus();
                etMoney.setFocusable(true);
                etMoney.setFocusableInTouchMode(true);
                return false;
            }
        });

    }

    /**
     * Keeps the typed amount to at most two decimals, at most six characters without a decimal
     * point, and no leading zero before another digit.
     */
    class MoneyTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            //记录输入框改变前的值
            BeforText = s.toString();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            //小数点后最多保留两位
            if (s.toString().contains(".")) {

                if (s.toString().indexOf(".") > 5) {
                    //整数部分超过五位时不处理
                    money = etMoney.getText().toString();
                    return;
                }

                // Counts the digits after the point; e.g. "12.345" gives 6 - 1 - 2 = 3, which is
                // more than 2, so the text is cut to "12.34". setText re-enters this watcher, and
                // the second pass finds only two decimals.
                if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                    s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                    etMoney.setText(s);
                    etMoney.setSelection(s.length());
                }
                //如果只输入了"."则改为"0."
                if (".".equals(s.toString().trim())) {
                    s = "0" + s;
                    etMoney.setText(s);
                    etMoney.setSelection(2);
                }
                // Reached only when the text contains a point: a leading "0" followed by anything
                // other than "." is cut back to "0", e.g. "05.1" becomes "0".
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        etMoney.setText(s.subSequence(0, 1));
                        etMoney.setSelection(1);
                        return;
                    }
                }
            } else {
                //没有小数点时最多六位
                if (s.toString().length() > 6) {
                    // Past six characters the box reverts to the pre-edit text, e.g. typing a
                    // seventh digit into "123456" restores "123456".
                    s = s.toString().substring(0, 6);
                    etMoney.setText(BeforText);
                    etMoney.setSelection(etMoney.getText().length());
                }
            }
            //记录当前输入金额
            money = etMoney.getText().toString();
        }

        @Override
        public void afterTextChanged(Editable s) {
            //检验输入的金额状态
            checkInputContent();
        }
    }


    @Override
    protected void onInitLayout() {
        setContentView(R.layout.zlty_wdzh_cz);
        presenter = new WalletApi(this, handler);
        showOnlyBackTitle(getResources().getString(R.string.zlty_cz));
        etMoney = findViewById(R.id.et_money);
        btnOk = findViewById(R.id.btn_ok);
        tv50 = findViewById(R.id.tv_50);
        tv100 = findViewById(R.id.tv_100);
        tv200 = findViewById(R.id.tv_200);
        tv300 = findViewById(R.id.tv_300);
        tv500 = findViewById(R.id.tv_500);
        tv1000 = findViewById(R.id.tv_1000);

        // Runs while money is still "", so the button starts disabled before the intent is read.
        checkInputContent();

        Intent intent = getIntent();
        if (intent != null) {
            orderId = intent.getStringExtra("orderCode");
            jszhye = intent.getFloatExtra("rechargeAccount", 0);

            if (jszhye != 0) {
                //输入框预填充值金额
                etMoney.setText(String.valueOf(NumberUtils.roundUpToTen(jszhye)));
                etMoney.setSelection(etMoney.getText().length());
                money = etMoney.getText().toString();

                checkInputContent();
            } else {
                // With no prefilled amount, the 50 tile is selected, which also fills the box and
                // enables the button.
                selectTextView(tv50, tv200, tv100, tv300, tv500, tv1000);
            }

            // A missing orderCode extra becomes "" so doJbzhCz never receives null.
            if (orderId == null) {
                orderId = "";
            }
        }
    }

    /**
     * 检查金额是否可用，更新确定按钮样式
     */
    private void checkInputContent() {

        if (money.endsWith("元"))
        {
            // Removes the unit suffix that a tile selection leaves in money, e.g. "50元" becomes
            // "50"; this rewrites money itself, not just a local copy.
            money = money.split("元")[0];
        }

        // Empty, "0", or any value that parses to zero (such as "0.00") disables the button; any
        // other amount enables it.
        if (money.trim().equals("") || money.trim().equals("0") || Double.parseDouble(money)==0){
            btnOk.setEnabled(false);
            btnOk.setTextColor(getResources().getColor(R.color.m3_ref_palette_dynamic_primary10));
        }
        else{
            btnOk.setEnabled(true);
            btnOk.setTextColor(getResources().getColor(R.color.m3_ref_palette_dynamic_primary50));
        }
    }

    @Override
    public void handleHandlerMessage(Message msg) {
        switch (msg.what) {
            case 5:
                showLoadingDialog(false);
                HttpModel httpModel = (HttpModel)msg.obj;
                if ("0".equals(httpModel.getFlag())) {
                    // The typed amount is passed on as the payment amount, and the server result
                    // becomes the order id.
                    Intent intent = new Intent(this, ZltyCzzfActivity.class);
                    intent.putExtra("zfje", money);
                    intent.putExtra("ddxx", "易通基本帐户充值");
                    intent.putExtra("ddmsxx", "为易通基本帐户充值");
                    intent.putExtra("orderId", httpModel.getResult());
                    startActivityForResult(intent, 101);
                } else {
                    ToastUtils.showToast(httpModel.getMsg());
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 101) {
                // Success is fje >= jszhye; e.g. with jszhye 80, paying 100 posts true and paying
                // 50 posts false. With jszhye 0, any amount posts true.
                float fje = Float.parseFloat(money);
                if (fje >= jszhye) {
                    //发送充值结果事件
                    EventBus.getDefault().post(new RechargeResultEvent(fje, true));
                } else {
                    EventBus.getDefault().post(new RechargeResultEvent(fje, false));
                }

                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_50:
                selectTextView(tv50, tv200, tv100, tv300, tv500, tv1000);
                break;

            case R.id.tv_100:
                selectTextView(tv100, tv200, tv50, tv300, tv500, tv1000);
                break;

            case R.id.tv_200:
                selectTextView(tv200, tv100, tv50, tv300, tv500, tv1000);
                break;

            case R.id.tv_300:
                selectTextView(tv300, tv100, tv50, tv200, tv500, tv1000);
                break;

            case R.id.tv_500:
                selectTextView(tv500, tv200, tv100, tv300, tv50, tv1000);
                break;

            case R.id.tv_1000:
                selectTextView(tv1000, tv200, tv100, tv300, tv500, tv50);
                break;

            case R.id.btn_ok:
                // Sends the current money and orderId; the reply comes back as handler message 5.
                presenter.doJbzhCz(money, orderId);
                showLoadingDialog(true);
                break;

            default:
                break;
        }
    }

}
