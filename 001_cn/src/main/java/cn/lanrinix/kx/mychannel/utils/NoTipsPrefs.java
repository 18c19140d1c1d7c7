/*
 * Static helpers that keep small settings in SharedPreferences, always through the application
 * context from CustomApplication. Settings tied to the signed-in user use the user code from
 * UserCache, either as a prefix of the file name or as a key inside a shared file, so each user
 * gets separate values. The offline scene is stored as JSON, and saving it can also download its
 * icon and create a shortcut on a background executor. Play durations go to ChannelSyncTimeDao
 * instead of preferences.
 */
package cn.lanrinix.kx.mychannel.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.lanrinix.common.application.CustomApplication;
import cn.lanrinix.common.utils.CommonUtils;
import cn.lanrinix.common.utils.NumberUtils;
import cn.lanrinix.common.utils.UriUtils;
import cn.lanrinix.common.utils.UserCache;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.mychannel.bean.MakeBookPaperRangebean;
import cn.lanrinix.kx.offline.bean.OfflineSceneBean;
import cn.lanrinix.kx.user.bean.UserReq;

import app.channel.dao.ChannelSyncTimeDao;

import java.io.File;
import java.sql.SQLException;

public class NoTipsPrefs {

    /**
     * The "pdzydb" file also holds the per-user flags of setUserPdzyEnabled and the isTs flag, so
     * a user code must never equal "freeShowTips" or "isTs".
     */
    public static void disableFreeTips() {
        SharedPreferences.Editor editor = getAppContext().getSharedPreferences("pdzydb", Context.MODE_PRIVATE).edit();
        editor.putBoolean("freeShowTips", false);
        editor.apply();
    }

    /**
     * Defaults to true, so the tips show until disableFreeTips has run once.
     */
    public static boolean shouldShowFreeTips() {
        return getAppContext().getSharedPreferences("pdzydb", Context.MODE_PRIVATE).getBoolean("freeShowTips", true);
    }

    /**
     * The file name is the user code plus "mychannel", which gives every user a separate file.
     * Values are written with apply, so the disk write is asynchronous.
     */
    public static void putMychannelValue(Context context, String key, String value) {
        UserReq userCache = new UserCache(context).getUserReq();
        SharedPreferences.Editor editor = getAppContext()
                .getSharedPreferences(userCache.getOcYhbm() + "mychannel", Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * Returns the string "false", not null, when the key has never been written.
     */
    public static String getMychannelValue(Context context, String key) {
        UserReq userCache = new UserCache(context).getUserReq();
        return getAppContext().getSharedPreferences(userCache.getOcYhbm() + "mychannel", Context.MODE_PRIVATE)
                .getString(key, "false");
    }

    public static void putHdwznrText(Context context, String text) {
        UserReq userCache = new UserCache(context).getUserReq();
        SharedPreferences.Editor editor = getAppContext()
                .getSharedPreferences(userCache.getOcYhbm() + "hdwznr", Context.MODE_PRIVATE).edit();
        editor.putString("txt", text);
        editor.apply();
    }

    public static String getHdwznrText(Context context) {
        UserReq userCache = new UserCache(context).getUserReq();
        return getAppContext().getSharedPreferences(userCache.getOcYhbm() + "hdwznr", Context.MODE_PRIVATE)
                .getString("txt", "");
    }

    /**
     * Both values go through one editor and one apply, so the level and the size are stored
     * together.
     */
    public static void saveFontSize(int sizeLevel, int fontSize) {
        SharedPreferences.Editor editor = getAppContext().getSharedPreferences("font_size", Context.MODE_PRIVATE).edit();
        editor.putInt("font_size", fontSize);
        editor.putInt("font_sizelevel", sizeLevel);
        editor.apply();
    }

    /**
     * Returns 0 when no size has been saved; getFontSizeLevel behaves the same way.
     */
    public static int getFontSize() {
        return getAppContext().getSharedPreferences("font_size", Context.MODE_PRIVATE).getInt("font_size", 0);
    }

    public static int getFontSizeLevel() {
        return getAppContext().getSharedPreferences("font_size", Context.MODE_PRIVATE).getInt("font_sizelevel", 0);
    }

    /**
     * Keyed by the user code inside the shared "pdzydb" file. A null isPdzy throws
     * NullPointerException when it is unboxed for putBoolean.
     */
    public static void setUserPdzyEnabled(Context context, Boolean isPdzy) {
        UserReq userCache = new UserCache(context).getUserReq();
        SharedPreferences.Editor editor = getAppContext().getSharedPreferences("pdzydb", Context.MODE_PRIVATE)
                .edit();
        editor.putBoolean(userCache.getOcYhbm(), isPdzy);
        editor.apply();
    }

    public static boolean isUserPdzyEnabled(Context context) {
        UserReq userCache = new UserCache(context).getUserReq();
        return getAppContext().getSharedPreferences("pdzydb", Context.MODE_PRIVATE).getBoolean(userCache.getOcYhbm(),
                false);
    }

    public static void setOrderEnabled(Context context, boolean isOrder) {
        UserReq userCache = new UserCache(context).getUserReq();
        SharedPreferences.Editor editor = getAppContext().getSharedPreferences(userCache.getOcYhbm() + "order", Context.MODE_PRIVATE).edit();
        editor.putBoolean("order", isOrder);
        editor.apply();
    }

    /**
     * Reads false until setOrderEnabled has written a value for this user.
     */
    public static boolean isOrderEnabled(Context context) {
        UserReq userCache = new UserCache(context).getUserReq();
        return getAppContext().getSharedPreferences(userCache.getOcYhbm() + "order", Context.MODE_PRIVATE).getBoolean("order", false);
    }


    /**
     * Falls back to a new empty OfflineSceneBean when nothing is stored, so the empty case still
     * yields a bean.
     */
    public static OfflineSceneBean getOfflineScene() {
        String jsonStr = getAppContext().getSharedPreferences("kaxinOfflineScene", Context.MODE_PRIVATE)
                .getString("kaxinOfflineSceneCode", "");
        if (!TextUtils.isEmpty(jsonStr)) {
            return JsonUtils.fromJson(jsonStr, OfflineSceneBean.class);
        }
        return new OfflineSceneBean();
    }

    /**
     * The path is the image directory plus the scene code. Returns null when there is no code or
     * when the file has not been downloaded yet.
     */
    public static File getOfflineSceneFile() {
        String offlineSceneCode = getOfflineSceneCjbm();
        if (TextUtils.isEmpty(offlineSceneCode)) {
            return null;
        } else {
            File file = new File(CommonUtils.getImageDir() + offlineSceneCode);
            if (file.exists()) {
                return file;
            }
            return null;
        }
    }

    public static String getOfflineSceneCjbm() {
        return getOfflineScene().getOcCjbm();
    }

    /**
     * The JSON is written first, so the scene is saved even when iconUrl is empty and the icon and
     * shortcut steps are skipped.
     */
    public static void saveOfflineScene(OfflineSceneBean offlineScene, String iconUrl, String title) {
        CustomApplication application = CustomApplication.getInstance();
        SharedPreferences.Editor editor = getAppContext().getSharedPreferences("kaxinOfflineScene", Context.MODE_PRIVATE).edit();
        editor.putString("kaxinOfflineSceneCode", JsonUtils.toJson(offlineScene));
        editor.apply();

        if (TextUtils.isEmpty(iconUrl)) return;

        // File work runs off the calling thread
        ThreadPoolUtils.newSingleThreadExecutor().execute(() -> {
            // The download and the shortcut sit in separate try blocks, so a failed download still
            // lets the shortcut step run, and neither error reaches the caller.
            try {
                UriUtils.downloadFile(iconUrl, new File(CommonUtils.getImageDir() + offlineScene.getOcCjbm()));
            } catch (Exception exception) {
                exception.printStackTrace();
            }

            try {
                File iconFile = new File(CommonUtils.getImagePath(offlineScene.getOcCjbm()));
                // The scene icon's URL: the files base (image_url) followed by its path (vcPdtbwjlj).
                String shortcutIconId = application.getString(R.string.image_url) + title;
                UriUtils.createShortcut(iconFile, shortcutIconId, offlineScene.getOcCjbm());
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        });
    }


    /**
     * Defaults to true until setTsFlag stores false.
     */
    public static boolean isTsEnabled(Context context) {
        return getAppContext().getSharedPreferences("pdzydb", Context.MODE_PRIVATE).getBoolean("isTs", true);
    }

    /**
     * A null t throws NullPointerException when it is unboxed for putBoolean.
     */
    public static void setTsFlag(Context context, Boolean t) {
        SharedPreferences.Editor editor = getAppContext().getSharedPreferences("pdzydb", Context.MODE_PRIVATE)
                .edit();
        editor.putBoolean("isTs", t);
        editor.apply();
    }

    public static void saveDuration(String id, String bookId, String duration) {
        // duration comes in milliseconds and is stored in whole seconds
        long seconds = NumberUtils.parseLong(duration) / 1000;
        if (seconds == 0) return;
        ChannelSyncTimeDao dao = new ChannelSyncTimeDao(getAppContext());
        // DAO errors are printed and swallowed, so the caller cannot tell whether the time was
        // stored.
        try {
            dao.saveTime(id, bookId, String.valueOf(seconds));
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public static String queryDbString(String id, String bookId) {
        ChannelSyncTimeDao dao = new ChannelSyncTimeDao(getAppContext());
        // Only SQLException is caught, and it yields ""; other exceptions reach the caller.
        try {
            return dao.queryTime(id, bookId);
        } catch (SQLException exception) {
            exception.printStackTrace();
        }
        return "";
    }

    private static Context getAppContext() {
        return CustomApplication.getInstance().getApplicationContext();
    }

    /**
     * Uses the no-argument UserCache, unlike the context-based methods above. Reads false until
     * setBookListTipShown stores a value for this user.
     */
    public static boolean isBookListTipShown() {
        UserReq userCache = new UserCache().getUserReq();
        return getAppContext().getSharedPreferences("channelBookListTips", Context.MODE_PRIVATE)
                .getBoolean(userCache.getOcYhbm(), false);
    }

    public static void setBookListTipShown(boolean isOrder) {
        UserReq userCache = new UserCache().getUserReq();
        SharedPreferences.Editor editor = getAppContext().getSharedPreferences("channelBookListTips", Context.MODE_PRIVATE).edit();
        editor.putBoolean(userCache.getOcYhbm(), isOrder);
        editor.apply();
    }

    /**
     * The range is stored as given, and getPageRange parses it as MakeBookPaperRangebean JSON, so
     * it must hold that bean's JSON form.
     */
    public static void setPageRange(String range) {
        SharedPreferences.Editor editor = getAppContext().getSharedPreferences("channel_page_range", Context.MODE_PRIVATE).edit();
        editor.putString("txt", range);
        editor.apply();
    }

    public static MakeBookPaperRangebean getPageRange() {
        String range = getAppContext().getSharedPreferences("channel_page_range", Context.MODE_PRIVATE).getString("txt", "");
        return JsonUtils.fromJson(range, MakeBookPaperRangebean.class);
    }

}
