/*
 * Adapts ILoginView to screens that implement only a few callbacks. Each presenter-facing method
 * defaults to a screen-level hook, and that hook defaults to doing nothing or to showMessage.
 * Implementers must still provide showMessage, getContext, showLoading, hideLoading and
 * onLoginSuccess.
 */
package contract;

import cn.lanrinix.kx.user.bean.LoginInfo;
import cn.lanrinix.kx.user.bean.LoginResultBean;
import cn.lanrinix.kx.user.bean.LoginTBSJ;

/**
 * 登录界面（登录页、注册验证页）：各界面只实现用得到的方法，
 * presenter 的调用经这里的默认方法转到界面自己的方法上
 */
public interface LoginView extends ILoginView {

    void showMessage(String msg);

    // ---- 登录页 ----

    default void showPasswordErrorDialog() {
    }

    default void showConfirmDialog(String message) {
        showMessage(message);
    }

    default void onLoginInfo(LoginInfo loginInfo) {
    }

    default void setLoading(boolean show) {
        if (show) {
            showLoading();
        } else {
            hideLoading();
        }
    }

    default void clearPassword() {
    }

    @Override
    default String getLoginDeviceInfo() {
        // Returns null unless the screen overrides provideDeviceInfo.
        return provideDeviceInfo();
    }

    default void onTokenReady(LoginResultBean result) {
    }

    default void onCountDownStart() {
    }

    // ---- 注册验证页 ----

    default String provideDeviceInfo() {
        return null;
    }

    default void onPrepareResult(boolean prepareSuccess) {
    }

    default void onSessionReset() {
    }

    default void onLoginInfoLoaded(LoginInfo loginInfo) {
    }

    default void onLoginDataLoaded(LoginTBSJ loginData) {
    }

    default void onVerificationRequired() {
    }

    default void onLoginFailed() {
    }

    default void onAccountInfo(String s) {
    }

    default void onPasswordStateChecked(boolean isSetPwd) {
    }

    // ---- presenter 的调用 ----

    @Override
    default void setPresenter(ILoginPresenter presenter) {
    }

    @Override
    default void setLoginEnabled(boolean enable) {
    }

    @Override
    default void setThirdPartyLoading(boolean loading) {
        // Third-party login progress reuses the ordinary loading display through setLoading.
        setLoading(loading);
    }

    @Override
    default void showErrorMessage(String message) {
        showMessage(message);
    }

    @Override
    default void showAccountError(String message) {
        // An account error goes through showConfirmDialog, which by default falls back to a plain
        // message.
        showConfirmDialog(message);
    }

    @Override
    default void onTooManyFailures() {
        // With the defaults, too many failures only clear the password, and a restriction shows
        // nothing unless showPasswordErrorDialog is overridden.
        clearPassword();
    }

    @Override
    default void onLoginRestricted() {
        showPasswordErrorDialog();
    }

    @Override
    default void startCountDown() {
        onCountDownStart();
    }

    @Override
    default void showLoginInfo(LoginInfo loginInfo) {
        // Both hooks are called in this order, so a screen may override either one.
        onLoginInfo(loginInfo);
        onLoginInfoLoaded(loginInfo);
    }
}
