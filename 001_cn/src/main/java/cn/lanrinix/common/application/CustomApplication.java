/*
 * Application subclass holding app-wide state: the current user, login and ready flags, server URL
 * fields and a lazily created RequestManager. attachBaseContext calls DexInstaller.install before
 * the base context is attached. onCreate stores the instance, starts the skin loader, crash
 * handler, toast helper, app initializer and event collection, then reports policy consent to
 * MobSDK unless storage records a rejection. getInstance returns the instance stored by onCreate
 * once that has run.
 */
package cn.lanrinix.common.application;

import android.app.Application;
import android.content.Context;
import android.os.StrictMode;

import androidx.appcompat.app.AppCompatDelegate;

import appinit.AppInitializer;

import dex.DexInstaller;

import inflater.ViewInflater;

import app.net.RequestManager;

import app.common.SkinFileProvider;

import app.helper.AppStorage;

import skin.AdUtil;

import toast.ToastHelper;

import cn.lanrinix.common.eventcollect.EventCollectUtil;
import cn.lanrinix.common.exception.CrashHandler;
import cn.lanrinix.common.utils.ActivityUtils;
import cn.lanrinix.common.utils.UserInfoHelper;
import cn.lanrinix.kx.user.bean.LoginInfo;
import cn.lanrinix.kx.user.bean.User;

import com.mob.MobSDK;

public class CustomApplication extends Application {
    private static CustomApplication instance = null;
    private User user = null;
    public static String baseUrl;
    public static String apiUrl;
    public static String imageUrl;
    private RequestManager cache;
    private boolean loggedIn = false;
    private boolean ready = false;
    public boolean policyGranted = false;

    public static CustomApplication getInstance() {
        if (instance == null) {
            instance = new CustomApplication();
        }
        return instance;
    }

    static {
        // Runs once when the class loads, before any instance exists; initSdks sets the same flag
        // again.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    private void configureStrictMode() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }

    private void initSdks() {
        // Registers the view inflater and the skin file provider before load() is called.
        AdUtil.init(this)
                .addInflater(new ViewInflater())
                .addProvider(new SkinFileProvider())
                .load();
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

    }

    @Override
    public void attachBaseContext(Context context) {
        // Runs before super.attachBaseContext, so it happens before the base context is set.
        DexInstaller.install(context);
        super.attachBaseContext(context);
    }

    public String processName;


    public CustomApplication() {
        super();
    }

    public User getCurrentUser() { // getUser() is taken by ContextWrapper (hidden API, UserHandle)
        // Built once from stored login info, copying only getOcYhbm; later calls return the cached
        // user until setUser replaces it.
        if (this.user == null) {
            UserInfoHelper userInfoHelper = new UserInfoHelper(this);
            LoginInfo loginInfo = userInfoHelper.getLoginInfo();
            this.user = new User();
            this.user.setOcYhbm(loginInfo.getOcYhbm());
        }
        return this.user;
    }

    public RequestManager getCache() {
        // Created on first use with the application context.
        if (cache == null) {
            cache = new RequestManager(getApplicationContext());
        }
        return cache;
    }



    @Override
    public void onCreate() {
        super.onCreate();

        // Stored first so code run by the initializers below can reach it through getInstance.
        instance = this;

        initSdks();
        // 捕捉异常
        CrashHandler.getInstance().init(getApplicationContext());
        configureStrictMode();
        ToastHelper.init(this);
        AppInitializer.init(this);

        EventCollectUtil.getInstance().init(this);
        // Consent is submitted as granted unless AppStorage records a rejection.
        if (!AppStorage.isPolicyRejected()) {
            MobSDK.submitPolicyGrantResult(true);
        }
    }

    @Override
    public void onTerminate() {
        // Calls ActivityUtils.exitApp before the base termination runs.
        ActivityUtils.exitApp(this);
        super.onTerminate();

    }

    public boolean isReady() {
        return ready;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
