/*
 * Keeps one read-flag row for each channel and user pair. save looks up an existing row for the
 * pair through findId and copies its id onto the incoming bean. createOrUpdate then overwrites
 * that row rather than inserting a second one.
 */
package app.channel.dao;

import android.content.Context;

import cn.lanrinix.common.dao.BaseDao;
import cn.lanrinix.kx.mychannel.bean.ChannelTextChatReadBean;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

public class ChatReadStatusDao extends BaseDao<ChannelTextChatReadBean, Integer> {
    public ChatReadStatusDao(Context context) {
        super(context);
    }


    /**
     * Returns the id of the first row for the bean's channel and user, or -1 when none exists or
     * the query fails.
     */
    private int findId(ChannelTextChatReadBean readBean) {
        try {
            ChannelTextChatReadBean temp = getDao().queryBuilder().where().eq("code_channel", readBean.getChannelCode()).and().eq("code_user", readBean.getOcUserCode()).queryForFirst();
            if (temp != null) {
                return temp.getId();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return -1;
    }

    public String queryReadFlag(String ocSyzpdbm, String ocYhbm) {
        try {
            ChannelTextChatReadBean readBean = getDao().queryBuilder().where().eq("code_channel", ocSyzpdbm).and().eq("code_user", ocYhbm).queryForFirst();
            if (readBean != null) {
                return readBean.getReadFlag();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // When there is no row, or the query fails, the flag reported is "1".
        return "1";
    }

    public void save(ChannelTextChatReadBean readBean) {

        try {
            int id = findId(readBean);
            // On -1 the bean keeps whatever id it already carries.
            if (id != -1) {
                readBean.setId(id);
            }
            getDao().createOrUpdate(readBean);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public Dao<ChannelTextChatReadBean, Integer> getDao() {
        return getHelper().getDao(ChannelTextChatReadBean.class);
    }
}
