/*
 * Stores and looks up RmqxxYsc records, keeping the current user code read from UserCache at
 * construction. Lookups by phone and name are limited to that user, while deletes by n_id on
 * m_rmqxx1 are not.
 */
package app.kx.dao;

import cn.lanrinix.common.utils.UserCache;
import android.content.Context;

import cn.lanrinix.common.dao.BaseDao;
import cn.lanrinix.kx.user.bean.RmqxxYsc;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.List;

public class RmqxxYscDao extends BaseDao<RmqxxYsc, Integer> {
    private final String ocYhbm; // 当前用户编码

    /**
     * Saves entries one at a time through the inherited save; an empty list writes nothing.
     */
    public void saveAll (List <RmqxxYsc> rmqxxYscs) {
        for (RmqxxYsc rmqxxYsc : rmqxxYscs) {
            save(rmqxxYsc);
        }
    }

    /**
     * Requires phone, name and the current user code all to match; returns the first match or
     * null.
     */
    public RmqxxYsc findByPhoneAndName (String phone, String name) throws SQLException {
        QueryBuilder <RmqxxYsc, Integer> queryBuilder = getDao().queryBuilder();
        Where <RmqxxYsc, Integer> where = queryBuilder.where();
        where.eq("vc_sjh", phone);
        where.and();
        where.eq("vc_xm", name);
        where.and();
        where.eq("oc_yhbm", ocYhbm);

        List <RmqxxYsc> yscList = query(queryBuilder.prepare());

        if (yscList.size() > 0) {
            return yscList.get(0);
        } else {
            return null;
        }

    }

    public RmqxxYscDao (Context context) {
        super(context);
        ocYhbm = new UserCache(context).getUserReq().getOcYhbm();
    }

    public void deleteYscById (long id) throws SQLException {
        // The id is bound as text by appending an empty string.
        getDao().updateRaw("delete from m_rmqxx1 where n_id = ?", id + "");
    }

    @Override
    public Dao <RmqxxYsc, Integer> getDao () {
        return getHelper().getDao(RmqxxYsc.class);
    }
}
