/*
 * Drives the login screen: it checks input, reports device details, then sends a password,
 * SMS-code, key, QQ or WeChat login through LoginModel and maps the server's answer onto view
 * calls. The presenter is its own ResponseCallback, so onSuccess handles result types and onError2
 * handles error codes and the failure count. A password or SMS login needs a fresh device report
 * first. login() stores the credentials and calls reportDeviceInfo, whose success sets tokenReady
 * and calls login() again, which clears the flag and sends the request. Once detachView nulls the
 * view, most callbacks return early.
 */
package app.login;

import android.content.Intent;
import android.text.TextUtils;

import app.callback.ResponseCallback;
import cn.lanrinix.common.manager.WeChatUserInfoUtils;
import cn.lanrinix.common.model.WeChatUserInfo;
import cn.lanrinix.common.utils.NumberUtils;
import cn.lanrinix.common.utils.ScreenUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.ibase.impl.MvpPresenter;
import cn.lanrinix.kx.user.activity.LoginActivity;
import cn.lanrinix.kx.user.activity.WeixinBindPhoneActivity;
import cn.lanrinix.kx.user.bean.LoginResultBean;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import contract.ILoginPresenter;
import contract.ILoginView;
import contract.LoginView;
import app.helper.AppStorage;
import app.http.HttpErrorSubscriber;
import model.LoginModel;
import user.service.UserAccountApi;
import app.validation.InputValidator;

import java.util.HashMap;
import java.util.Objects;

/**
 * Login presenter
 */
public class LoginPresenter extends MvpPresenter<LoginView>
        implements ILoginPresenter, ResponseCallback {

    private LoginModel loginModel;
    private ILoginView view;

    /**
     * Used only for requesting SMS codes in sendVerifyCode.
     */
    private UserAccountApi verifyHelper;
    /**
     * Last LoginResultBean delivered to onSuccess. loginWithKey reads its QtdlxxKey, so it needs
     * an earlier result, and nothing else sets this field.
     */
    private LoginResultBean loginResult;

    /**
     * Counts errors that reach onError2's default branch; it returns to 0 when it hits 3, and the
     * other branches leave it alone.
     */
    private int failCount = 0;

    /**
     * Held with username and loginType so the device-report callback can replay login(); an empty
     * value means there is nothing to replay.
     */
    private String password;
    /**
     * 设备信息是否已上报，可以登录
     */
    private boolean tokenReady = false;

    private String loginType;

    private String username;
    /**
     * Code string returned by requestSmsCode; loginType 03 refuses to send a login while it is
     * empty.
     */
    private String verifyCode;

    public LoginPresenter(ILoginView view) {
        this.view = view;
        this.verifyHelper = new UserAccountApi();
        this.loginModel = new LoginModel(view.getContext());
        view.setPresenter(this);
        // Resets the stored token to an empty string before any login is attempted.
        AppStorage.saveToken(view.getContext(), "");
    }

    /**
     * 绑定手机
     */
    private void openBindPhone(String qtdlxxKey) {
        Intent intent = WeixinBindPhoneActivity.newIntent(view.getContext(), qtdlxxKey);
        getLoginActivity().startActivity(intent);
    }

    private boolean validateInput(String account, String password) {
        // The account, not the password, is run through checkPassword and must give 0; the
        // password must then pass isLengthEight.
        int rc = InputValidator.checkPassword(account);
        if (rc != 0) {
            return false;
        }
        if (!InputValidator.isLengthEight(password)) {
            return false;
        }
        return true;
    }

    /**
     * 登录前上报设备信息
     */
    private void reportDeviceInfo() {

        HashMap<String, String> params = new HashMap<>(16);
        params.put("ocSblx", "A");
        params.put("vcUuid", view.getLoginDeviceInfo());
        params.put("vcXtmc", "android");
        params.put("vcXtbbh", ScreenUtils.getSystemVersion());
        params.put("vcSbxh", ScreenUtils.getDeviceModel());
        // 设备名称
        params.put("vcSbmc", ScreenUtils.getDeviceName());
        // MAC
        params.put("vcMac", ScreenUtils.getMacAddress(view.getContext()));
        // 手机标识
        params.put("vcSjbs", view.getLoginDeviceInfo());
        // On success the device report becomes the permission for one login. On failure tokenReady
        // is cleared, so the next login() reports again.
        loginModel.uploadDeviceInfo(params, new ResponseCallback() {
            @Override
            public <T> void onSuccess(T data) {
                if (view == null) {
                    return;
                }
                view.hideLoading();
                // 上传成功
                tokenReady = true;
                // Replays only when login() saved a password first. When restoreLogin triggers the
                // report before any login() call, nothing is saved and the flag simply stays set
                // for the next login().
                if (!TextUtils.isEmpty(password)) {
                    login(username, password, loginType);
                }
            }

            @Override
            public void onError2(String response, String errorResponse) {
                if (view == null) {
                    return;
                }
                tokenReady = false;
                ToastUtils.showToast(errorResponse);
                view.hideLoading();
            }
        });
    }

    private void onWeChatUserInfo(WeChatUserInfo wechatUser) {
        if (view == null) {
            return;
        }
        // A null user or a missing openid ends the WeChat flow without contacting the server.
        if (wechatUser == null || TextUtils.isEmpty(wechatUser.getOpenid())) {
            view.setThirdPartyLoading(false);
            return;
        }
        view.setThirdPartyLoading(true);
        bindThirdPartyAccount(
                wechatUser.getOpenid(),
                wechatUser.getUnionid(),
                wechatUser.getNickname(),
                wechatUser.getHeadimgurl(),
                wechatUser.getSex(),
                "01");
    }

    /**
     * 绑定第三方账号（微信 01，QQ 02）
     */
    private void bindThirdPartyAccount(
            String openId,
            String unionId,
            String username,
            String headImgUrl,
            int sex,
            String type) {
        if (view == null) {
            return;
        }
        HashMap<String, String> params = new HashMap<>(16);
        params.put("openid", openId);
        params.put("ocUsername", unionId);
        params.put("vcSjbs", view.getLoginDeviceInfo());
        params.put("ocLx", type);
        params.put("vcNc", username);
        params.put("vcTxwjlj", headImgUrl);
        // Both sides autobox to Integer, so this is sex == 1: a value of 1 sends ocSex "1", while
        // 0, 2 or any other number sends "2".
        if (Objects.equals(sex, Integer.parseInt("1"))) {
            params.put("ocSex", "1");
        } else {
            params.put("ocSex", "2");
        }
        loginModel.thirdPartyLogin(params, this);
    }

    /**
     * qq
     */
    private void onQqUserInfo(PlatformDb platformDb) {
        String userId = platformDb.getUserId();
        String userName = platformDb.getUserName();
        String userIcon = platformDb.getUserIcon();
        String userGender = platformDb.get("gender");
        // QQ supplies no openid here, so this sends an empty openid and puts the QQ user id in the
        // unionId slot, which becomes ocUsername.
        bindThirdPartyAccount("", userId, userName, userIcon, NumberUtils.parseInt(userGender), "02");
    }

    @Override
    public void onError2(String response, String errorResponse) {
        if (view == null) {
            return;
        }
        view.setThirdPartyLoading(false);
        view.hideLoading();
        // Listed codes show the message and re-enable login without touching failCount; "2" only
        // shows the account-changed text; anything else counts as a failure.
        switch (response) {
            case "AY900000":
            case "USER0011":
            case "USER0015":
            case "COMM0012":
                view.showErrorMessage(errorResponse);
                view.setLoginEnabled(true);
                break;
            case "2":
                view.showAccountError(view.getContext().getString(R.string.login_account_changed));
                break;
            default:
                // Worked case: the first two unlisted errors leave failCount at 1 and 2 and
                // re-enable the button. The third hits 3, calls onTooManyFailures, resets to 0 and
                // leaves login disabled, because the check below then sees 0.
                failCount++;
                if (failCount >= 3) {
                    view.onTooManyFailures();
                    failCount = 0;
                    view.setLoginEnabled(false);
                }
                view.showErrorMessage(errorResponse);
                if (failCount != 0) {
                    view.setLoginEnabled(true);
                }
                break;
        }
    }

    @Override
    public void detachView() {
        if (view != null) {
            view = null;
        }
    }

    /**
     * 根据登录结果类型处理
     */
    @Override
    public <T> void onSuccess(T data) {
        if (view == null) {
            return;
        }
        view.setThirdPartyLoading(false);
        // Every callback passed as this must deliver a LoginResultBean, or this cast fails.
        loginResult = (LoginResultBean) data;
        view.hideLoading();
        view.setLoginEnabled(true);
        final String classType = loginResult.getType();
        switch (classType) {
            case "6":
                view.showErrorMessage(view.getContext().getString(R.string.login_user_frozen));
                break;
            case "2":
                // Types 2 and 7 clear tokenReady, so the next login() reports device info again
                // before sending anything.
                tokenReady = false;
                break;
            case "3":
                view.showErrorMessage(view.getContext().getString(R.string.login_password_format_error));
                break;
            case "1":
                // For type 1 the user's vcSdzh decides: empty or an unlisted value logs in, "1"
                // shows the frozen message and "2" the account-changed message.
                if (TextUtils.isEmpty(loginResult.getUser().getVcSdzh())) {
                    view.onLoginSuccess();
                } else {
                    String status = loginResult.getUser().getVcSdzh();
                    switch (status) {
                        case "1":
                            view.showErrorMessage(view.getContext().getString(R.string.login_user_frozen));
                            break;
                        case "2":
                            view.showAccountError(view.getContext().getString(R.string.login_account_changed));
                            break;
                        default:
                            view.onLoginSuccess();
                            break;
                    }
                }
                break;
            case "18":
                view.onLoginRestricted();
                break;
            case "7":
                tokenReady = false;
                view.showErrorMessage("请同步手机时间信息");
                break;
            case "4":
                view.showErrorMessage(view.getContext().getString(R.string.register_password_wrong_max));
                break;
            case "5":
                view.showErrorMessage(view.getContext().getString(R.string.login_msg));
                break;
            case "17":
                view.showErrorMessage("登录失败");
                break;
            case "9":
                // Type 9 sends the user to phone binding with the result's QtdlxxKey, which
                // loginWithKey later reuses.
                openBindPhone(loginResult.getQtdlxxKey());
                break;
            case "16":
                view.showErrorMessage(view.getContext().getString(R.string.common_ts_yzm_error));
                break;
            default:
                break;
        }
    }

    /**
     * 获取短信验证码
     *
     * @param vcDhhm String
     */
    public void sendVerifyCode(String vcDhhm) {
        // Bad numbers are rejected locally with a toast, with no request and no loading indicator.
        if (!InputValidator.isMobileNumber(vcDhhm)) {
            ToastUtils.showToast(view.getContext().getString(R.string.common_ts_phone_is_error));
            return;
        }
        view.showLoading();
        verifyHelper.requestSmsCode(vcDhhm, new HttpErrorSubscriber() {

            @Override
            public void onError(String code, String error) {
                ToastUtils.showToast(error);
                view.hideLoading();
            }

            @Override
            public void onSuccess(String response) {
                view.hideLoading();
                // A response of "01" only shows a toast and keeps any earlier verifyCode. Any
                // other response is stored as the code and starts the resend countdown.
                if ("01".equals(response)) {
                    ToastUtils.showToast(view.getContext().getString(R.string.forget_get_verification_code_too_much));
                }
                else {
                    verifyCode = response;
                    ToastUtils.showToast(view.getContext().getString(R.string.common_ts_send_yzm_success));
                    view.startCountDown();
                }
            }

        }, getLoginActivity());
    }

    private LoginActivity getLoginActivity() {
        // Requires the view's Context to be a LoginActivity; also used as the subscriber's host
        // and to start the bind-phone screen.
        return (LoginActivity )view.getContext();
    }

    public void loginWithQq() {
        final Platform plat = ShareSDK.getPlatform(QQ.NAME);
        if (!plat.isClientValid()) {
            // qq未安装
            ToastUtils.showToast("请先安装QQ");
            return;
        }
        view.setThirdPartyLoading(true);
        // onComplete hands the platform's PlatformDb to onQqUserInfo. Errors only clear the
        // third-party indicator, while cancel also hides the general loading view.
        plat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                PlatformDb db = platform.getDb();
                onQqUserInfo(db);
            }
            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                view.setThirdPartyLoading(false);
            }
            @Override
            public void onCancel(Platform platform, int i) {
                view.setThirdPartyLoading(false);
                view.hideLoading();
            }
        });
        plat.SSOSetting(false);
        // showUser(null) asks ShareSDK for the current QQ user's info, which arrives through the
        // listener above.
        plat.showUser(null);
    }

    public void loginWithWeChat() {
        // The WeChat utility reports its WeChatUserInfo to onWeChatUserInfo, which decides whether
        // to bind.
        WeChatUserInfoUtils.Companion.create(view.getContext()).setListener(this::onWeChatUserInfo).login();
    }

    public void loginWithKey() {
        view.showLoading();
        // Skips the device report and tokenReady check and sends the key straight to the model.
        loginModel.loginWithKey(loginResult.getQtdlxxKey(), view.getLoginDeviceInfo(), this);
    }

    public void login(final String username, final String password, String loginType) {

        if (view == null) {
            return;
        }
        this.loginType = loginType;
        // Type 03 (SMS code) skips the account/password format check; other types that fail it
        // show login_msg and re-enable the button.
        if (!loginType.equals("03")) {
            if (!validateInput(username, password)) {
                view.showErrorMessage(view.getContext().getResources().getString(R.string.login_msg));
                view.setLoginEnabled(true);
                return;
            }
        }
        // The flag allows exactly one request: it is cleared here, so even a failed login needs a
        // new device report before the next attempt.
        if (tokenReady) {
            tokenReady = false;
        } else {
            // 设备信息未上报时先上报，成功后再登录
            this.username = username;
            this.password = password;
            reportDeviceInfo();
            view.showLoading();
            return;
        }
        if (loginType.equals("03")) {
            // An SMS login with no code yet stops here; tokenReady is already used up, so the next
            // try reports the device again.
            if (TextUtils.isEmpty(verifyCode)) {
                view.showErrorMessage(view.getContext().getString(R.string.forget_get_verification_code_none));
                return;
            }
            loginModel.loginWithSmsCode(username, password, view.getLoginDeviceInfo(), verifyCode, this);
        } else {
            loginModel.loginWithPassword(username, password, view.getLoginDeviceInfo(), this);
        }

        view.showLoading();
    }

    public void onInputChanged(String username, String password) {
        // Login is enabled only while both fields hold text.
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            view.setLoginEnabled(false);
        } else {
            view.setLoginEnabled(true);
        }
    }

    public void restoreLogin() {
        // Fills the form from the model's saved info and reports the device early, so a login()
        // made after that report succeeds can send at once.
        view.showLoginInfo(loginModel.getLoginInfo());
        reportDeviceInfo();
    }

}
