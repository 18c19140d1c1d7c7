/*
 * Records a sync time string for each pair of user code and channel code in table
 * m_ztpd_sysm_zhsj. queryTime matches both columns with an AND. saveTime uses its empty-string
 * result to decide between inserting a new row and updating the time on the existing one.
 */
package app.channel.dao;

import android.content.Context;
import android.text.TextUtils;

import cn.lanrinix.common.dao.BaseDao;
import cn.lanrinix.kx.mychannel.bean.SysmChannelZhxxsjRes;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.List;

public class ChannelSyncTimeDao extends BaseDao<SysmChannelZhxxsjRes, Integer> {
    public ChannelSyncTimeDao(Context context) {
        super(context);
    }

    /**
     * Returns the dt_zhxxsj of the first row matching both codes, or an empty string when none
     * exists.
     */
    public String queryTime(String userCode, String channelCode) throws SQLException {
        String content = "";
        QueryBuilder<SysmChannelZhxxsjRes, Integer> builder = getDao().queryBuilder();
        Where<SysmChannelZhxxsjRes, Integer> where = builder.where();
        where.eq("oc_yhbm", userCode);
        where.and();
        where.eq("oc_yhpdbm", channelCode);
        List<SysmChannelZhxxsjRes> configs = query(builder.prepare());
        if (configs.size() > 0) {
            content = configs.get(0).getDtZhxxsj();
        }
        return content;
    }

    public void saveTime(String userCode, String channelCode, String time) throws SQLException {
        if (TextUtils.isEmpty(queryTime(userCode, channelCode))) {

            // The values follow the table's column order: user code, channel code, time.
            getDao().updateRaw("insert into m_ztpd_sysm_zhsj values(?,?,?)",
                    new String[]{userCode,
                            channelCode,
                            time});
        } else {
            // Only the time changes; the two codes stay as the row's lookup pair.
            getDao().updateRaw("update m_ztpd_sysm_zhsj set dt_zhxxsj = ? where oc_yhbm = ? and oc_yhpdbm = ?",
                    new String[]{time, userCode, channelCode});
        }
    }

    @Override
    public Dao<SysmChannelZhxxsjRes, Integer> getDao() {
        return getHelper().getDao(SysmChannelZhxxsjRes.class);
    }
}
