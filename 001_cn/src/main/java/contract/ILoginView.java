/*
 * Lists what a login screen must offer its presenter: context, device info, loading and enabled
 * state, error reporting, a countdown, account data and success. LoginView supplies defaults for
 * most of these.
 */
package contract;

import android.content.Context;

import cn.lanrinix.kx.user.bean.LoginInfo;

/**
 * 登录 presenter 所驱动的界面
 */
public interface ILoginView {

    Context getContext();

    void setPresenter(ILoginPresenter presenter);

    String getLoginDeviceInfo();

    void showLoading();

    void hideLoading();

    void setLoginEnabled(boolean enable);

    void setThirdPartyLoading(boolean loading);

    void showErrorMessage(String message);

    void showAccountError(String message);

    void onTooManyFailures();

    void onLoginRestricted();

    void startCountDown();

    void showLoginInfo(LoginInfo loginInfo);

    void onLoginSuccess();
}
