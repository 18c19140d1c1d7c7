package cn.lanrinix.common.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import java.util.List;

import app.helper.AppStorage;
import cn.lanrinix.common.application.CustomApplication;
import cn.lanrinix.common.service.TuiSongService;
import cn.lanrinix.kx.user.bean.LoginInfo;

/**
 * 应用、会话与服务的工具类
 */
public class ActivityUtils {

    /**
     * Forgets the signed-in user: the stored password and auto-login (the login name stays, as
     * logout keeps it), the token, and the application's copy of them.
     */
    public static void clearSession(Context context) {
        UserInfoHelper helper = new UserInfoHelper(context);
        LoginInfo loginInfo = helper.getLoginInfo();
        loginInfo.setAutoLoginFlag(false);
        loginInfo.setPasswd("");
        helper.saveLoginInfo(loginInfo);
        AppStorage.saveToken(context, "");
        CustomApplication application = CustomApplication.getInstance();
        application.setUser(null);
        application.setLoggedIn(false);
    }

    /**
     * Stops the push service that keeps running while the app is open.
     */
    public static void exitApp(Context context) {
        stopService(context, TuiSongService.class);
    }

    public static void stopService(Context context, Class<?> serviceClass) {
        context.stopService(new Intent(context, serviceClass));
    }

    @SuppressWarnings("deprecation")
    public static boolean isServiceRunning(Context context, String serviceClassName) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) return false;
        List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);
        if (services == null) return false;
        for (ActivityManager.RunningServiceInfo info : services) {
            if (info.service.getClassName().equals(serviceClassName)) {
                return true;
            }
        }
        return false;
    }
}
