/*
 * Runs the login screen. It switches between password mode "00" and verification-code mode "03",
 * and it offers two third-party modes, "01" and "02". Logins, code requests and input checks all
 * go to LoginPresenter, which answers through the LoginView methods here. On a first launch, a
 * consent dialog must be accepted before saved login data is restored and third-party options are
 * fetched. Every login tap passes through loginOrAgree, which needs the agreement checkbox ticked
 * or an accepted agreement dialog.
 */
package cn.lanrinix.kx.user.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.api3.UserApi;
import app.dialog.SimpleDialog;
import app.event.KeyValuePair;
import app.helper.AppStorage;
import app.helper.UiUtils;
import app.http.HttpErrorSubscriber;
import app.login.LoginPresenter;

import cn.lanrinix.common.eventbusmodel.WeixinLoginEvent;
import cn.lanrinix.common.listener.ActionClickListener;
import cn.lanrinix.common.listener.CountDownListener;
import cn.lanrinix.common.model.WeChatSendReqStartBean;
import cn.lanrinix.common.utils.CountDownHelper;
import cn.lanrinix.common.utils.EditTextUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.common.widget.ConfirmDialog;
import cn.lanrinix.common.widget.alpha.AlphaImageview;
import cn.lanrinix.common.widget.alpha.AlphaTextView;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.ibase.impl.BaseMvpActivity;
import cn.lanrinix.kx.user.bean.LoginInfo;
import cn.lanrinix.kx.user.bean.LoginResultBean;

import com.mob.MobSDK;

import resources.ResourceHelper;

import org.greenrobot.eventbus.Subscribe;

import contract.LoginView;

/**
 * 登录的界面
 *
 */
public class LoginActivity extends BaseMvpActivity<LoginView, LoginPresenter>
        implements LoginView, View.OnClickListener, TextWatcher, CountDownListener {

    private Unbinder unbinder;
    @BindView(R.id.tv_change_verification)
    AlphaTextView tvChangeVerification;
    @BindView(R.id.tv_change_password)
    AlphaTextView tvChangePassword;
    @BindView(R.id.tv_get_verification)
    AlphaTextView tvGetVerification;


    @BindView(R.id.et_login_phone)
    EditText etLoginPhone;
    @BindView(R.id.iv_login_del)
    ImageView ivLoginDel;
    @BindView(R.id.et_login_psd)
    EditText etLoginPsd;
    @BindView(R.id.ll_password)
    LinearLayout llPassword;
    @BindView(R.id.et_verification)
    EditText etVerification;
    @BindView(R.id.ll_verification)
    LinearLayout llVerification;
    @BindView(R.id.tv_forget_password)
    AlphaTextView tvForgetPassword;
    @BindView(R.id.btn_login)
    TextView btnLogin;
    @BindView(R.id.tv_count_time)
    TextView tvCountTime;
    @BindView(R.id.login_type)
    TextView tvLoginMode;
    @BindView(R.id.tv_verification_tips)
    TextView tvVerificationTips;

    @BindView(R.id.iv_weixin)
    AlphaImageview ivWeixin;
    @BindView(R.id.iv_qq)
    AlphaImageview ivQq;

    @BindView(R.id.iv_usage_agreement)
    AlphaTextView ivUsageAgreement;

    @BindView(R.id.iv_privacy)
    AlphaTextView ivPrivacy;

    @BindView(R.id.tv_third_login)
    TextView tvThirdLogin;
    @BindView(R.id.tv_privacy_child)
    TextView tvPrivacyChild;

    @BindView(R.id.cb_userAgreement)
    CheckBox cbUserAgreement;


    /**
     * Holds the last value passed to setLoading. Only the third-party modes "01" and "02" read it,
     * to refuse a second start while one is running.
     */
    private boolean loggingIn;

    /**
     * Created at the end of onInitListeners with this activity as its listener, so ticks arrive in
     * onTick and the end arrives in onComplete; released in onDestroy.
     */
    private CountDownHelper countDown;


    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();
        setStatusBarColor(ResourceHelper.getColor(this, R.color.white));
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();


        ivLoginDel.setOnClickListener(this);
        tvForgetPassword.setOnClickListener(this);

        ivUsageAgreement.setOnClickListener(this);
        tvPrivacyChild.setOnClickListener(this);
        ivPrivacy.setOnClickListener(this);
        etLoginPhone.addTextChangedListener(this);
        etVerification.addTextChangedListener(this);
        etLoginPsd.addTextChangedListener(this);


        // The third-party icons skip the onClick switch and go straight to loginOrAgree with modes
        // "01" and "02".
        ivWeixin.setOnClickListener(this::onWeixinClick);
        ivQq.setOnClickListener(this::onQqClick);


        // 登录
        btnLogin.setOnClickListener(new ActionClickListener(this::onLoginClick));
        // A first launch shows the consent dialog and defers restoring the login, the MobSDK grant
        // and the third-party fetch to onAgreePrivacy. Later launches restore and fetch at once,
        // without submitting the grant again.
        if (AppStorage.isFirstLogin()){
            showLoginOptionsDialog();
        }else{
            presenter.restoreLogin();
            initEmptyState();
            loadThirdLoginOptions();
            onAgreeFinished();
        }

        tvChangePassword.setOnClickListener(this::onPasswordModeClick);

        tvChangeVerification.setOnClickListener(this::onCodeModeClick);


        // The send-code tap only hands the phone text to the presenter; the countdown starts only
        // when onCountDownStart is called back.
        tvGetVerification.setOnClickListener(new ActionClickListener(this::onSendCodeClick));

        // 注册新账号，注册成功后带回手机号
        findViewById(R.id.tv_register).setOnClickListener(v -> startActivityForResult(new Intent(this, RegisterActivity.class), 102));

        // Must exist before any onCountDownStart callback and before onDestroy, which calls
        // release on it.
        countDown = new CountDownHelper(this);
    }

    /**
     * The views are bound right after setContentView, because ButterKnife looks them up in the
     * inflated layout.
     */
    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.activity_login);
        unbinder = ButterKnife.bind(this);

        // 不使用全局颜色适配
        setStatusBarTintEnabled(false);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, so the keyboard test runs once per tap rather than on every
        // move event. The event is still passed to super so the tapped view receives it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {// 当触摸点不在输入面板并且输入面板弹起时, 手动触发隐藏操作
            UiUtils.hideKeyboardOnOutsideTouch(ev, getCurrentFocus(), this);
        }
        return super.dispatchTouchEvent(ev);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 102 is shared by the register, forgot-password and change-phone screens, so
        // any of them returning RESULT_OK lands here. The phone field is filled from the "vcSjh"
        // extra, and the password field is cleared and focused for the next entry.
        if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
            etLoginPhone.setText(data.getStringExtra("vcSjh"));
            etLoginPsd.setText("");
            etLoginPsd.setFocusable(true);
            etLoginPsd.setFocusableInTouchMode(true);
            etLoginPsd.requestFocus();
            etLoginPsd.requestFocusFromTouch();
            etLoginPsd.setCursorVisible(true);
        }
    }

    /**
     * Builds a two-button dialog. Cancel opens the second password dialog before closing this one;
     * confirm closes it, shows a toast and switches the form to password mode.
     */
    @Override
    public void showPasswordErrorDialog() {
        SimpleDialog dialog = new SimpleDialog(this, R.layout.dialog_two_btn, true);
        TextView title = dialog.findViewById(R.id.tv_two_title);
        TextView confirm = dialog.findViewById(R.id.tv_confirm);
        TextView cancel = dialog.findViewById(R.id.tv_two_cancel);
        title.setText(getString(R.string.msg_password_error));
        cancel.setOnClickListener(v -> openPasswordDialog(dialog, v));
        confirm.setOnClickListener(v -> resetToPasswordLogin(dialog, v));
    }

    @Override
    public void onLoginSuccess() {
        // Disables the button before leaving, so a late tap cannot start a second login while
        // MainActivity opens and this screen finishes.
        setLoginEnabled(false);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void onClick(View v) {
        // Only the forgot-password case uses the intent. It passes the current phone text as
        // "vcSjh" and expects the result on request code 102.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.iv_login_del:
                etLoginPhone.setText("");
                break;
            case R.id.tv_forget_password:
                intent = new Intent(this, ForgetPasswordActivity.class);
                intent.putExtra("vcSjh", etLoginPhone.getText().toString());
                startActivityForResult(intent, 102);
                break;
            // Agreement types are 1 for the user agreement, 2 for privacy and 3 for child privacy,
            // the same codes the dialog handlers below pass.
            case R.id.iv_usage_agreement:
                openUserAgreement(1);
                break;
            case R.id.iv_privacy:
                openUserAgreement(2);
                break;
            case R.id.tv_privacy_child:
                openUserAgreement(3);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Unbind runs after super.onDestroy; from then on every bound field is null.
        super.onDestroy();
        unbinder.unbind();
        countDown.release();
    }


    /**
     * Any sender can post a KeyValuePair whose value is "close_register_and_login" to close this
     * screen; other values are ignored.
     */
    @Subscribe
    public void onEventMessage(KeyValuePair keyValuePair) {
        if ("close_register_and_login".equals(keyValuePair.getValue())) {
            finish();
        }
    }


    /**
     * The same watcher sits on the phone, code and password fields, so the clear icon is
     * re-evaluated on any edit. Its visibility depends only on the trimmed phone text: "  " counts
     * as empty and hides it.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (!TextUtils.isEmpty(etLoginPhone.getText().toString().trim())) {
            ivLoginDel.setVisibility(View.VISIBLE);
        } else {
            ivLoginDel.setVisibility(View.GONE);
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * On each keystroke, sends the phone plus the field of the current mode to the presenter. In
     * mode "03" that is the code read through EditTextUtils; otherwise it is the untrimmed
     * password, so spaces in a password count.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (loginMode.equals("03")) {
            presenter.onInputChanged(EditTextUtils.getText(etLoginPhone), EditTextUtils.getText(etVerification));
        } else {
            presenter.onInputChanged(etLoginPhone.getText().toString().trim(), etLoginPsd.getText().toString());
        }
    }

    /**
     * Fills the phone field with the saved user name and re-runs the input check, this time with
     * the trimmed password.
     */
    @Override
    public void onLoginInfo(LoginInfo loginInfo) {
        etLoginPhone.setText(loginInfo.getUserName());
        presenter.onInputChanged(etLoginPhone.getText().toString().trim(), etLoginPsd.getText().toString().trim());
    }

    /**
     * Keeps loggingIn in step with the loading dialog, so third-party logins are refused while it
     * is up.
     */
    @Override
    public void setLoading(boolean show) {
        loggingIn = show;
        if (show) {
            showLoading();
        } else {
            hideLoading();
        }
    }

    @Override
    public void clearPassword() {
        etLoginPsd.setText("");

    }

    @Override
    public String getLoginDeviceInfo() {
        return getDeviceInfo();
    }

    @Override
    public void hideLoading() {
        showLoadingDialog(false);
    }

    /**
     * Only the login button is toggled; the third-party icons stay clickable and rely on loggingIn
     * instead.
     */
    @Override
    public void setLoginEnabled(boolean enable) {
        btnLogin.setEnabled(enable);

    }

    @Override
    public void showLoading() {
        showLoadingDialog(true);
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.showToast(msg);

    }

    @Override
    public void onTokenReady(LoginResultBean result) {
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Shows loading and sets loggingIn only when isStartReq is TRUE; null or FALSE does nothing,
     * because Boolean.TRUE.equals handles both.
     */
    @Subscribe
    public void weChatStartReq(WeChatSendReqStartBean bean) {
        if (Boolean.TRUE.equals(bean.isStartReq())) {
            setLoading(true);
        }
    }

    /**
     * Posted, for example, by LoginByWeixinSetPsdActivity after a successful password set. It
     * calls presenter.loginWithWeChat directly, bypassing the agreement check and the loggingIn
     * guard.
     */
    @Subscribe
    public void loginByWeixin(WeixinLoginEvent event) {
        presenter.loginWithWeChat();
    }

    @Override
    public void showConfirmDialog(String message) {
        // Confirm opens the change-phone screen with the typed password under "password" and
        // request code 102, so its result refills the phone field through onActivityResult. Cancel
        // does nothing.
        ConfirmDialog confirmDialog = new ConfirmDialog(this, true);
        confirmDialog.setMessage(message);
        confirmDialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                Intent intent = new Intent(LoginActivity.this, ModifyPhoneNumberActivity.class);
                intent.putExtra("password", etLoginPsd.getText().toString());
                startActivityForResult(intent, 102);
            }

            @Override
            public void cancel() {

            }
        });
        confirmDialog.show();
    }

    /**
     * Swaps the send-code button for the countdown text before starting the helper, whose ticks
     * then update that text in onTick.
     */
    @Override
    public void onCountDownStart() {
        setCountdownVisible(true);
        countDown.start();
    }

    @Override
    public void onComplete() {
        // Hiding the countdown also makes the send-code button visible and clickable again.
        setCountdownVisible(false);
    }

    @Override
    public void onTick(String time) {
        tvCountTime.setText(getString(R.string.count_down_tick_widget, time));
    }

    /**
     * Current form mode: "03" for verification code, which is the start value, or "00" for
     * password. Only switchToCodeLogin and switchToPasswordLogin change it, and the third-party
     * modes are never stored here.
     */
    private String loginMode = "03";


    private void initEmptyState() {

    }

    /**
     * Called only from onAgreePrivacy, so the grant is submitted once the first-launch dialog is
     * accepted.
     */
    private void submitPolicyGrant() {
        // 提交用户隐私授权状态结果
        MobSDK.submitPolicyGrantResult(true);
    }

    private void onAgreeFinished() {}

    // 加载登录方式 微信 qq快速登录
    private void loadThirdLoginOptions() {
        // The server result is stored with AppStorage.saveWeiXinStatus. Only "1" reveals the two
        // third-party icons and their label; any other value leaves them as the layout set them.
        // Success and error both hide the loading dialog.
        new UserApi().loadWxzfbs(new HttpErrorSubscriber<Object>() {
            @Override
            public void onSuccess(String data) {
                showLoadingDialog(false);
                AppStorage.saveWeiXinStatus(data);
                if ("1".equals(data)) {
                    ivWeixin.setVisibility(View.VISIBLE);
                    ivQq.setVisibility(View.VISIBLE);
                    tvThirdLogin.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                showLoadingDialog(false);
            }
        },this);

    }

    // 用户点击登录按钮时需要用户同意协议
    private void onLoginClick(View v) {
        // Uses the stored form mode, so the login button only ever sends "00" or "03".
        loginOrAgree(loginMode);
    }

    // 用户点击使用密码登录时
    private void onPasswordModeClick(View v) {
        switchToPasswordLogin();
    }

    // 用户点击使用验证码登录时
    private void onCodeModeClick(View v) {
        switchToCodeLogin();
    }

    // 用户点击用户协议时
    private void onUserAgreementClick(View v) {
        openUserAgreement(1);
    }

    // 用户点击隐私协议时
    private void onPrivacyClick(View v) {
        openUserAgreement(2);
    }

    // 用户点击儿童隐私协议
    private void onChildPrivacyClick(View v) {
        openUserAgreement(3);
    }

    // 点击登录按钮时提示用户同意协议
    private void showAgreementDialog(String mode) {
        // The mode is captured in the accept handler, so accepting continues the same login that
        // opened the dialog. The three links open agreement types 1, 2 and 3.
        SimpleDialog dialog = new SimpleDialog(this, R.layout.dialog_agreement, false);
        TextView tvUserAgreement = dialog.findViewById(R.id.tv_useragreement);
        TextView tvPrivacy = dialog.findViewById(R.id.tv_privacy);
        TextView tvAccept = dialog.findViewById(R.id.tv_accept);
        TextView tvCancel = dialog.findViewById(R.id.tv_cancel);
        TextView tvChildProtect = dialog.findViewById(R.id.tv_child_protect);
        tvUserAgreement.setOnClickListener(this::onUserAgreementDialogClick);
        tvPrivacy.setOnClickListener(this::onPrivacyDialogClick);
        tvChildProtect.setOnClickListener(this::onChildPrivacyDialogClick);
        tvAccept.setOnClickListener(v -> acceptAndLogin(dialog, mode, v));
        tvCancel.setOnClickListener(v -> closeDialog(dialog, v));
    }

    private static void closeDialog(SimpleDialog dialog, View v) {
        dialog.dismiss();
    }

    private void onUserAgreementDialogClick(View v) {
        openUserAgreement(1);
    }

    private void onPrivacyDialogClick(View v) {
        openUserAgreement(2);
    }

    private void onChildPrivacyDialogClick(View v) {
        openUserAgreement(3);
    }

    /**
     * Ticks the box first so later attempts skip this dialog, then continues with the captured
     * mode.
     */
    private void acceptAndLogin(SimpleDialog dialog, String mode, View v) {
        cbUserAgreement.setChecked(true);
        dialog.dismiss();
        loginByMode(mode);
    }

    // 用户点击第三方登录时需要同意隐私协议
    private void onWeixinClick(View v) {
        loginOrAgree("01");
    }

    private void onQqClick(View v) {
        loginOrAgree("02");
    }

    /**
     * Gate for every login tap. For example, onQqClick with the box unticked passes "02", which
     * opens the agreement dialog; accepting ticks the box and calls loginByMode("02").
     */
    private void loginOrAgree(String mode) {
        if (cbUserAgreement.isChecked()) {
            loginByMode(mode);
        } else {
            showAgreementDialog(mode);
        }
    }


    // 用户点击获取验证码时
    private void onSendCodeClick(View v) {
        String mobile = EditTextUtils.getText(etLoginPhone);
        presenter.sendVerifyCode(mobile);
    }

    /**
     * Mode "00" sends the phone and password, and mode "03" sends the phone and code, both through
     * presenter.login with the mode. Modes "01" and "02" start a third-party login unless
     * loggingIn is set, in which case they only show a toast. Any other mode does nothing.
     */
    private void loginByMode(String mode) {
        String userName = EditTextUtils.getText(etLoginPhone);
        switch (mode) {
            case "00":
                String password = EditTextUtils.getText(etLoginPsd);
                presenter.login(userName, password, mode);
                break;
            case "01":
                if (!loggingIn) {
                    presenter.loginWithWeChat();
                } else {
                    ToastUtils.showToast("正在登陆，请稍后...");
                }
                break;
            case "02":
                if (!loggingIn) {
                    presenter.loginWithQq();
                } else {
                    ToastUtils.showToast("正在登陆，请稍后...");
                }
                break;
            case "03":
                String verification = EditTextUtils.getText(etVerification);
                presenter.login(userName, verification, mode);
                break;
        }

    }

    // 切换界面为用户名密码登录
    private void switchToPasswordLogin() {
        // The stored mode changes first, so the next keystroke and login tap already use password
        // mode; each view switchToCodeLogin shows is hidden here, and the reverse.
        loginMode = "00";
        tvChangePassword.setVisibility(View.INVISIBLE); // 使用密码登录
        tvChangeVerification.setVisibility(View.VISIBLE); // 使用验证码登录
        llPassword.setVisibility(View.VISIBLE);
        llVerification.setVisibility(View.GONE);
        tvVerificationTips.setVisibility(View.GONE);
        tvForgetPassword.setVisibility(View.VISIBLE);
        tvLoginMode.setText(getString(R.string.change_verification_mode));
    }

    // 切换界面为验证码登录
    private void switchToCodeLogin() {
        // Restores the start value "03" and shows the code row, its tip and the link back to
        // password mode, while hiding the forgot-password link.
        loginMode = "03";
        tvChangePassword.setVisibility(View.VISIBLE); // 使用密码登录
        tvChangeVerification.setVisibility(View.INVISIBLE); // 使用验证码登录
        llPassword.setVisibility(View.GONE);
        llVerification.setVisibility(View.VISIBLE);
        tvVerificationTips.setVisibility(View.VISIBLE);
        tvForgetPassword.setVisibility(View.INVISIBLE);
        tvLoginMode.setText(getString(R.string.change_password_mode));
    }

    // 设置显示隐藏倒计时widget
    private void setCountdownVisible(boolean visible) {
        // The two views are always swapped together, so only one of the countdown text and the
        // send-code button is visible at a time.
        if (visible) {
            tvCountTime.setVisibility(View.VISIBLE);
            tvGetVerification.setVisibility(View.GONE);
        } else {
            tvCountTime.setVisibility(View.GONE);
            tvGetVerification.setVisibility(View.VISIBLE);
            tvGetVerification.setClickable(true);
        }
    }


    // 打开第一次登录时需要同意的用户协议
    private void showLoginOptionsDialog() {
        // setCancelable(false) stops the back key from dismissing the dialog. The user must either
        // accept, which runs onAgreePrivacy, or decline, which runs dismissAndFinish and closes
        // the screen.
        SimpleDialog dialog = new SimpleDialog(this, R.layout.dialog_login_options, true);
        dialog.setCancelable(false);
        AlphaTextView tvAgreePrivacy = dialog.findViewById(R.id.tv_accept);
        AlphaTextView tvAlsoShow = dialog.findViewById(R.id.tv_cancel);
        AlphaTextView tvUserAgreement = dialog.findViewById(R.id.tv_at_useragreement);
        AlphaTextView tvPrivacy = dialog.findViewById(R.id.tv_private);
        AlphaTextView tvChildAgreement = dialog.findViewById(R.id.tv_private_child);
        tvAlsoShow.setOnClickListener(v -> dismissAndFinish(dialog, v));
        tvAgreePrivacy.setOnClickListener(v -> onAgreePrivacy(dialog, v));

        tvUserAgreement.setOnClickListener(this::onUserAgreementClick);
        tvPrivacy.setOnClickListener(this::onPrivacyClick);
        tvChildAgreement.setOnClickListener(this::onChildPrivacyClick);
    }

    private void dismissAndFinish(SimpleDialog dialog, View v) {
        dialog.dismiss();
        finish();
    }

    // 用户同意了隐私协议,提交隐私授权结果，只有在用户同意了隐私协议之后才会做的事
    private void onAgreePrivacy(SimpleDialog dialog, View v) {
        // Restores the saved login, then clears the first-login flag so the dialog is skipped next
        // launch. It then submits the MobSDK grant and fetches the third-party options, which is
        // the same work later launches do in onInitListeners.
        presenter.restoreLogin();
        AppStorage.saveFirstLogin(false);
        dialog.dismiss();
        submitPolicyGrant();
        loadThirdLoginOptions();
        onAgreeFinished();
    }

    private static void dismissDialog(SimpleDialog dialog, View v) {
        dialog.dismiss();
    }

    private void showPasswordDialog() {
        // Cancel calls presenter.loginWithKey and closes the dialog; confirm only closes it.
        SimpleDialog dialog = new SimpleDialog(this, R.layout.dialog_two_btn, true);
        TextView title = dialog.findViewById(R.id.tv_two_title);
        TextView cancel = dialog.findViewById(R.id.tv_two_cancel);
        TextView confirm = dialog.findViewById(R.id.tv_confirm);

        title.setText(getString(R.string.is_change_password_btn));
        confirm.setText(getString(R.string.btn_okey));
        cancel.setText(getString(R.string.btn_cancel));
        cancel.setOnClickListener(v -> onCancelLogin(dialog, v));
        confirm.setOnClickListener(v -> dismissDialog(dialog, v));
    }

    private void onCancelLogin(SimpleDialog dialog, View v) {
        presenter.loginWithKey();
        dialog.dismiss();
    }

    /**
     * Opens the follow-up dialog before dismissing the first one.
     */
    private void openPasswordDialog(SimpleDialog dialog, View v) {
        showPasswordDialog();
        dialog.dismiss();
    }

    private void resetToPasswordLogin(SimpleDialog dialog, View v) {
        dialog.dismiss();
        ToastUtils.showToast(getString(R.string.reset_password));
        switchToPasswordLogin();
    }

    /**
     * agreementType is 1, 2 or 3, as passed by the click handlers; UserAgreementActivity.newIntent
     * builds the intent for it.
     */
    private void openUserAgreement(int agreementType) {
        Intent intent = UserAgreementActivity.newIntent(this, agreementType);
        startActivity(intent);
    }

}
