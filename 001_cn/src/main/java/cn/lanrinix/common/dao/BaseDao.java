/*
 * Gives subclasses a shared DatabaseHelper and two guarded ORMLite calls, save and query, that
 * turn SQLExceptions into log lines.
 */
package cn.lanrinix.common.dao;

import android.content.Context;

import cn.lanrinix.common.utils.Logger;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * DAO 的基类：子类以 getHelper().getDao(实体.class) 给出 Dao。
 */
public abstract class BaseDao<T, ID> {

    private final DatabaseHelper helper;

    public BaseDao(Context context) {
        helper = DatabaseHelper.getInstance(context);
    }

    public DatabaseHelper getHelper() {
        return helper;
    }

    public abstract Dao<T, ID> getDao();

    /**
     * 新建或更新一行；失败只记日志
     */
    public void save(T t) {
        try {
            // createOrUpdate inserts when no row has the entity's id and updates that row
            // otherwise.
            getDao().createOrUpdate(t);
        } catch (SQLException e) {
            Logger.logError("保存失败: " + e.getMessage());
        }
    }

    /**
     * 查询；失败时记日志并返回空列表
     */
    public List<T> query(PreparedQuery<T> preparedQuery) {
        try {
            return getDao().query(preparedQuery);
        } catch (SQLException e) {
            Logger.logError("查询失败: " + e.getMessage());
            // Returns an empty list, so callers get the same result whether the query failed or
            // found nothing.
            return new ArrayList<>();
        }
    }
}
