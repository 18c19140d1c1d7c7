/*
 * Lets the user type a recharge amount and submit it to the channel wallet, with an optional
 * refresh of the account balance. Both network helpers post replies to the same handler, and
 * handleHandlerMessage routes them by msg.what: 2 is the balance query, 36 is the recharge submit.
 * RechargeAmountWatcher limits the input to six integer digits or two decimals. After each edit,
 * updateConfirmEnabled enables the confirm button only for a non-empty, non-zero amount. After a
 * successful recharge, confirming the result dialog returns RESULT_OK, and the caller then reloads
 * its balance.
 */
package cn.lanrinix.kx.mychannel.activity;

import cn.lanrinix.kx.R;

import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.api.YhpdApi;
import app.helper.AppStorage;
import app.api3.WalletApi;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.HttpModel;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.TextFormatUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.common.widget.ConfirmDialog;
import cn.lanrinix.kx.mychannel.bean.YhpdxxCurrRes;
import cn.lanrinix.kx.zlty.model.GrzhxxRes;

import java.util.HashMap;

/**
 * 频道充值
 *
 */
public class ChannelWalletCzActivity extends BaseFragmentActivity {

    private TextView tvBalance;
    private TextView tvRefresh;
    private Button btnConfirm;
    private TextView tvBalanceUnit;
    private EditText etAmount;
    /**
     * Text before the latest edit, saved in beforeTextChanged and restored when the integer part
     * grows past six digits.
     */
    String lastAmount;//输入框非法输入前的值
    HeadSetting headSetting = new HeadSetting();
    private WalletApi balanceModel;
    private YhpdApi rechargeModel;
    /**
     * WalletApi and YhpdApi are both built with this handler, so their replies arrive in
     * handleHandlerMessage.
     */
    Handler handler = new WeakHandler(this);
    private YhpdxxCurrRes userInfo;

    private void showConfirmDialog() {
        ConfirmDialog dialog = new ConfirmDialog(ChannelWalletCzActivity.this,
                true);
        dialog.setContent(getResources().getString(
                R.string.channel_wallet_recharge_sure_mes));
        dialog.setListener(new ConfirmDialog.ConfirmDialogListener() {

            @Override
            public void cancel() {
            }

            @Override
            public void onConfirm() {
                // Request body: the channel code plus the amount exactly as typed, e.g. "100.5".
                HashMap<String, Object> dto = new HashMap<>(16);
                dto.put("ocYhpdbm", userInfo.getOcYhpdbm());
                dto.put("vcCzze", etAmount.getText().toString());
                rechargeModel.submitYhpdQbcz(dto);
                // Disabled after submitting so the amount cannot be sent again while waiting. The
                // failure branches of case 36 turn it back on; the success branch does not.
                btnConfirm.setEnabled(false);
            }
        });
        dialog.showDialog();
    }

    private void showResultDialog(final String content, final boolean flag) {
        ConfirmDialog dialog = new ConfirmDialog(ChannelWalletCzActivity.this,
                false);
        dialog.setContent(content);
        dialog.setListener(new ConfirmDialog.ConfirmDialogListener() {

            @Override
            public void cancel() {

            }

            @Override
            public void onConfirm() {
                // Only the success dialog (flag true) closes the screen with RESULT_OK; any other
                // result dialog is just dismissed.
                if (flag) {
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
        dialog.showDialog();
    }

    private void initViews() {
        tvBalance = findViewById(R.id.textViewAmount);
        tvBalanceUnit = findViewById(R.id.textViewUnit);
        etAmount = findViewById(R.id.editTextAmount);
        tvRefresh = findViewById(R.id.textViewRefresh);
        btnConfirm = findViewById(R.id.buttonRecharge);
    }

    private void updateConfirmEnabled() {
        // Empty input, or a value that parses to zero such as "0.00", keeps the button disabled;
        // "12.5" enables it.
        if (TextUtils.isEmpty(etAmount.getText().toString()) || Double.parseDouble(etAmount.getText().toString()) == 0) {
            btnConfirm.setEnabled(false);
        } else {
            btnConfirm.setEnabled(true);
        }
    }

    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();
        // Both helpers get the shared handler. The watcher is attached here, which needs etAmount
        // already bound by initViews in onInitLayout.
        balanceModel = new WalletApi(this, handler);
        rechargeModel = new YhpdApi(this, handler);
        etAmount.addTextChangedListener(new RechargeAmountWatcher());
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        tvRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog(true);
                // The loading dialog is closed in case 2 of handleHandlerMessage.
                balanceModel.queryJbzhxx();
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showConfirmDialog();
            }
        });
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.activity_channel_wallet_recharge);
        showOnlyBackTitle("频道钱包");
        initViews();
        userInfo = AppStorage.getCurrentProduct(this);
    }

    @Override
    public void handleHandlerMessage(Message msg) {
        switch (msg.what) {
            // Balance reply: flag "0" means success. The nYe field is parsed and formatted to two
            // decimals, e.g. "12.5" becomes "12.50". Only then are the amount and its unit made
            // visible.
            case 2:
                showLoadingDialog(false);
                HttpModel jbResp = (HttpModel) msg.obj;
                if ("0".equals(jbResp.getFlag())) {
                    GrzhxxRes jbzhxxLlxxResDto = JsonUtils.fromJson(
                            jbResp.getResult(), GrzhxxRes.class);
                    tvBalance.setText(TextFormatUtils.formatDecimal(Double
                            .parseDouble(jbzhxxLlxxResDto.getnYe()), "###0.00"));
                    tvBalance.setVisibility(View.VISIBLE);
                    tvBalanceUnit.setVisibility(View.VISIBLE);
                } else {
                    ToastUtils.showToast(jbResp.getMsg());
                }
                break;
            // Recharge reply. In this case the local name shadows the rechargeModel field.
            case 36:
                HttpModel rechargeModel = (HttpModel) msg.obj;
                if ("0".equals(rechargeModel.getFlag())) {
                    showResultDialog(
                            getResources().getString(
                                    R.string.channel_wallet_recharge_suc), true);
                } else if (("QMK00041").equals(rechargeModel.getFlag())) {
                    btnConfirm.setEnabled(true);
                    showResultDialog(
                            getResources()
                                    .getString(
                                            R.string.channel_wallet_confirm_recharge_mes),
                            false);
                } else {
                    // Any other flag re-enables the button and shows the server message as a
                    // toast.
                    btnConfirm.setEnabled(true);
                    ToastUtils.showToast(rechargeModel.getMsg());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Rewrites the field from inside onTextChanged. Each setText fires the watcher again, and the
     * rewritten text already passes the checks, so the second pass changes nothing.
     */
    class RechargeAmountWatcher implements TextWatcher {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            //小数位数控制
            if (s.toString().contains(".")) {
                // Counts the characters after the dot; more than two are cut to two, e.g. "3.456"
                // becomes "3.45", with the cursor moved to the end.
                if ((s.length() - 1 - s.toString().indexOf(".")) > 2) {
                    s = s
                            .toString()
                            .subSequence(0,
                                    s.toString().indexOf(".") + 3);
                    etAmount.setText(s);
                    etAmount.setSelection(s.length());
                }
                // A lone "." becomes "0." with the cursor placed after the dot.
                if (s.toString().trim().equals(".")) {
                    s = "0" + s;
                    etAmount.setText(s);
                    etAmount.setSelection(2);
                }
                //首位是0的时候只输入.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {

                    // A leading 0 followed by anything other than "." is cut back to "0", e.g.
                    // "05.1" becomes "0", and the method returns at once.
                    if (!s
                            .toString()
                            .substring(1, 2)
                            .equals(".")) {

                        etAmount.setText(s
                                .subSequence(0, 1));
                        etAmount.setSelection(1);
                        return;
                    }

                }
            } else {
                //限制前六位是整数
                if (s.toString().length() > 6) {
                    // Without a dot, a seventh digit restores lastAmount, e.g. typing another
                    // digit after "123456" leaves "123456".
                    s = s.toString().substring(0, 6);
                    etAmount.setText(lastAmount);
                    etAmount.setSelection(etAmount.getText().length());
                }
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
            //记录非法输入前的值
            lastAmount = s.toString();
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs after every change, including the watcher's own rewrites, so the button follows
            // the final text.
            updateConfirmEnabled();
        }
    }
}
