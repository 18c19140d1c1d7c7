/*
 * Password change in two steps. Tapping the get-code text starts VerificationCodeHelper, which
 * reports a key through onPhoneNumberReceived. Saving checks the key, the code, and a password
 * that passes InputValidator.isLengthEight, in that order, then calls
 * UserAccountApi.resetPassword. On success, the locally saved LoginInfo gets the MD5 hex of the
 * new password, and the screen returns RESULT_OK and closes. The helper is released in onDestroy.
 */
package cn.lanrinix.kx.zlty.activity;

import cn.lanrinix.kx.R;

import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import app.http.HttpErrorSubscriber;
import app.validation.InputValidator;
import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.common.utils.EditTextUtils;
import cn.lanrinix.common.utils.Md5Utils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.common.utils.UserInfoHelper;
import cn.lanrinix.common.utils.TextFormatUtils;
import cn.lanrinix.kx.user.bean.LoginInfo;
import user.service.UserAccountApi;
import verification.VerificationCodeHelper;

/**
 * 修改登录密码：先向本人手机取验证码（user/xgmmyzm），再以验证码和 key 提交新密码（user/xgmm）
 */
public class SettingModifyPasswordActivity extends BaseFragmentActivity implements ITitleHead, VerificationCodeHelper.VerificationListener {

    private VerificationCodeHelper verificationCodeHelper;
    private UserAccountApi accountApi;
    /**
     * Null until onPhoneNumberReceived runs. Saving refuses to send without it, so a code must be
     * requested on this screen first.
     */
    private String key;
    private EditText etVerification;
    private EditText etPassword;

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.activity_setting_modify_password);
        showTitleHeadFragment(getString(R.string.login_password_manage), this);
        accountApi = new UserAccountApi();

        TextView tvPhone = findViewById(R.id.tv_phone);
        etVerification = findViewById(R.id.et_verification);
        etPassword = findViewById(R.id.et_password);
        CheckBox cbPasswordStatus = findViewById(R.id.cb_password_status);
        TextView tvGetVerification = findViewById(R.id.tv_get_verification);
        TextView tvCountTime = findViewById(R.id.tv_count_time);

        // The stored phone number is shown masked by TextFormatUtils.maskMiddle, not in full.
        tvPhone.setText(TextFormatUtils.maskMiddle(new UserInfoHelper(this).getUserInfo().getVcSjh()));
        cbPasswordStatus.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Checked shows the password as plain text, and unchecked hides it again.
            etPassword.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance()
                    : PasswordTransformationMethod.getInstance());
            // Puts the cursor back at the end of the text after the display switch.
            etPassword.setSelection(etPassword.length());
        });
        // The helper is given the countdown and get-code views, and this activity as its listener
        // for the key, failure and completion callbacks.
        verificationCodeHelper = VerificationCodeHelper.create(this)
                .bindViews(tvCountTime, tvGetVerification)
                .setListener(this);
        tvGetVerification.setOnClickListener(v -> verificationCodeHelper.start());
    }

    @Override
    public HeadSetting getHeadSetting() {
        HeadSetting headSetting = new HeadSetting();
        headSetting.setLeftImageRes(R.drawable.bt_back_selector);
        headSetting.setStrRight(getString(R.string.save));
        return headSetting;
    }

    @Override
    public void doLeftImageClick() {
        finish();
    }

    @Override
    public void doRightImageClick() {
        // The first failing check shows its toast and stops. With no key yet, for example, the
        // entered code and password are not looked at.
        if (TextUtils.isEmpty(key)) {
            ToastUtils.showToast(getString(R.string.forget_get_verification_code_none));
            return;
        }
        String code = EditTextUtils.getText(etVerification);
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showToast(getString(R.string.prompt_verification_code));
            return;
        }
        String password = EditTextUtils.getText(etPassword);
        if (!InputValidator.isLengthEight(password)) {
            ToastUtils.showToast(getString(R.string.plz_input_8_length_password));
            return;
        }
        showLoadingDialog(true);
        accountApi.resetPassword(password, code, key, new HttpErrorSubscriber() {
            @Override
            public void onError(String errorCode, String message) {
                showLoadingDialog(false);
                ToastUtils.showToast(message);
            }

            @Override
            public void onSuccess(String content) {
                showLoadingDialog(false);
                // A new UserInfoHelper is made for this activity to read and save the stored
                // LoginInfo.
                UserInfoHelper helper = new UserInfoHelper(SettingModifyPasswordActivity.this);
                LoginInfo loginInfo = helper.getLoginInfo();
                // Only passwd changes, and the other saved fields are written back as read. The
                // new password is stored as its MD5 hex, not as typed.
                loginInfo.setPasswd(Md5Utils.md5Hex(password));
                helper.saveLoginInfo(loginInfo);
                ToastUtils.showToast(getString(R.string.modifyPassword_ok));
                // RESULT_OK tells a caller that started this screen for a result that the password
                // changed.
                setResult(RESULT_OK);
                finish();
            }
        }, this);
    }

    @Override
    public void onPhoneNumberReceived(String key) {
        // Each new code request replaces the key, so the last key received is the one saving
        // sends.
        this.key = key;
    }

    /**
     * Nothing happens here on a send failure, and key keeps whatever value it had.
     */
    @Override
    public void onCodeSendFailed(String message) {
    }

    @Override
    public void onComplete() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Released after the base class's onDestroy. The helper is set in onInitLayout, so this
        // relies on that having run.
        verificationCodeHelper.release();
    }
}
