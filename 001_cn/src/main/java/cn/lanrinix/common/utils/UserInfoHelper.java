/*
 * Each getter reads a JSON string from the preferences and parses it with JsonUtils. Each saver
 * serialises the entity and writes it with apply(), which updates memory at once and disk in the
 * background. The sync and value keys are built from the current login's ocYhbm, so those calls
 * run getLoginInfo each time, and saveLoginInfo decides which user's entries they reach. Settings
 * take ocYhbm from the caller instead. Many methods are alternate names that only delegate.
 */
package cn.lanrinix.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import cn.lanrinix.common.application.CustomApplication;
import cn.lanrinix.kx.user.bean.LoginInfo;
import cn.lanrinix.kx.user.bean.UserReq;
import cn.lanrinix.kx.user.bean.UserSync;
import cn.lanrinix.kx.zlty.model.SettingReq;

/**
 * 当前用户信息的本地存储（SharedPreferences "user_info"，实体存为Json）：登录信息、用户资料、
 * 同步信息、用户设置和填写过的字段值。没有存过时返回空的实体，不返回 null。
 */
public class UserInfoHelper {

    private static final String PREFS_NAME = "user_info";
    private static final String KEY_LOGIN_INFO = "loginInfo";
    private static final String KEY_USER = "userReq";
    /**
     * The trailing underscore separates the prefix from the ocYhbm appended to it. For example,
     * "userSync_" plus "U01" gives "userSync_U01".
     */
    private static final String KEY_USER_SYNC = "userSync_";
    private static final String KEY_SETTING = "setting_";
    private static final String KEY_VALUE = "value_";

    private final SharedPreferences preferences;

    public UserInfoHelper() {
        this(CustomApplication.getInstance());
    }

    public UserInfoHelper(Context context) {
        // the store is the application's: screens make this helper in a field, before their own
        // context is attached
        preferences = CustomApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 登录信息
     */
    public LoginInfo getLoginInfo() {
        LoginInfo loginInfo = JsonUtils.fromJson(preferences.getString(KEY_LOGIN_INFO, ""), LoginInfo.class);
        return loginInfo == null ? new LoginInfo() : loginInfo;
    }

    public LoginInfo getLoginUser() {
        return getLoginInfo();
    }

    public void saveLoginInfo(LoginInfo loginInfo) {
        preferences.edit().putString(KEY_LOGIN_INFO, JsonUtils.toJson(loginInfo)).apply();
    }

    /**
     * 当前用户资料
     */
    public UserReq getUser() {
        UserReq user = JsonUtils.fromJson(preferences.getString(KEY_USER, ""), UserReq.class);
        return user == null ? new UserReq() : user;
    }

    public UserReq getUserReq() {
        return getUser();
    }

    public UserReq getUserInfo() {
        return getUser();
    }

    public UserReq getCurrentUser() {
        return getUser();
    }

    public UserReq currentUser() {
        return getUser();
    }

    public UserReq loadUserInfo() {
        return getUser();
    }

    public void saveUser(UserReq user) {
        preferences.edit().putString(KEY_USER, JsonUtils.toJson(user)).apply();
    }

    public void saveUserReq(UserReq user) {
        saveUser(user);
    }

    public void saveUserInfo(UserReq user) {
        saveUser(user);
    }

    /**
     * 当前登录用户的同步信息
     */
    public UserSync getUserSync() {
        // The key depends on the stored login. After saveLoginInfo switches user, this same call
        // reads the new user's entry.
        UserSync userSync = JsonUtils.fromJson(preferences.getString(KEY_USER_SYNC + getLoginInfo().getOcYhbm(), ""), UserSync.class);
        return userSync == null ? new UserSync() : userSync;
    }

    /**
     * Unlike getUserSync, this takes the user code as a parameter, so a sync can be stored for a
     * user other than the one logged in.
     */
    public void saveUserSync(String ocYhbm, UserSync userSync) {
        preferences.edit().putString(KEY_USER_SYNC + ocYhbm, JsonUtils.toJson(userSync)).apply();
    }

    /**
     * 用户的设置
     */
    public SettingReq getSetting(String ocYhbm) {
        SettingReq setting = JsonUtils.fromJson(preferences.getString(KEY_SETTING + ocYhbm, ""), SettingReq.class);
        return setting == null ? new SettingReq() : setting;
    }

    public void saveSetting(SettingReq setting, String ocYhbm) {
        // The parameter order is setting then ocYhbm, the reverse of saveUserSync's.
        preferences.edit().putString(KEY_SETTING + ocYhbm, JsonUtils.toJson(setting)).apply();
    }

    /**
     * 当前登录用户填写过的字段值，没有时为空串
     */
    public String getValue(String key) {
        // The key takes the form value_<ocYhbm>_<key>. With ocYhbm U01 and key name it is
        // value_U01_name, so each user keeps separate values.
        return preferences.getString(KEY_VALUE + getLoginInfo().getOcYhbm() + "_" + key, "");
    }

    public void saveValue(String key, String value) {
        preferences.edit().putString(KEY_VALUE + getLoginInfo().getOcYhbm() + "_" + key, value).apply();
    }

    public void putValue(String key, String value) {
        saveValue(key, value);
    }
}
