/*
 * Binds a mobile number to the account identified by the weixinBindKey extra. Tapping the get-code
 * view validates the number and requests an SMS code; the returned result is kept as
 * verificationToken, and a countdown replaces that view until it ends. doRightImageClick submits
 * number, code, token and bind key, and the result's type picks an error toast or, for type "1",
 * saving the login and opening MainActivity. The countdown helper is created in
 * applyStatusBarIfEnabled and released in onDestroy.
 */
package cn.lanrinix.kx.user.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.http.HttpErrorSubscriber;
import app.validation.InputValidator;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.listener.CountDownListener;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.ITitleHead;
import keyboard.KeyboardUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.common.utils.CountDownHelper;
import cn.lanrinix.common.utils.TextFormatUtils;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.kx.user.R;
import cn.lanrinix.kx.user.R;
import cn.lanrinix.kx.user.bean.LoginResultBean;

import login.LoginInfoStore;

import user.service.UserAccountApi;

public class WeixinBindPhoneActivity extends BaseFragmentActivity implements ITitleHead {
    @BindView(R.id.tv_bindTips)
    TextView tvBindTips;
    @BindView(R.id.tv_phone)
    EditText tvPhone;
    @BindView(R.id.et_verification)
    EditText etVerification;
    @BindView(R.id.tv_getVerification)
    TextView tvGetVerification;
    @BindView(R.id.tv_countTime)
    TextView tvCountTime;

    /**
     * Holds the result of the last successful code request; stays null if the user submits without
     * requesting a code, and is sent as is.
     */
    private String verificationToken;
    private String weixinBindKey;
    private UserAccountApi bindPhoneApi;
    private Unbinder unbinder;
    private CountDownHelper countDownHelper;

    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();
        // Ticks write the remaining time into the count_time string; completion swaps the get-code
        // view back in and makes it clickable again.
        countDownHelper = new CountDownHelper(new CountDownListener() {
            @Override
            public void onComplete() {
                setCountingDown(false);
            }

            @Override
            public void onTick(String totalSeconds) {
                tvCountTime.setText(WeixinBindPhoneActivity.this.getString(R.string.count_time, totalSeconds));
            }
        });
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();

        tvGetVerification.setOnClickListener(this::onGetVerificationClick);
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.activity_bind_phone);
        unbinder = ButterKnife.bind(this);
        tvBindTips.setVisibility(View.VISIBLE);
        bindPhoneApi = new UserAccountApi();
        weixinBindKey = getIntent().getStringExtra("weixinBindKey");
        showTitleHeadFragment(getString(R.string.weixin_bind_phone), this);
    }

    @Override
    public void doRightImageClick() {
        // Checks run in order: the number must be a mobile number, then the code must be
        // non-empty, and the first failure shows its prompt and stops. Unlike
        // requestVerificationCode, the number is used here without trimming.
        String phoneNumber = tvPhone.getText().toString();
        String verification = etVerification.getText().toString();
        if (!InputValidator.isMobileNumber(phoneNumber)) {
            ToastUtils.showToast(getString(R.string.prompt_mobile_number));
            return;
        }
        if (TextUtils.isEmpty(verification)) {
            ToastUtils.showToast(getString(R.string.prompt_verification_code));
            return;
        }
        // Both callbacks close the loading dialog before reacting to the result.
        showLoadingDialog(true);
        bindPhoneApi.verifyDeviceSmsCode(phoneNumber, verification, verificationToken, weixinBindKey, new HttpErrorSubscriber() {
            @Override
            public void onError(String code, String errorMsg) {
                showLoadingDialog(false);
                ToastUtils.showToast(errorMsg);
            }

            @Override
            public void onSuccess(String result) {
                showLoadingDialog(false);
                LoginResultBean loginResultBean = JsonUtils.parseObject(result, LoginResultBean.class);
                // Type "10" means the account is disabled, "15" that the number is not registered,
                // and "1" success; any other type shows the raw response text.
                switch (loginResultBean.getType()) {
                    case "10":
                        ToastUtils.showToast(getString(R.string.account_disabled));
                        break;
                    case "15":
                        ToastUtils.showToast(getString(R.string.phone_number_not_register));
                        break;
                    case "1":
                        onLoginSuccess(loginResultBean);
                        break;
                    default:
                        ToastUtils.showToast(result);
                }
            }
        }, this);
    }

    /**
     * onInitLayout reads the bind key back under this same extra name.
     */
    public static Intent newIntent(Context context, String weixinBindKey) {
        Intent intent = new Intent(context, WeixinBindPhoneActivity.class);
        intent.putExtra("weixinBindKey", weixinBindKey);
        return intent;
    }


    @Override
    public HeadSetting getHeadSetting() {
        HeadSetting headSetting = new HeadSetting();
        headSetting.setStrRight("完成");
        headSetting.setLeftImageRes(R.mipmap.cha);
        return headSetting;
    }

    /**
     * Only the reset branch restores clickability, which requestVerificationCode removed; a failed
     * request restores it in its error callback.
     */
    private void setCountingDown(boolean isCounting) {
        if (isCounting) {
            tvCountTime.setVisibility(View.VISIBLE);
            tvGetVerification.setVisibility(View.GONE);
        } else {
            tvCountTime.setVisibility(View.GONE);
            tvGetVerification.setVisibility(View.VISIBLE);
            tvGetVerification.setClickable(true);
        }
    }

    private void startCountDown() {
        // The views switch before the helper starts, so the first tick lands in a visible count
        // view.
        setCountingDown(true);
        countDownHelper.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases both pieces of setup: the bindings from onInitLayout and the countdown from
        // applyStatusBarIfEnabled.
        unbinder.unbind();
        countDownHelper.release();
    }

    private void onGetVerificationClick(View view) {
        requestVerificationCode();
    }

    private void requestVerificationCode() {
        // The number is trimmed; an empty result gets the empty-number prompt, and any other
        // invalid value gets the format prompt.
        String phoneNumber = TextFormatUtils.trimOrEmpty(tvPhone.getText().toString());
        if (!InputValidator.isMobileNumber(phoneNumber)) {
            if (TextUtils.isEmpty(phoneNumber)) {
                ToastUtils.showToast(getString(R.string.prompt_mobile_number_empty));
            } else {
                ToastUtils.showToast(getString(R.string.prompt_mobile_number));
            }
            return;
        }
        // Clears any earlier code and opens the keyboard on the code field for the new one.
        etVerification.setText("");
        KeyboardUtils.showKeyboard(etVerification);
        // Blocking taps while the request is pending prevents duplicate SMS requests. The error
        // callback unblocks it; on success it stays blocked until the countdown ends and
        // setCountingDown(false) runs.
        tvGetVerification.setClickable(false);
        showLoadingDialog(true);
        bindPhoneApi.requestDeviceSmsCode(phoneNumber, new HttpErrorSubscriber() {
            @Override
            public void onError(String code, String errorMsg) {
                showLoadingDialog(false);
                tvGetVerification.setClickable(true);
                ToastUtils.showToast(errorMsg);
            }

            @Override
            public void onSuccess(String result) {
                showLoadingDialog(false);
                onCodeSent(result);
            }
        }, this);
    }

    private void onLoginSuccess(LoginResultBean result) {
        // The login result is saved before MainActivity starts, and finishing removes this screen
        // from the back stack.
        LoginInfoStore.getInstance(this).save(result);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    private void onCodeSent(String result) {
        // The request's raw result becomes the token sent later with the code.
        verificationToken = result;
        ToastUtils.showToast(getString(R.string.prompt_code_phone_number));
        startCountDown();
    }

    @Override
    public void doLeftImageClick() {
        finish();
    }
}
