/*
 * Persists a successful login: the user record and its token go first, then the stored login info
 * is read back, updated with the phone number, user code and password, marked for auto-login and
 * saved again.
 */
package login;

import android.content.Context;

import app.helper.AppStorage;
import cn.lanrinix.common.utils.UserInfoHelper;
import cn.lanrinix.kx.user.bean.LoginInfo;
import cn.lanrinix.kx.user.bean.LoginResultBean;
import cn.lanrinix.kx.user.bean.UserReq;

/**
 * 保存登录成功的结果：用户信息、凭证和登录信息（推送登录用的用户编码、密码，自动登录）
 */
public class LoginInfoStore {

    private final Context context;

    private LoginInfoStore(Context context) {
        // Keeps the application context, so a store built from an activity does not hold that
        // activity; getInstance builds a new store on each call.
        this.context = context.getApplicationContext();
    }

    public static LoginInfoStore getInstance(Context context) {
        return new LoginInfoStore(context);
    }

    public void save(LoginResultBean result) {
        UserReq user = result.getUser();
        UserInfoHelper helper = new UserInfoHelper(context);
        helper.saveUserInfo(user);
        AppStorage.saveToken(context, user.getToken());

        LoginInfo loginInfo = helper.getLoginInfo();
        loginInfo.setUserName(user.getVcSjh());
        loginInfo.setOcYhbm(user.getOcYhbm());
        loginInfo.setPasswd(user.getVcPasswd());
        loginInfo.setAutoLoginFlag(true);
        helper.saveLoginInfo(loginInfo);
    }
}
