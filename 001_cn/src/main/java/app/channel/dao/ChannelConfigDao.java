/*
 * Stores one text value per key in table m_pdxxpz through ORMLite. queryContent reads the first
 * row whose oc_pdbm equals the key. saveContent calls queryContent first and uses the result to
 * choose between a raw insert and a raw update, so each key is meant to hold a single row.
 */
package app.channel.dao;

import android.content.Context;
import android.text.TextUtils;

import cn.lanrinix.common.dao.BaseDao;
import cn.lanrinix.kx.mychannel.bean.ChannelConfigRes;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.List;

public class ChannelConfigDao extends BaseDao<ChannelConfigRes, Integer> {
    public ChannelConfigDao(Context context) {
        super(context);
    }

    /**
     * Returns the vc_pzxx of the first matching row, or an empty string when no row matches; SQL
     * errors go to the caller.
     */
    public String queryContent(String key) throws SQLException {
        String content = "";
        QueryBuilder<ChannelConfigRes, Integer> builder = getDao().queryBuilder();
        builder.where().eq("oc_pdbm", key);
        List<ChannelConfigRes> configs = query(builder.prepare());
        if (configs.size() > 0) {
            content = configs.get(0).getVcPzxx();
        }
        return content;
    }

    public void saveContent(String key, String content) throws SQLException {
        if (TextUtils.isEmpty(queryContent(key))) {

            // The insert names no columns, so the values land in the table's column order: key
            // first, then content.
            getDao().updateRaw("insert into m_pdxxpz values(?,?)", new String[]{key, content});
        } else {
            getDao().updateRaw("update m_pdxxpz set oc_pdbm = ?,"
                    + "vc_pzxx = ? where "
                    + "oc_pdbm = ?", new String[]{key, content, key});
        }
    }

    @Override
    public Dao<ChannelConfigRes, Integer> getDao() {
        return getHelper().getDao(ChannelConfigRes.class);
    }
}
