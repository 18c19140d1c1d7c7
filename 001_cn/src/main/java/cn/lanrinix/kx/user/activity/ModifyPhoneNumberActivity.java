/*
 * Lets a signed-in user replace their mobile number. The user requests an SMS code for the new
 * number, types it in, and saves with the header's right button. VerificationCodeSender sends the
 * code and drives the countdown views. It reports a key through onKeyReceived, which is stored in
 * verificationKey and must be present before saving. Saving calls UserAccountApi.resetPhoneNumber
 * with the number, code, key and the password given to newIntent. A true reply either hands the
 * number back to the caller or, for a non-zero source type, rewrites the cached login name and
 * calls logout().
 */
package cn.lanrinix.kx.user.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import user.service.UserAccountApi;
import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.common.utils.EditTextUtils;
import keyboard.KeyboardUtils;
import cn.lanrinix.common.utils.StringUtil;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.common.utils.UserCache;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.user.bean.LoginInfo;
import cn.lanrinix.kx.user.bean.UserReq;
import app.http.HttpErrorSubscriber;
import sms.VerificationCodeSender;
import app.validation.InputValidator;

public class ModifyPhoneNumberActivity extends BaseFragmentActivity implements ITitleHead, TextWatcher, VerificationCodeSender.Callback {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_verification)
    EditText etVerification;

    @BindView(R.id.tv_get_verification)
    TextView tvGetVerification;
    @BindView(R.id.tv_count_time)
    TextView tvCountTime;

    private Unbinder unbinder;

    /**
     * Created in applyStatusBarIfEnabled and released in onDestroy; it owns the countdown shown on
     * tvCountTime and tvGetVerification.
     */
    private VerificationCodeSender verificationCodeSender;

    private UserAccountApi accountModel;

    /**
     * 短信验证码判断
     */
    private String verificationKey = "";

    /**
     * Read from the "password" extra and forwarded unchanged to resetPhoneNumber.
     */
    private String password;

    /**
     * Read from the "from" extra, default 0. A value of 0 hands the new number back with
     * setResult; any other value updates the cached login and logs out.
     */
    private int sourceType = 0;

    private void onGetCodeClicked(View view) {
        requestVerificationCode();
    }

    /**
     * The extra keys "password" and "from" must match the ones onInitLayout reads back.
     */
    public static Intent newIntent(Context context, String password, int sourceType) {
        Intent intent = new Intent(context, ModifyPhoneNumberActivity.class);
        intent.putExtra("password", password);
        intent.putExtra("from", sourceType);
        return intent;
    }

    /**
     * Cached account read in onInitLayout; requestVerificationCode compares its vcSjh with the
     * entered number to reject an unchanged number.
     */
    private UserReq currentUser;

    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();

        // Both fields share this watcher, so the save button follows isFormFilled after each edit.
        // This dereferences the bound views, so ButterKnife.bind in onInitLayout must already have
        // run.
        etVerification.addTextChangedListener(this);
        etPhone.addTextChangedListener(this);

        verificationCodeSender = VerificationCodeSender.with(this)
                .bindViews(tvCountTime, tvGetVerification)
                .setCallback(this);
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.activity_modify_phone_number_layout);
        showTitleHeadFragment(getString(R.string.revise_mobile_phone_number_title), this);

        // Binding happens before any bound view is used; the Unbinder is kept for onDestroy.
        unbinder = ButterKnife.bind(this);
        accountModel = new UserAccountApi();
        currentUser = new UserCache(this).getUserReq();

        password = getIntent().getStringExtra("password");
        sourceType = getIntent().getIntExtra("from", 0);
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        tvGetVerification.setOnClickListener(view -> onGetCodeClicked(view));
    }

    @Override
    public void doRightImageClick() {
        // Both fields can be filled, which enables the button, even when no code was ever
        // requested, so the key is checked here.
        if (TextUtils.isEmpty(verificationKey)) {
            ToastUtils.showToast(getString(R.string.plz_get_verification_first));
            return;
        }

        showLoadingDialog(true);
        String newPhoneNum = EditTextUtils.getText(etPhone);
        String verificationCode = EditTextUtils.getText(etVerification);
        accountModel.resetPhoneNumber(newPhoneNum, verificationCode, verificationKey, password, new HttpErrorSubscriber() {
            @Override
            public void onSuccess(String result) {
                showLoadingDialog(false);
                // The reply is a text boolean: only "true" (case-insensitive) saves, and anything
                // else shows the check-failed message.
                handlePhoneCheck(Boolean.parseBoolean(result));

            }

            @Override
            public void onError(String flag, String msg) {
                showLoadingDialog(false);
                // This flag gets the re-login message instead of the server text.
                if ("TY000005".equals(flag)) {
                    ToastUtils.showToast(getString(R.string.please_relogin));
                } else {
                    ToastUtils.showToast(msg);
                }
            }
        }, this);
    }

    /**
     * 手机号校验结果处理
     *
     * @param verfiyResult 结果
     */
    private void handlePhoneCheck(boolean verfiyResult) {
        if (verfiyResult) {
            saveNewPhone();
        } else {
            ToastUtils.showToast(getString(R.string.verification_code_check_failed));
        }
    }

    private void saveNewPhone() {
        ToastUtils.showToast(getString(R.string.save_success));

        if (sourceType == 0) {
            Intent intent = new Intent();
            // The caller reads the new number back from the "vcSjh" extra.
            intent.putExtra("vcSjh", etPhone.getText().toString());
            setResult(RESULT_OK, intent);
            finish();
        } else {
            // The new number becomes the cached login user name before logout, so the stored login
            // info carries it afterwards.
            UserCache userCache = new UserCache(this);
            LoginInfo loginInfo = userCache.getLoginInfo();
            loginInfo.setUserName(etPhone.getText().toString());
            userCache.saveLoginInfo(loginInfo);

            logout();
        }
    }

    @Override
    public HeadSetting getHeadSetting() {
        HeadSetting headSetting = new HeadSetting();
        headSetting.setLeftImageRes(R.mipmap.back_blue);
        headSetting.setStrRight(getString(R.string.save));
        // Save starts disabled; onTextChanged enables it once both fields hold text.
        headSetting.setRightEnabled(false);

        return headSetting;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Bindings are cleared and the sender released, in that order, after the base teardown.
        unbinder.unbind();
        verificationCodeSender.release();
    }

    @Override
    public void doLeftImageClick() {
        finish();

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every edit in either field. For example, a phone typed while the code field is
        // empty keeps save disabled.
        getTitleHeadFragment().setRightEnabled(isFormFilled());
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onKeyReceived(String key) {
        // This key is sent with the code and number when saving.
        verificationKey = key;
    }

    @Override
    public void onTick(String textToShow) {

    }

    /**
     * 请求获取验证码
     */
    private void requestVerificationCode() {
        // The number is trimmed first, so one with surrounding spaces still validates. Empty input
        // and malformed input get different messages, and no code is sent for either.
        String phone = StringUtil.trimOrEmpty(etPhone.getText().toString());
        if (!InputValidator.isMobileNumber(phone)) {
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.showToast(getString(R.string.hint_random_input_phone));
            } else {
                ToastUtils.showToast(getString(R.string.tips_phone_not_regular));
            }
            return;
        }

        // Rejects the current number, so a code is only sent for an actual change.
        if (phone.equals(currentUser.getVcSjh())) {
            ToastUtils.showToast(getString(R.string.new_phone_number_same_as_now));
            return;
        }

        // Clears any earlier code and focuses its field before sending to the new number.
        etVerification.setText("");
        KeyboardUtils.showKeyboard(etVerification);
        verificationCodeSender.send(phone);
    }

    /**
     * The text is not trimmed here, so a lone space counts as filled.
     */
    private boolean isFormFilled() {
        if (TextUtils.isEmpty(etPhone.getText().toString())) {
            return false;
        }

        if (TextUtils.isEmpty(etVerification.getText().toString())) {
            return false;
        }
        return true;
    }
}
