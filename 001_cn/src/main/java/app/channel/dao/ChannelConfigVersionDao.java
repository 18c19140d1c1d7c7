/*
 * Keeps an integer version per key in table m_pzxxbbh, following the same query-then-write pattern
 * as the config store. saveVersion reads the current version first and uses the -1 result from
 * queryVersion to pick between an insert and an update.
 */
package app.channel.dao;

import android.content.Context;

import cn.lanrinix.common.dao.BaseDao;
import cn.lanrinix.kx.mychannel.bean.ChannelConfigBbhRes;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.List;

public class ChannelConfigVersionDao extends BaseDao<ChannelConfigBbhRes, Integer> {
    public ChannelConfigVersionDao(Context context) {
        super(context);
    }

    // Returns -1 when no version is stored for the key
    public int queryVersion(String key) throws SQLException {
        int version = -1;
        QueryBuilder<ChannelConfigBbhRes, Integer> builder = getDao().queryBuilder();
        builder.where().eq("oc_pdbm"
                , key);
        List<ChannelConfigBbhRes> configs = query(builder.prepare());
        if (configs.size() > 0) {
            // Only the first row is read if several share the key.
            version = configs.get(0).getnBbh();
        }
        return version;
    }

    public void saveVersion(String key, int version) throws SQLException {
        if (queryVersion(key) == -1) {

            // The insert names no columns, so the values go in column order: the key, then the
            // version as its decimal string, for example 7 becomes "7".
            getDao().updateRaw("insert into m_pzxxbbh values(?,?)", new String[]{key, version + ""});
        } else {
            getDao().updateRaw("update m_pzxxbbh set oc_pdbm = ?,"
                    + "n_bbh = ? where "
                    + "oc_pdbm = ?", new String[]{key, version + "", key});
        }
    }

    @Override
    public Dao<ChannelConfigBbhRes, Integer> getDao() {
        return getHelper().getDao(ChannelConfigBbhRes.class);
    }
}
