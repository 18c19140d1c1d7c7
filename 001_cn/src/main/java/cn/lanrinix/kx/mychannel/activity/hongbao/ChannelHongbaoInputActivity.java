/*
 * Form for sending a cash red packet in a channel, started by the choice screen in one of three
 * types: 1 and 2 spread over several packets, 3 goes to a single member. Settings loaded at start
 * supply the amount limit and hints. Every change to amount or count reruns validateInput, which
 * refreshes the total label, shows at most one error and sets the send button. Send asks for the
 * pay password, then posts the form with the password's MD5 and, on result 1, broadcasts a list
 * refresh and finishes with RESULT_OK.
 */
package cn.lanrinix.kx.mychannel.activity.hongbao;

import app.api2.ActivityApi;
import app.event.KeyValuePair;
import app.helper.AppStorage;
import app.http.HttpErrorSubscriber;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.Md5Utils;
import cn.lanrinix.common.utils.NumberUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.mychannel.bean.HongbaoSendResultBean;
import cn.lanrinix.kx.mychannel.bean.HongbaoSettingInfoBean;
import cn.lanrinix.kx.mychannel.bean.PdcyxxRes;
import cn.lanrinix.kx.mychannel.bean.YhpdxxCurrRes;
import cn.lanrinix.kx.mychannel.utils.PayPasswordChecker;
import cn.lanrinix.kx.qmk.view.DecimalPointTwoEditText;
import cn.lanrinix.kx.qmk.view.XzbqAndHzzsEditText;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class ChannelHongbaoInputActivity extends BaseFragmentActivity implements ITitleHead {
    private Unbinder unbinder;
    @BindView(R.id.et_desc)
    XzbqAndHzzsEditText etDesc;
    @BindView(R.id.et_money)
    DecimalPointTwoEditText etMoney;
    @BindView(R.id.edit_field)
    EditText etNumber;
    @BindView(R.id.et_title)
    XzbqAndHzzsEditText etTitle;
    @BindView(R.id.ll_channel_hongbao)
    LinearLayout llChannelHongbao;
    @BindView(R.id.tv_back_tips)
    TextView tvBackTips;
    @BindView(R.id.tv_current_type)
    TextView tvCurrentType;
    @BindView(R.id.tv_member_number)
    TextView tvMemberNumber;
    @BindView(R.id.tv_money_type)
    TextView tvMoneyType;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.tv_update_type)
    TextView tvUpdateType;
    /**
     * 1 and 2 are swapped by tvUpdateType; 3 comes only from createMemberIntent and hides the
     * count section.
     */
    private int type;
    /**
     * Set by updateTotalMoney on each validation and sent as the amount, so it is the last value
     * validated.
     */
    private String totalMoney;
    private PdcyxxRes memberInfo;
    private YhpdxxCurrRes channelInfo;
    private String groupCode;
    private ActivityApi hongbaoApi;
    /**
     * Taken from the settings response and used as an upper limit in validateInput; it is 0 until
     * that response arrives.
     */
    private int minAmount;
    
    private HeadSetting headSetting = new HeadSetting();

    /**
     * Checks run in order; the first failure shows its message through showError, which disables
     * send, and returns.
     */
    private void validateInput() {
        // Runs first so the total label follows the input even when a check below fails.
        updateTotalMoney();
        int num = NumberUtils.parseInt(etNumber.getText().toString());
        boolean shouldBlockConfirm = false;

        // More than 100 packets is rejected before the amount is looked at.
        if (num > 100) {
            showError(getString(R.string.channel_send_hongbao_max_number_once, 100));
            return;
        }

        double money = NumberUtils.parseDouble(String.valueOf(etMoney.getText()));

        // For type 1 the amount is a total: with 10 packets, 0.05 gives 0.005 each and fails the
        // 0.01 minimum, and with a limit of 200 at most 600 is allowed for 3 packets. These checks
        // wait until count is above 0 and amount is at least 0.01.
        if (type == 1) {
            if (num > 0 && money >= 0.01) {
                if (money / num < 0.01) {
                    showError(getString(R.string.channel_send_hongbao_min_money, String.valueOf(0.01)));
                    return;
                }
                if (money > minAmount * num) {
                    showError(getString(R.string.channel_send_hongbao_max_money, String.valueOf(minAmount)));
                    return;
                }
            }
        } else if (money > minAmount) {
            // Here, for types 2 and 3, the single amount is compared with the limit directly, so
            // 250 fails a limit of 200 whatever the count.
            showError(getString(R.string.channel_send_hongbao_max_money, String.valueOf(minAmount)));
            return;
        }

        // Reaching this point means no error, so the tip is hidden before the button state is set.
        tvTips.setVisibility(View.GONE);
        // The count section is hidden for type 3 by applyStatusBarIfEnabled; while shown, send
        // needs a count above zero as well, while hidden an amount of at least 0.01 is enough.
        if (llChannelHongbao.getVisibility() == View.VISIBLE) {
            setConfirmEnabled(money >= 0.01 && num > 0);
        } else {
            if (money >= 0.01) {
                shouldBlockConfirm = true;
            }
            setConfirmEnabled(shouldBlockConfirm);
        }
    }

    private void showPasswordDialog() {
        // The checker's callback hands the entered password to sendHongbao through
        // onPasswordConfirmed.
        new PayPasswordChecker(this, (password, isEnabled) -> onPasswordConfirmed(password, isEnabled)).checkPayPassword(false);
    }

    private String textOrHint(EditText editText) {
        // An empty field falls back to its hint, so the default or server-supplied title and text
        // are sent.
        if (TextUtils.isEmpty(editText.getText())) {
            return editText.getHint().toString();
        }
        return editText.getText().toString();
    }

    private void toggleSendType(View view) {
        // Type 1 becomes 2 and any other type becomes 1; labels change with it and validation
        // reruns because the total and limits depend on type.
        if (type == 1) {
            type = 2;
            tvCurrentType.setText(getString(R.string.channel_send_hongbao_current_type_same));
            tvUpdateType.setText(getString(R.string.channel_send_hongbao_update_type_random));
            tvMoneyType.setText(getString(R.string.channel_send_hongbao_single_money));
        } else {
            type = 1;
            tvCurrentType.setText(getString(R.string.channel_send_hongbao_current_type_random));
            tvUpdateType.setText(getString(R.string.channel_send_hongbao_update_type_same));
            tvMoneyType.setText(getString(R.string.channel_send_hongbao_total_money));
        }
        validateInput();
    }

    private void updateTotalMoney() {
        // Type 2 multiplies the single amount by the count, so 2.5 with 4 packets gives 10; other
        // types use the amount as entered.
        if (type == 2) {
            totalMoney = NumberUtils.formatMoney(NumberUtils.parseDouble(Objects.requireNonNull(etMoney.getText()).toString()) * NumberUtils.parseInt(etNumber.getText().toString()));
        } else {
            totalMoney = NumberUtils.formatMoneyString(Objects.requireNonNull(etMoney.getText()).toString());
        }
        tvTotalMoney.setText(getString(R.string.comm_money_number, totalMoney));
    }

    /**
     * Whole-channel entry: type 1 with the member count, which the form shows plus one.
     */
    public static Intent createNormalIntent(Context context, int number, String groupCode) {
        Intent intent = new Intent(context, ChannelHongbaoInputActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("number", number);
        intent.putExtra("ocFzbm", groupCode);
        return intent;
    }

    /**
     * Single-member entry: type 3 with the member serialized to JSON, read back in
     * applyStatusBarIfEnabled.
     */
    public static Intent createMemberIntent(Context context, PdcyxxRes memberInfo, String groupCode) {
        Intent intent = new Intent(context, ChannelHongbaoInputActivity.class);
        intent.putExtra("type", 3);
        intent.putExtra("memberInfo", JsonUtils.toJson(memberInfo));
        intent.putExtra("ocFzbm", groupCode);
        return intent;
    }

    private void loadSettings() {
        showLoadingDialog(true);
        hongbaoApi.queryXjhbConfig(new HttpErrorSubscriber() {
            @Override
            public void onError(String errorCode, String message) {
                showLoadingDialog(false);
                ToastUtils.showToast(message);
            }

            @Override
            public void onSuccess(String responseJson) {
                showLoadingDialog(false);
                HongbaoSettingInfoBean settingInfo = JsonUtils.fromJson(responseJson, HongbaoSettingInfoBean.class);
                // The amount limit is set only here; the response hints become what textOrHint
                // sends for empty fields.
                minAmount = settingInfo.getnDgzdje();
                etTitle.setHint(settingInfo.getVcBt());
                etDesc.setHint(settingInfo.getVcMsxx());
                tvBackTips.setText(getString(R.string.channel_send_hongbao_back_tips, settingInfo.getVcYxq()));
            }
        }, this);
    }

    private void sendHongbao(String password) {
        showLoadingDialog(true);
        Map<String, String> params = new HashMap<>();
        // Type decides the fields below: type 3 names a receiver, the others send a packet count.
        params.put("ocHblx", String.valueOf(type));
        // channelInfo comes from AppStorage.getCurrentProduct, read in applyStatusBarIfEnabled.
        params.put("ocYhpdbm", channelInfo.getOcYhpdbm());
        params.put("vcHbmsxx", textOrHint(etDesc));
        params.put("vcHbmc", textOrHint(etTitle));
        // The group code is sent only when the intent supplied a non-empty one.
        if (!TextUtils.isEmpty(groupCode)) {
            params.put("ocFzbm", groupCode);
        }
        params.put("hbje", totalMoney);
        // Only the MD5 hex digest of the password is sent.
        params.put("vcZfmm", Md5Utils.md5Hex(password));

        if (type == 3) {
            params.put("ocLqyhbm", memberInfo.getOcYhbm());
        } else {
            params.put("nHbsl", etNumber.getText().toString());
        }

        hongbaoApi.distributeXjhb(params, new HttpErrorSubscriber() {
            @Override
            public void onError(String errorCode, String message) {
                showLoadingDialog(false);
                ToastUtils.showToast(message);
            }

            @Override
            public void onSuccess(String responseJson) {
                showLoadingDialog(false);
                HongbaoSendResultBean result = JsonUtils.fromJson(responseJson, HongbaoSendResultBean.class);
                // Result 1 is success: a "kx_list_refresh" event is posted and RESULT_OK lets the
                // choice screen close as well. Results 2 to 4 show a toast and keep the form open;
                // other values do nothing.
                switch (result.getResult()) {
                    case 1:
                        EventBus.getDefault().post(new KeyValuePair("kx_list_refresh"));
                        setResult(Activity.RESULT_OK);
                        finish();
                        break;
                    case 2:
                        ToastUtils.showToast(getString(R.string.forget_pay_password_wrong));
                        break;
                    case 3:
                        ToastUtils.showToast(getString(R.string.channel_send_hongbao_out_range));
                        break;
                    case 4:
                        ToastUtils.showToast(getString(R.string.channel_send_hongbao_account_not_enough));
                        break;
                }
            }
        }, this);
    }

    /**
     * Shows the tip and disables send; validateInput returns right after each call.
     */
    private void showError(String message) {
        tvTips.setVisibility(View.VISIBLE);
        tvTips.setText(message);
        setConfirmEnabled(false);
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.activity_channel_hongbao_edit);
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();
        hongbaoApi = new ActivityApi();
        loadSettings();
        // Needed for the channel code sent later and the channel name shown as the sub title.
        channelInfo = AppStorage.getCurrentProduct(this);
        groupCode = getIntent().getStringExtra("ocFzbm");

        type = getIntent().getIntExtra("type", 1);
        if (type != 3) {
            int number = getIntent().getIntExtra("number", 0);
            // The shared headSetting keeps this sub title, since getHeadSetting fills the same
            // instance rather than a new one.
            headSetting.setSecTitle(String.format("→%s", channelInfo.getPdmc()));
            // Shows the passed count plus one, so 4 members show as 5.
            tvMemberNumber.setText(getString(R.string.channel_send_hongbao_channel_number, number + 1));
        } else {
            llChannelHongbao.setVisibility(View.GONE);
            // memberInfo is set only in type 3, the one type whose send reads it.
            memberInfo = JsonUtils.fromJson(getIntent().getStringExtra("memberInfo"), PdcyxxRes.class);
            headSetting.setSecTitle(String.format("→%s", memberInfo.getVcCync()));
            tvMemberNumber.setVisibility(View.GONE);
            tvMoneyType.setText(getString(R.string.channel_send_hongbao_single));
        }
        // Defaults that textOrHint sends when the fields stay empty, unless loadSettings has
        // replaced them.
        etTitle.setHint("大红包（现金）");
        etDesc.setHint("恭喜发财 大吉大利");
        showTitleHeadFragment("发红包", this);
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        tvUpdateType.setOnClickListener(view -> toggleSendType(view));
        // Both watchers revalidate after every edit so the total, tip and send button follow the
        // input.
        etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                validateInput();
            }
        });
        etNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                validateInput();
            }
        });
        // On focus the cursor moves to the end of the existing text.
        etMoney.setOnFocusChangeListener((view, hasFocus) -> onMoneyFocusChanged(view, hasFocus));
        etNumber.setOnFocusChangeListener((view, hasFocus) -> onNumberFocusChanged(view, hasFocus));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void doLeftImageClick() {
        finish();
    }

    @Override
    public void doRightImageClick() {
        showPasswordDialog();
    }

    @Override
    public HeadSetting getHeadSetting() {
        // Send starts disabled; validateInput enables it once the input passes.
        headSetting.setLeftImageRes(R.drawable.img_00ee);
        headSetting.setStrRight("发送");
        headSetting.setRightEnabled(false);
        return headSetting;
    }

    private void onMoneyFocusChanged(View view, boolean hasFocus) {
        if (hasFocus) {
            etMoney.setSelection(etMoney.length());
        }
    }

    private void onNumberFocusChanged(View view, boolean hasFocus) {
        if (hasFocus) {
            etNumber.setSelection(etNumber.length());
        }
    }

    private void onPasswordConfirmed(String password, boolean isEnabled) {
        sendHongbao(password);
    }

    private void setConfirmEnabled(boolean enabled) {
        getTitleHeadFragment().setRightEnabled(enabled);
    }
}
