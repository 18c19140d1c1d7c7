/*
 * Runs the WeChat sign-in through WeChatUserInfoUtils, passes the returned user fields to the
 * callback and, unless only the user info is wanted, sends them to bindLoginDevice and reports the
 * bind result. login stores the callback that later steps read, so it must be called before any
 * results arrive. Callbacks run on the UI thread through runOnUiThread, and the loading dialog is
 * hidden on every path that ends the flow.
 */
package app.common;

import app.http.HttpErrorSubscriber;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.manager.WeChatUserInfoUtils;
import cn.lanrinix.common.model.WeChatUserInfo;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.common.utils.UserInfoHelper;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.user.bean.UserReq;

import java.lang.ref.WeakReference;

import user.service.UserAccountApi;

/**
 * 微信登录处理器
 */
public class WeChatLoginHandler {
    private BaseFragmentActivity activity;
    private LoginCallback listener;
    private UserAccountApi loginApi;

    public WeChatLoginHandler(BaseFragmentActivity activity) {
        this.activity = new WeakReference<>(activity).get();
        loginApi = new UserAccountApi();
    }

    /**
     * isBindOnly reaches handleUserInfo as isNeedReq; true stops after the user info is reported,
     * and false also calls the server.
     */
    public void login(LoginCallback callback, boolean isBindOnly) {
        listener = callback;
        WeChatUserInfoUtils.Companion.create(activity).setListener(wechatUserInfo -> onUserInfoFetched(isBindOnly, wechatUserInfo)).login();
    }

    private void onUserInfoFetched(boolean isBindOnly, WeChatUserInfo userInfo) {

        handleUserInfo(userInfo, isBindOnly);
    }

    /**
     * The user info is always reported first, so a caller receives onLoginInfo even when the bind
     * request fails.
     */
    private void handleUserInfo(WeChatUserInfo userInfo, boolean isNeedReq) {
        String unionid = userInfo.getUnionid();
        String openid = userInfo.getOpenid();
        String headimgurl = userInfo.getHeadimgurl();
        String nickname = userInfo.getNickname();
        // notifyLoginInfo dereferences listener without a check, so the null test must stay here.
        if (null != listener) {
            activity.runOnUiThread(() -> notifyLoginInfo(nickname, headimgurl, unionid, openid));
        }

        // In this mode no request is made, so this is the only place the loading dialog gets
        // closed.
        if (isNeedReq) {
            activity.runOnUiThread(() -> hideLoading());
            return;
        }

        loginApi.bindLoginDevice(openid, unionid, "01", nickname, headimgurl, new HttpErrorSubscriber() {
            @Override
            public void onError(String code, String msg) {
                // A request error only closes the dialog and shows the message; the callback is
                // not told.
                activity.showLoadingDialog(false);
                ToastUtils.showToast(msg);
            }

            @Override
            public void onSuccess(String data) {
                activity.showLoadingDialog(false);
                // "1" marks the stored user as bound to WeChat and reports success. "3" shows the
                // txt3Login text and reports failure with "3". Any other reply is shown as a toast
                // with no callback.
                switch (data) {
                    case "1":
                        ToastUtils.showToast(activity.getString(R.string.txtBindSuccess));
                        UserInfoHelper user = new UserInfoHelper(activity);
                        UserReq userReq = user.getUserReq();
                        // The flag is written into the saved UserReq, so later reads of the user
                        // see the account as bound.
                        userReq.setOcWxbdbz("1");
                        user.saveUserReq(userReq);
                        if (null != listener) {
                            activity.runOnUiThread(() -> notifyBindSuccess());
                        }
                        break;
                    case "3":
                        ToastUtils.showToast(activity.getString(R.string.txt3Login));
                        if (null != listener) {
                            activity.runOnUiThread(()->notifyBindFailed(data));
                        }
                        break;
                    default:
                        ToastUtils.showToast(data);
                        break;
                }
            }

            private void notifyBindSuccess() {
                listener.onBindSuccess();
            }

            private void notifyBindFailed(String bindResult) {
                listener.onBindFailed(bindResult);
            }
        }, activity);
    }

    private void notifyLoginInfo(String nickname, String headimgurl, String unionid, String openid) {
        listener.onLoginInfo(nickname, headimgurl, unionid, openid);
    }

    private void hideLoading() {
        activity.showLoadingDialog(false);
    }

    public static WeChatLoginHandler create(BaseFragmentActivity activity) {
        return new WeChatLoginHandler(activity);
    }



    public interface LoginCallback {
        void onLoginInfo(String nickname, String headimgurl, String unionid, String openid);
        void onBindSuccess();
        void onBindFailed(String message);
    }
}
