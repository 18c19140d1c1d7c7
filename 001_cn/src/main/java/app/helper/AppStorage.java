/*
 * Keeps small pieces of app and per-user state across launches in three back ends: named
 * SharedPreferences files, ValueStore stores opened by name, and the two channel-config DAOs that
 * hold strings and ints in a database. Most methods come in save/get pairs, and each pair must use
 * the same store and key. Several key their data by the current user's getOcYhbm() value, either
 * as the key itself or as part of a prefs file name, so the same call reads different data once
 * the signed-in user changes. Beans and lists are held as JSON text through JsonUtils. Several
 * getters turn a failed parse into an empty bean or null instead of throwing.
 */
package app.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.channel.dao.ChannelConfigDao;
import app.channel.dao.ChannelConfigVersionDao;
import app.store.ValueStore;
import cn.lanrinix.common.application.CustomApplication;
import cn.lanrinix.common.eventcollect.EventCollectMultiBean;
import cn.lanrinix.common.model.DmModel;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.UserInfoHelper;
import cn.lanrinix.kx.message.bean.SendFilterBean;
import cn.lanrinix.kx.mychannel.bean.KaxinMakeModeBean;
import cn.lanrinix.kx.mychannel.bean.YhpdxxCurrRes;
import cn.lanrinix.kx.mychannel.utils.AddressPicker;
import cn.lanrinix.kx.qmk.model.AddressBean;
import cn.lanrinix.kx.user.bean.UserReq;
import cn.lanrinix.kx.zlty.model.InvoiceUserInfoBean;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unchecked")
public class AppStorage {

    /**
     * Title and content are checked separately, and a null or empty one is skipped so its earlier
     * value survives; saveWeiXinInvite("A", "") replaces only the title.
     */
    public static void saveWeiXinInvite(String title, String content) {
        if (!TextUtils.isEmpty(title)) {
            ValueStore.of("kx").put("weiXinInviteTitle", title);
        }
        if (!TextUtils.isEmpty(content)) {
            ValueStore.of("kx").put("weiXinInviteContent", content);
        }
    }

    public static String getWeiXinInviteTitle() {
        // Passes "" as the default for a title that was never saved; the value is cast, so the key
        // must only ever hold a String.
        return (String) ValueStore.of("kx").get("weiXinInviteTitle", "");
    }

    public static String getWeiXinInviteContent() {
        return (String) ValueStore.of("kx").get("weiXinInviteContent", "");
    }

    public static void saveToken(Context context, String token) {
        // The token goes both to the application's in-memory cache and to the "token" prefs file;
        // apply() updates the prefs in memory at once and writes to disk in the background.
        CustomApplication.getInstance().getCache().setToken(token);
        SharedPreferences preferences = context.getSharedPreferences("token", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("token", token);
        editor.apply();
    }

    /**
     * Reads only the prefs file, not the application cache that saveToken also fills, and returns
     * "" before any save.
     */
    public static String getToken(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("token", Context.MODE_PRIVATE);
        return preferences.getString("token", "");
    }

    /**
     * Stores the string exactly as given; getCurrentProduct later parses it as YhpdxxCurrRes JSON.
     */
    public static void saveCurrentProduct(Context context, String userProdunct) {
        SharedPreferences prefs = context.getSharedPreferences("curryhpdxx",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("curryhpdxx", userProdunct);
        editor.apply();
    }

    public static YhpdxxCurrRes getCurrentProduct(Context context) {
        // Opens the prefs through the application instance, so the context argument is not used.
        SharedPreferences prefs = CustomApplication.getInstance().getSharedPreferences(
                "curryhpdxx", Context.MODE_PRIVATE);
        String data = prefs.getString("curryhpdxx", "");
        try {
            // requireNonNull turns a null parse result into an exception, so a missing, empty or
            // malformed value falls to the catch and the caller still gets a non-null, empty
            // YhpdxxCurrRes.
            return java.util.Objects.requireNonNull(JsonUtils.fromJson(data, YhpdxxCurrRes.class));
        } catch (Exception e) {
            return new YhpdxxCurrRes();
        }
    }

    public static String getVersion(Context context) {
        SharedPreferences sp = context.getSharedPreferences("kx", Context.MODE_PRIVATE);
        // Returns "" until saveVersion has stored a value under "ver".
        return sp.getString("ver", "");
    }

    public static void saveVersion(Context context, String version) {
        SharedPreferences sp = context.getSharedPreferences("kx", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("ver", version);
        editor.apply();
    }

    public static void saveListAdvert(String data) {
        // The advert list is kept as raw text in the "kx" prefs file, opened through the
        // application instance so no context is needed.
        SharedPreferences prefs = CustomApplication.getInstance().getSharedPreferences(
                "kx", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("listAdvert", data);
        editor.apply();
    }

    public static String getListAdvert() {
        SharedPreferences prefs = CustomApplication.getInstance().getSharedPreferences(
                "kx", Context.MODE_PRIVATE);
        return prefs.getString("listAdvert", "");
    }

    /**
     * Keeps a per-user list of recent filters, newest first and capped at five; a null filter
     * clears the user's list by storing "".
     */
    public static void saveMessageFilter(Context context, SendFilterBean data) {
        List<SendFilterBean> array = new ArrayList<SendFilterBean>();

        // The user is read before the null check because both branches key the store by
        // getOcYhbm().
        UserReq user = new UserInfoHelper(context).getUser();
        if (data != null) {
            String listStr = getMessageFilter(context);
            if (!TextUtils.isEmpty(listStr)) {
                // An empty stored string leaves array as the new empty list; otherwise the stored
                // JSON replaces it.
                array = JsonUtils.fromJsonList(listStr, SendFilterBean.class);
                for (SendFilterBean p : array) {
                    // Two filters count as the same when their toStr forms are equal, so saving an
                    // existing filter moves it to the front instead of adding a copy.
                    if (SendFilterBean.toStr(p).equals(SendFilterBean.toStr(data))) {
                        array.remove(p);
                        // Leaving the loop right after remove matters, because continuing a
                        // for-each after removing from an ArrayList throws
                        // ConcurrentModificationException.
                        break;
                    }
                }
            }

            // Most recent first, at most five entries kept
            array.add(0, data);
            // Trace with stored [A,B,C,D,E]: saving F gives [F,A,B,C,D,E], and removing index 5
            // drops E to leave [F,A,B,C,D]. Saving C instead gives [C,A,B,D,E] with nothing
            // trimmed. One removal is enough only while the stored list held at most five entries,
            // as lists written by this method do.
            if (array.size() > 5) {
                array.remove(5);
            }
            ValueStore.of("messageFilter").put(user.getOcYhbm(), JsonUtils.toJson(array));
        } else {
            ValueStore.of("messageFilter").put(user.getOcYhbm(), "");
        }

    }

    public static String getMessageFilter(Context context) {
        UserReq user = new UserInfoHelper(context).getUser();
        // Returns the user's JSON array text, or "" after a clear or before any save.
        return (String) ValueStore.of("messageFilter").get(user.getOcYhbm(), "");
    }

    public static void saveFirstLogin(boolean isFirst) {
        ValueStore.of("first_login").put("first_login", isFirst);
    }

    public static boolean isFirstLogin() {
        // The default true means a fresh install reports a first login until saveFirstLogin(false)
        // is stored.
        return (boolean) ValueStore.of("first_login").get("first_login", true);
    }

    /**
     * True only once a refusal of the privacy policy has been stored; false while no choice is.
     */
    public static boolean isPolicyRejected() {
        // The key shares the "first_login" store with the first-login flag.
        return (boolean) ValueStore.of("first_login").get("policy_rejected", false);
    }

    public static void saveSaleCurrentId(Context context, String saleId) {
        UserReq user = new UserInfoHelper(context).getUser();
        // One sale id per user: the store key is the user's getOcYhbm() value.
        ValueStore.of("saleCurrentId").put(user.getOcYhbm(), saleId);
    }

    public static String getSaleCurrentId(Context context) {
        UserReq user = new UserInfoHelper(context).getUser();
        return (String) ValueStore.of("saleCurrentId").get(user.getOcYhbm(), "");
    }

    public static void saveSaleBusFlag(boolean isBus) {
        // Uses the no-argument UserInfoHelper, unlike the context-taking methods around it.
        UserReq user = new UserInfoHelper().getUser();
        // Shares the "saleCurrentId" store with the sale id, told apart by the suffix: for a user
        // code "U1" the id sits under "U1" and this flag under "U1bus".
        ValueStore.of("saleCurrentId").put(user.getOcYhbm() + "bus", isBus);
    }

    public static boolean isSaleBus() {
        UserReq user = new UserInfoHelper().getUser();
        return (boolean) ValueStore.of("saleCurrentId").get(user.getOcYhbm() + "bus", false);
    }

    public static boolean isWeiXinBound() {
        String weiXinBound = (String) ValueStore.of("kx").get("weiXinStatus", "");
        try {
            // Only the exact string "1" counts as bound; "1".equals(null) is false, so a null
            // status is treated as unbound too.
            return "1".equals(weiXinBound);
        } catch (Exception e) {
            return false;
        }

    }

    public static void saveWeiXinStatus(String status) {
        ValueStore.of("kx").put("weiXinStatus", status);
    }

    public static void saveBorn(Context context, String licenseNumber) {
        // Write-once per user: once a non-empty value exists, later calls return without
        // overwriting. Saving "" leaves the slot empty, so a later call can still store a number.
        if (!TextUtils.isEmpty(getBornInfo(context))) {
            return;
        }
        UserReq user = new UserInfoHelper(context).getUser();
        SharedPreferences prefs = context.getSharedPreferences("byj_born",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // The value is keyed by the user code in the shared "byj_born" prefs file.
        editor.putString(user.getOcYhbm(), licenseNumber);
        editor.apply();
    }

    public static String getBornInfo(Context context) {
        UserReq user = new UserInfoHelper(context).getUser();
        SharedPreferences prefs = context.getSharedPreferences("byj_born",
                Context.MODE_PRIVATE);
        return prefs.getString(user.getOcYhbm(), "");
    }

    public static void saveSkinUse(String useSkin) {
        ValueStore.of("skin_use").put("skin_use", useSkin);
    }

    public static String getSkinUse() {
        return (String) ValueStore.of("skin_use").get("skin_use", "");
    }

    public static void saveDiscountCode(Context context, String discount) {
        UserReq user = new UserInfoHelper(context).getUser();
        // The prefs file name is derived from the user code, so each user gets a separate file
        // holding the single "zkbm" entry.
        SharedPreferences prefs = context.getSharedPreferences(user.getOcYhbm() + "dqsyzt",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("zkbm", discount);
        editor.apply();
    }

    public static String getDiscountCode(Context context) {
        UserReq user = new UserInfoHelper(context).getUser();
        SharedPreferences prefs = context.getSharedPreferences(user.getOcYhbm() + "dqsyzt",
                Context.MODE_PRIVATE);
        return prefs.getString("zkbm", "");
    }

    public static void saveUniversityTypes(List<DmModel> types) {
        // The list is held as one JSON string in the "kx" store; getUniversityTypes parses it
        // back.
        ValueStore.of("kx").put("university_type", JsonUtils.toJson(types));
    }

    public static List<DmModel> getUniversityTypes() {
        String content = (String) ValueStore.of("kx").get("university_type", "");
        try {
            // Any exception while parsing leads to the null return below, so callers must handle
            // null as well as a list.
            return JsonUtils.fromJsonList(content, DmModel.class);
        } catch (Exception e) {

        }
        return null;
    }

    public static void saveUniversityEduTypes(List<DmModel> eduTypes) {
        ValueStore.of("kx").put("university_edu_type", JsonUtils.toJson(eduTypes));
    }

    public static List<DmModel> getUniversityEduTypes() {
        // Same storage and null-on-failure handling as getUniversityTypes, under a separate key.
        String content = (String) ValueStore.of("kx").get("university_edu_type", "");
        try {
            return JsonUtils.fromJsonList(content, DmModel.class);
        } catch (Exception e) {

        }
        return null;
    }

    public static void saveUserPref(Context context, String key, String value) {
        UserReq user = new UserInfoHelper(context).getUser();
        // Free-form per-user entries go to a prefs file named after the user code plus "grzk";
        // getUserPref and getAllUserPrefs read the same file.
        SharedPreferences prefs = context.getSharedPreferences(user.getOcYhbm() + "grzk",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static String getUserPref(Context context, String key) {
        UserReq user = new UserInfoHelper(context).getUser();
        SharedPreferences prefs = context.getSharedPreferences(user.getOcYhbm() + "grzk",
                Context.MODE_PRIVATE);
        return prefs.getString(key, "");
    }

    public static Map<String, ?> getAllUserPrefs(Context context) {
        UserReq user = new UserInfoHelper(context).getUser();
        SharedPreferences prefs = context.getSharedPreferences(user.getOcYhbm() + "grzk",
                Context.MODE_PRIVATE);
        // Returns every entry of the current user's file. The SharedPreferences contract says this
        // map must not be modified.
        return prefs.getAll();
    }

    public static void saveHongbaoOrder(String orderInfo) {
        // The order is stored as raw text, with no per-user key.
        ValueStore.of("hongbao_yhg_order").put("hongbao_yhg_order", orderInfo);
    }

    public static String getHongbaoOrder() {
        return (String) ValueStore.of("hongbao_yhg_order").get("hongbao_yhg_order", "");
    }

    /**
     * 保存发票地址
     */
    public static void saveInvoiceAddress(InvoiceUserInfoBean user) {
        // Takes the context from the application, so the method needs no argument beyond the bean.
        Context c = CustomApplication.getInstance().getApplicationContext();
        UserReq userReq = new UserInfoHelper(c).getUser();
        SharedPreferences prefs = CustomApplication.getInstance().getSharedPreferences(
                "invoice_address", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // The bean is stored as JSON under the user's code, which gives one invoice address per
        // user.
        editor.putString(userReq.getOcYhbm(), JsonUtils.toJson(user));
        editor.apply();
    }

    public static InvoiceUserInfoBean getInvoiceAddress() {
        Context c = CustomApplication.getInstance().getApplicationContext();
        UserReq userReq = new UserInfoHelper(c).getUser();
        SharedPreferences prefs = CustomApplication.getInstance().getSharedPreferences(
                "invoice_address", Context.MODE_PRIVATE);
        String data = prefs.getString(userReq.getOcYhbm(), "");
        // With nothing saved for this user, a new empty bean is returned instead of null.
        if (TextUtils.isEmpty(data)) {
            return new InvoiceUserInfoBean();
        }
        // This parse sits outside any try, so malformed stored JSON reaches the caller as an
        // exception.
        return JsonUtils.fromJson(data, InvoiceUserInfoBean.class);
    }

    /**
     * 保存咔新制作产品
     */
    public static void saveKaxinProduct(KaxinMakeModeBean info) {
        // Written to the "curryhpdxx" ValueStore under its own key, separate from the prefs file
        // that saveCurrentProduct uses.
        ValueStore.of("curryhpdxx").put("kaxin_chanpin_info", JsonUtils.toJson(info));
    }

    /**
     * 获取咔新制作产品
     */
    public static KaxinMakeModeBean getKaxinProduct() {
        String result = (String) ValueStore.of("curryhpdxx").get("kaxin_chanpin_info", "");
        try {
            // Any exception yields a new empty bean, while a null result from fromJson is returned
            // as it is.
            return JsonUtils.fromJson(result, KaxinMakeModeBean.class);
        } catch (Exception e) {
            return new KaxinMakeModeBean();
        }
    }

    public static void saveDbString(Context context, String key, String value) {
        // The context argument is not used; each call builds a new DAO on the application context.
        ChannelConfigDao dao = new ChannelConfigDao(CustomApplication.getInstance().getApplicationContext());
        try {
            dao.saveContent(key, value);
        } catch (SQLException e) {
            // A failed write is only printed, so the caller cannot tell that the value was not
            // saved.
            e.printStackTrace();
        }
    }

    public static String getDbString(Context context, String key) {
        ChannelConfigDao dao = new ChannelConfigDao(CustomApplication.getInstance().getApplicationContext());
        try {
            return dao.queryContent(key);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Reached only after an SQLException, so "" means either a failed query or whatever
        // queryContent returns for a missing key.
        return "";
    }

    public static void saveDefaultAddress(AddressBean address) {
        ValueStore.of("kx").put("saleDefalutAddress", JsonUtils.toJson(address));
        // Each save also sets the AddressPicker receive mode to "01".
        AddressPicker.setReceiveMode("01");
    }

    public static AddressBean getDefaultAddress() {
        String json = (String) ValueStore.of("kx").get("saleDefalutAddress", "");
        try {
            return JsonUtils.fromJson(json, AddressBean.class);
        } catch (Exception e) {

        }
        // Null on a parse exception, so callers must check before use.
        return null;
    }

    public static void saveDbInt(Context context, String key, int value) {
        // Ints go through ChannelConfigVersionDao, a different DAO from the one behind the string
        // methods.
        ChannelConfigVersionDao dao = new ChannelConfigVersionDao(CustomApplication.getInstance().getApplicationContext());
        try {
            dao.saveVersion(key, value);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public static int getDbInt(Context context, String key) {
        ChannelConfigVersionDao dao = new ChannelConfigVersionDao(CustomApplication.getInstance().getApplicationContext());
        try {
            return dao.queryVersion(key);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // -1 marks a failed query, so it cannot be told apart from a stored -1.
        return -1;
    }

    public static void addEventCollect(EventCollectMultiBean bean) {
        // getEventCollects returns null while nothing is stored, so a new list is started here.
        List<EventCollectMultiBean> list = getEventCollects();
        if (list == null) {
            list = new ArrayList<>();
        }
        list.add(bean);
        // The whole list is rewritten as JSON on each call, so the cost grows with the number of
        // events held until clearEventCollect runs.
        ValueStore.of("event_collect").put("event_collect", JsonUtils.toJson(list));
    }

    public static void clearEventCollect() {
        // Empties the whole "event_collect" store, not only its single key.
        ValueStore.of("event_collect").clear();
    }

    public static List<EventCollectMultiBean> getEventCollects() {
        String json = (String) ValueStore.of("event_collect").get("event_collect", "");
        // An empty store yields null instead of an empty list; addEventCollect relies on that
        // check.
        if (TextUtils.isEmpty(json)) {
            return null;
        } else {
            return JsonUtils.fromJsonList(json, EventCollectMultiBean.class);
        }
    }

}
