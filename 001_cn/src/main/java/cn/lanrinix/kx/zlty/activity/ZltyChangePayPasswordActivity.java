/*
 * Resets the payment password. The user requests an SMS code through VerificationCodeHelper, which
 * hands back a token via onPhoneNumberReceived, then types the code and a six-digit password, and
 * the right title button sends resetPayPassword. The activity is the TextWatcher for both input
 * fields, so every text change recomputes whether the confirm button is enabled. A "00" reply
 * marks the cached user as having a payment password and finishes with RESULT_OK. ButterKnife
 * binds the views in onInitLayout, and onDestroy unbinds them and releases the helper.
 */
package cn.lanrinix.kx.zlty.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.common.utils.EditTextUtils;
import cn.lanrinix.common.utils.TextFormatUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.common.utils.UserCache;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.user.bean.UserReq;

import app.http.HttpErrorSubscriber;

import verification.VerificationCodeHelper;

import user.service.UserAccountApi;

/**
 * 修改支付密码
 */
public class ZltyChangePayPasswordActivity extends BaseFragmentActivity implements ITitleHead, VerificationCodeHelper.VerificationListener, TextWatcher {

    private VerificationCodeHelper verificationCodeHelper;
    /**
     * Set only by onPhoneNumberReceived; until a code has been requested, confirming stops with a
     * toast.
     */
    private String token;
    private Unbinder unbinder;
    private UserAccountApi presenter;
    /**
     * getHeadSetting sets the right button to disabled, so confirm stays off until
     * updateConfirmState enables it.
     */
    private HeadSetting headSetting = new HeadSetting();

    @BindView(R.id.et_verification)
    EditText etVerification;
    @BindView(R.id.tv_get_verification)
    TextView tvGetVerification;
    @BindView(R.id.tv_count_time)
    TextView tvCountTime;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.cb_password_status)
    CheckBox cbPasswordStatus;
    @BindView(R.id.tv_phone)
    TextView tvPhone;

    /**
     * 切换密码的可见性
     */
    private void onPasswordVisibilityChanged(CompoundButton buttonView, boolean isChecked) {
        // Checked shows the password as plain text, unchecked masks it; the cursor is then put
        // back at the end.
        if (isChecked)
            etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        else
            etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        etPassword.setSelection(etPassword.length());
    }

    /**
     * 根据输入更新确定按钮的可用状态
     */
    private void updateConfirmState() {
        // Both the code and the password must be non-empty; their length is checked only when
        // confirming.
        if (TextUtils.isEmpty(EditTextUtils.getText(etVerification))) {
            getTitleHeadFragment().setRightEnabled(false);
        } else if (TextUtils.isEmpty(EditTextUtils.getText(etPassword))) {
            getTitleHeadFragment().setRightEnabled(false);
        } else {
            getTitleHeadFragment().setRightEnabled(true);
        }
    }

    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();
        // The current user's phone number is read from the cache and shown masked by
        // TextFormatUtils.maskMiddle.
        String oldPhone = new UserCache(this).getCurrentUser().getVcSjh();
        tvPhone.setText(TextFormatUtils.maskMiddle(oldPhone));
        // The helper drives the countdown and send-code views and reports back through this
        // activity's listener methods; onDestroy calls release on it.
        verificationCodeHelper = VerificationCodeHelper.create(this)
                .bindViews(tvCountTime, tvGetVerification)
                .setListener(this);
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        tvGetVerification.setOnClickListener(this::requestVerificationCode);
        cbPasswordStatus.setOnCheckedChangeListener(this::onPasswordVisibilityChanged);
        etPassword.addTextChangedListener(this);
        etVerification.addTextChangedListener(this);
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.activity_zlty_pay_password);
        unbinder = ButterKnife.bind(this);
        showTitleHeadFragment("设置支付密码", this);
        presenter = new UserAccountApi();
    }

    @Override
    public void doRightImageClick() {
        // Checks run in order: token, code, then password length, and each stops with its own
        // toast.
        if (TextUtils.isEmpty(token)) {
            ToastUtils.showToast(getString(R.string.forget_get_verification_code_none));
            return;
        }
        String code = EditTextUtils.getText(etVerification);
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showToast(getString(R.string.register_input_verification_code));
            return;
        }
        String password = EditTextUtils.getText(etPassword);
        // Requires exactly six characters, so "12345" and "1234567" are both rejected.
        if (password.length() != 6) {
            ToastUtils.showToast("请输入6位支付密码");
            return;
        }
        showLoadingDialog(true);
        presenter.resetPayPassword(password, code, token, new HttpErrorSubscriber() {
            @Override
            public void onError(String errorCode, String message) {
                showLoadingDialog(false);
                ToastUtils.showToast(message);
            }

            @Override
            public void onSuccess(String content) {
                showLoadingDialog(false);
                // "00" is success and "02" means a wrong verification code; any other content is
                // shown directly as the toast text.
                switch (content) {
                    case "00":
                        finishPayPasswordSetup();
                        break;
                    case "02":
                        ToastUtils.showToast(getString(R.string.forget_verification_wrong));
                        break;
                    default:
                        ToastUtils.showToast(content);
                        break;
                }
            }
        }, this);
    }

    /**
     * 完成设置支付密码
     */
    private void finishPayPasswordSetup() {
        ToastUtils.showToast(getString(R.string.zlty_ts_pay_password_set_success));
        UserCache userCache = new UserCache(this);
        UserReq user = userCache.getCurrentUser();
        // Updates the local cache so later reads of the current user see a payment password as set
        // without refetching.
        user.setHasZfmm("1");
        userCache.saveUser(user);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void doLeftImageClick() {
        finish();
    }

    @Override
    public HeadSetting getHeadSetting() {
        headSetting.setLeftImageRes(R.drawable.img_00ee);
        headSetting.setStrRight("确定");
        headSetting.setRightEnabled(false);
        return headSetting;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound views first, then releases the verification helper.
        unbinder.unbind();
        verificationCodeHelper.release();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        updateConfirmState();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onPhoneNumberReceived(String phone) {
        // The value the helper reports under the name phone is stored as the token sent with the
        // reset request.
        this.token = phone;
    }

    @Override
    public void onCodeSendFailed(String message) {

    }

    @Override
    public void onComplete() {

    }

    /**
     * 请求获取验证码
     */
    private void requestVerificationCode(View view) {
        verificationCodeHelper.start();
    }

}
