/*
 * Builds the request map for each login type and reports replies through the callback stored for
 * that kind of request. LoginApi is given a main-thread Handler; handleMessage picks the init or
 * login callback by message code and treats flag "0" as success. For logins it parses a
 * LoginResultBean and, when its type is "1", saves it through LoginInfoStore before calling
 * onSuccess.
 */
package model;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.HashMap;

import app.callback.ResponseCallback;
import cn.lanrinix.common.model.HttpModel;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.Md5Utils;
import cn.lanrinix.common.utils.UserInfoHelper;
import cn.lanrinix.kx.user.bean.LoginInfo;
import cn.lanrinix.kx.user.bean.LoginResultBean;
import login.LoginInfoStore;
import user.service.LoginApi;

/**
 * 登录的数据层：上报设备信息（user/initApp），账号密码、短信验证码、第三方账号和 key 登录（user/login）。
 * 登录类型 ocDllx：00 密码，01 微信，02 QQ，03 短信验证码，04 key；登录成功（type 1）时保存登录信息。
 */
public class LoginModel {

    /**
     * handleMessage tells the two kinds of reply apart only by this code, so the two values must
     * differ.
     */
    private static final int MSG_INIT_APP = 1;
    private static final int MSG_LOGIN = 2;

    private final Context context;
    private final LoginApi loginApi;
    private ResponseCallback initCallback;
    /**
     * Each new request overwrites its callback, so a reply that arrives after a second request of
     * the same kind goes to the newer callback.
     */
    private ResponseCallback loginCallback;

    public LoginModel(Context context) {
        this.context = context;
        this.loginApi = new LoginApi(context, new Handler(Looper.getMainLooper(), this::handleMessage));
    }

    private boolean handleMessage(Message msg) {
        HttpModel model = (HttpModel) msg.obj;
        ResponseCallback callback = msg.what == MSG_INIT_APP ? initCallback : loginCallback;
        if (callback == null) {
            // Returned as handled even without a callback, so the reply is dropped rather than
            // passed on.
            return true;
        }
        if (!"0".equals(model.getFlag())) {
            callback.onError2(model.getFlag(), model.getMsg());
        } else if (msg.what == MSG_INIT_APP) {
            callback.onSuccess(model.getResult());
        } else {
            LoginResultBean result = JsonUtils.parseObject(model.getResult(), LoginResultBean.class);
            if ("1".equals(result.getType())) {
                // Saved before onSuccess, so the callback runs after the login info has been
                // written.
                LoginInfoStore.getInstance(context).save(result);
            }
            callback.onSuccess(result);
        }
        return true;
    }

    public void uploadDeviceInfo(HashMap<String, String> params, ResponseCallback callback) {
        this.initCallback = callback;
        loginApi.initApp(params, MSG_INIT_APP);
    }

    private void login(HashMap<String, String> params, ResponseCallback callback) {
        this.loginCallback = callback;
        loginApi.login(params, MSG_LOGIN);
    }

    public void loginWithPassword(String username, String password, String deviceId, ResponseCallback callback) {
        HashMap<String, String> params = new HashMap<>(16);
        params.put("ocDllx", "00");
        params.put("vcSjh", username);
        // The password is sent as Md5Utils.md5Hex of what was typed, not as entered.
        params.put("vcPasswd", Md5Utils.md5Hex(password));
        params.put("vcSjbs", deviceId);
        login(params, callback);
    }

    public void loginWithSmsCode(String username, String code, String deviceId, String key, ResponseCallback callback) {
        HashMap<String, String> params = new HashMap<>(16);
        params.put("ocDllx", "03");
        params.put("vcSjh", username);
        params.put("vcYzmnr", code);
        params.put("key", key);
        params.put("vcSjbs", deviceId);
        login(params, callback);
    }

    /**
     * 第三方账号登录，params 由调用方给出（openid、ocUsername、ocLx 01 微信 / 02 QQ、昵称、头像、性别）
     */
    public void thirdPartyLogin(HashMap<String, String> params, ResponseCallback callback) {
        // Writes into the caller's own map: the login type is copied from ocLx, e.g. "01" for
        // WeChat, and a missing ocLx puts a null type.
        params.put("ocDllx", params.get("ocLx"));
        login(params, callback);
    }

    public void loginWithKey(String qtdlxxKey, String deviceId, ResponseCallback callback) {
        HashMap<String, String> params = new HashMap<>(16);
        params.put("ocDllx", "04");
        params.put("qtdlxxKey", qtdlxxKey);
        params.put("vcSjbs", deviceId);
        login(params, callback);
    }

    public LoginInfo getLoginInfo() {
        return new UserInfoHelper(context).getLoginInfo();
    }
}
