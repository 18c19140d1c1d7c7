/*
 * Wraps each RmqxxDao call for the current user's contacts. Reads catch SQLException, log it and
 * return an empty list or null, so callers see a database error as no data; insert logs its error
 * and drops it. The save methods and existsByPhone call the DAO with no catching here. load builds
 * the add-friend link from a string resource and the current user's code, then posts it to the
 * handler given at construction.
 */
package data;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import app.kx.dao.RmqxxDao;
import cn.lanrinix.common.model.DmModel;
import cn.lanrinix.common.model.HttpModel;
import cn.lanrinix.common.utils.UserInfoHelper;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.user.bean.Rmqxx;
import cn.lanrinix.kx.user.bean.SimpleRmqxx;

/**
 * The local contacts ("竹叶", table m_rmqxx) and their dictionaries (relations dm_rmgx, types
 * dm_rmlx) of the current user, read and written through RmqxxDao; and the user's own add-friend
 * link for the QR code.
 */
public class DictRepository {

    private final RmqxxDao dao;
    private final Context context;
    /**
     * Null when built with the one-argument constructor; load posts to it, so only instances made
     * with a Handler may call load.
     */
    private Handler handler;

    public DictRepository(Context context) {
        dao = new RmqxxDao(context);
        this.context = context;
    }

    public DictRepository(Context context, Handler handler) {
        this(context);
        this.handler = handler;
    }

    /** 本用户的竹叶列表，按姓名排序 */
    public List<SimpleRmqxx> getSimpleList() {
        // An empty list stands both for no contacts and for a failed query.
        try {
            return dao.listSimpleByUser();
        } catch (SQLException e) {
            Log.e("jdoe", e.getMessage(), e);
            return new ArrayList<>();
        }
    }

    public List<SimpleRmqxx> queryAll() {
        return getSimpleList();
    }

    /**
     * Null on a database error; getRmqxx and findByPhone behave the same way.
     */
    public SimpleRmqxx queryById(String ocRmqxxbm) {
        try {
            return dao.findSimpleById(ocRmqxxbm);
        } catch (SQLException e) {
            Log.e("jdoe", e.getMessage(), e);
            return null;
        }
    }

    public Rmqxx getRmqxx(String ocRmqxxbm) {
        try {
            return dao.findByIdForUser(ocRmqxxbm);
        } catch (SQLException e) {
            Log.e("jdoe", e.getMessage(), e);
            return null;
        }
    }

    public Rmqxx findByRmqxxbm(String ocRmqxxbm) {
        return getRmqxx(ocRmqxxbm);
    }

    public Rmqxx findByPhone(String phone) {
        try {
            return dao.findByPhone(phone);
        } catch (SQLException e) {
            Log.e("jdoe", e.getMessage(), e);
            return null;
        }
    }

    /**
     * A database error in findByPhone counts as the phone being absent, since findByPhone returns
     * null then.
     */
    public boolean containsPhone(String phone) {
        return findByPhone(phone) != null;
    }

    /**
     * Asks the DAO directly, without the try/catch the other reads have.
     */
    public boolean existsByPhone(String phone) {
        return dao.existsByPhone(phone);
    }

    /** 保密号码：服务器给出的号码中间以*号遮住 */
    public boolean isProtectedPhone(String phone) {
        // For example "138****5678" is protected; null is not.
        return phone != null && phone.contains("*");
    }

    /**
     * A failed insert is logged and otherwise ignored; the caller is not told.
     */
    public void insert(Rmqxx rmqxx) {
        try {
            dao.insert(rmqxx);
        } catch (SQLException e) {
            Log.e("jdoe", e.getMessage(), e);
        }
    }

    /**
     * Same as save: both hand the contact to the DAO's saveOrUpdateByPhone.
     */
    public void saveRmqxx(Rmqxx rmqxx) {
        dao.saveOrUpdateByPhone(rmqxx);
    }

    public void save(Rmqxx rmqxx) {
        dao.saveOrUpdateByPhone(rmqxx);
    }

    /** 人脉关系字典 */
    public List<DmModel> loadDicts() {
        try {
            return dao.listGroups();
        } catch (SQLException e) {
            Log.e("jdoe", e.getMessage(), e);
            return new ArrayList<>();
        }
    }

    /** 人脉类型字典 */
    public List<DmModel> loadDictsAlt() {
        try {
            return dao.listTypes();
        } catch (SQLException e) {
            Log.e("jdoe", e.getMessage(), e);
            return new ArrayList<>();
        }
    }

    /** 我的二维码：加好友的链接（扫码后由 rmqxx/smjhy 处理），带本用户编码，作为消息 2 交给页面 */
    public void load() {
        // The model carries flag "0" and the link as its result. The link is the url250 string
        // joined directly with the path and the user's code, e.g. code U1 gives url250 followed by
        // jservices/rmqxx/smjhy?ocYhbm=U1.
        HttpModel model = new HttpModel();
        model.setFlag("0");
        model.setResult(context.getString(R.string.url250) + "jservices/rmqxx/smjhy?ocYhbm="
                + new UserInfoHelper(context).getCurrentUser().getOcYhbm());
        handler.obtainMessage(2, model).sendToTarget();
    }
}
