/*
 * Opened by RegisterActivity for register reply type 02, it shows the name it was given and offers
 * two paths, both using the phone number and key from the intent. Continuing registration sends
 * key and phone through AddressPasswordApi.continueRegistration, and a true reply returns
 * RESULT_OK so RegisterActivity finishes too. Logging in instead takes a password from
 * PasswordInputPopup and checks its MD5 hash with validateRegistrationPassword. A true check then
 * logs in through LoginPresenter with the plain password. Login success restarts TuiSongService,
 * opens MainActivity and posts the EventBus value that closes RegisterActivity.
 */
package cn.lanrinix.kx.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import user.service.AddressPasswordApi;
import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.HttpModel;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.common.service.TuiSongService;
import cn.lanrinix.common.utils.Md5Utils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.common.widget.PasswordInputPopup;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.ibase.impl.BaseMvpActivity;
import cn.lanrinix.kx.user.bean.LoginInfo;
import cn.lanrinix.kx.user.bean.LoginTBSJ;
import contract.LoginView;
import app.event.KeyValuePair;
import app.login.LoginPresenter;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 注册验证界面
 */
public class RegisterVerificationActivity extends BaseMvpActivity<LoginView, LoginPresenter> implements LoginView, ITitleHead, PasswordInputPopup.OnPasswordInputListener {

    @BindView(R.id.ll_register)
    LinearLayout llRegister;
    @BindView(R.id.ll_login)
    LinearLayout llLogin;

    @BindView(R.id.tv_user_name)
    TextView tvUserName;

    private Unbinder unbinder;
    private AddressPasswordApi registerModel;
    /**
     * Both come from intent extras and are sent with each request.
     */
    private String key;
    private String phoneNumber;

    /**
     * AddressPasswordApi replies arrive here: what 8 for continuing registration, what 9 for the
     * password check.
     */
    private Handler handler = new BaseFragmentActivity.WeakHandler(this);

    @OnClick({R.id.ll_login, R.id.ll_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_login:
                togglePasswordPopup();
                break;
            case R.id.ll_register:
                verifyCode();
                break;
        }
    }

    /**
     * The reply comes back as handler message 8.
     */
    private void verifyCode() {
        HashMap<String, String> map = new HashMap<>(16);
        map.put("key", key);
        map.put("vcSjh", phoneNumber);
        registerModel.continueRegistration(map);
        showLoadingDialog(true);
    }

    /**
     * 处理继续注册的结果
     *
     * @param verificationCanUse 是否成功
     */
    private void handleVerifyResult(boolean verificationCanUse) {
        // RESULT_OK triggers RegisterActivity's request-code-1 branch, which finishes it with the
        // phone.
        if (verificationCanUse) {
            ToastUtils.showToast(getString(R.string.register_success));
            setResult(RESULT_OK);
            finish();
        } else {
            ToastUtils.showToast(getString(R.string.sms_send_fail));
        }
    }

    private void submitPassword(String passsword) {
        HashMap<String, String> map = new HashMap<>(16);
        map.put("key", key);
        map.put("vcSjh", phoneNumber);
        // Only the MD5 hex goes to the check; the plain text is kept in password for the later
        // login.
        map.put("vcPasswd", Md5Utils.md5Hex(passsword));
        registerModel.validateRegistrationPassword(map);
        showLoadingDialog(true);
    }

    /**
     * Set in onPasswordInput right after the check request is sent. The reply is handled later on
     * the handler, by which time the field holds the password.
     */
    private String password;

    private void handleCheckResult(boolean checkPasswdOk) {
        if (checkPasswdOk) {
            // Logs in with the plain password and an empty third argument; success comes back
            // through onLoginSuccess.
            presenter.login(phoneNumber, password, "");
        } else {
            ToastUtils.showToast(getString(R.string.notifydialog_update_pwd));
        }
    }

    private PasswordInputPopup passwordPopup;

    private void togglePasswordPopup() {
        // The first call only constructs the popup; later calls call show() on the existing
        // instance.
        if (passwordPopup == null) {
            this.passwordPopup = new PasswordInputPopup(this, this);
        } else {
            this.passwordPopup.show();
        }

    }

    private void enterMainApp() {
        Intent intentTuiSong = new Intent(RegisterVerificationActivity.this,
                TuiSongService.class);
        // Stops and then starts the service, so it is restarted even if it was already running.
        stopService(intentTuiSong);
        startService(intentTuiSong);
        startActivity(new Intent(this, MainActivity.class));

        // 通知前面的页面销毁
        EventBus.getDefault().post(new KeyValuePair("close_register_and_login"));

        finish();
    }

    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();
        // Writes to tvUserName, so binding in onInitLayout must already have run.
        registerModel = new AddressPasswordApi(this, handler);

        String name = getIntent().getStringExtra("name");
        key = getIntent().getStringExtra("key");
        phoneNumber = getIntent().getStringExtra("phoneNumber");

        tvUserName.setText(getString(R.string.name_with_suffix, name));
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.activity_register_vrcification_layout);
        unbinder = ButterKnife.bind(this);
        showTitleHeadFragment(getString(R.string.user_account_add), this);

    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();

    }

    @Override
    public HeadSetting getHeadSetting() {
        HeadSetting headSetting = new HeadSetting();
        headSetting.setLeftImageRes(R.mipmap.back_blue);
        return headSetting;
    }

    @Override
    public void handleHandlerMessage(Message msg) {
        switch (msg.what) {
            case 8:
                showLoadingDialog(false);
                HttpModel httpModel = (HttpModel) msg.obj;
                // Flag "0" means the result text is a boolean. The TY000005 flag gets the re-login
                // message, and anything else gets the server text.
                if ("0".equals(httpModel.getFlag())) {
                    handleVerifyResult(Boolean.parseBoolean(httpModel.getResult()));
                } else if ("TY000005".equals(httpModel.getFlag())) {
                    ToastUtils.showToast(getString(R.string.please_relogin));
                } else {
                    ToastUtils.showToast(httpModel.getMsg());
                }
                break;
            case 9:
                showLoadingDialog(false);
                HttpModel checkModel = (HttpModel) msg.obj;
                if ("0".equals(checkModel.getFlag())) {
                    handleCheckResult(Boolean.parseBoolean(checkModel.getResult()));
                } else if ("USER0016".equals(checkModel.getFlag())) {
                    ToastUtils.showToast(getString(R.string.msg_user_login_password_error));
                } else {
                    ToastUtils.showToast(checkModel.getMsg());
                }
                break;
        }
    }


    @Override
    public void onPasswordInput(String password) {
        // The request goes out first and the plain password is stored after; the reply is handled
        // asynchronously.
        submitPassword(password);
        this.password = password;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void doLeftImageClick() {
        finish();
    }

    @Override
    public void doRightImageClick() {

    }

    @Override
    public void onPrepareResult(boolean prepareSuccess) {

    }

    @Override
    public void showLoading() {
        showLoadingDialog(true);
    }

    @Override
    public void onLoginSuccess() {
        this.enterMainApp();
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public void hideLoading() {
        this.showLoadingDialog(false);
    }

    @Override
    public void onSessionReset() {

    }

    @Override
    public void onLoginInfoLoaded(LoginInfo loginInfo) {

    }

    @Override
    public String provideDeviceInfo() {
        return getDeviceInfo();
    }

    @Override
    public void onLoginDataLoaded(LoginTBSJ loginData) {

    }

    @Override
    public void onVerificationRequired() {

    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void onLoginFailed() {

    }

    @Override
    public void onAccountInfo(String s) {

    }

    @Override
    public void onPasswordStateChecked(boolean isSetPwd) {

    }

    @Override
    public Context getContext() {
        return this;
    }
}
