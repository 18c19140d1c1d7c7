/*
 * Persists channel text chat messages for the logged-in user and pages them back. The user is read
 * once in the constructor, and every write stamps that user's code onto the message before
 * createOrUpdate. save also records a read-status row through ChatReadStatusDao. saveAllForUser
 * writes a whole batch under one savepoint and leaves read status alone. Reads filter by channel
 * and user code and return the highest code_bean first.
 */
package app.channel.dao;

import android.content.Context;

import cn.lanrinix.common.utils.UserInfoHelper;
import cn.lanrinix.kx.mychannel.bean.ChannelTextChatBean;
import cn.lanrinix.kx.mychannel.bean.ChannelTextChatReadBean;
import cn.lanrinix.kx.user.bean.UserReq;

import cn.lanrinix.common.dao.BaseDao;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.DatabaseConnection;

import java.sql.SQLException;
import java.sql.Savepoint;
import java.util.ArrayList;
import java.util.List;

public class ChatMessageDao extends BaseDao<ChannelTextChatBean, Integer> {
    private UserReq user;
    private Context context;

    public ChatMessageDao(Context context) {
        super(context);
        this.context = context;
        UserInfoHelper userInfoHelper = new UserInfoHelper(context);
        user = userInfoHelper.getUser();
    }

    /**
     * Builds a read-status entry with flag "0" for the message's channel and user.
     * ChatReadStatusDao.save then reuses any existing row for that pair instead of adding another.
     */
    private void markRead(ChannelTextChatBean chatBean) {
        ChatReadStatusDao statusDao = new ChatReadStatusDao(context);
        ChannelTextChatReadBean readBean = new ChannelTextChatReadBean();
        readBean.setReadFlag("0");
        readBean.setChannelCode(chatBean.getOcSyzpdbm());
        readBean.setOcUserCode(chatBean.getOcYhbm());
        statusDao.save(readBean);
    }

    public void save(ChannelTextChatBean chatBean) {
        try {
            chatBean.setOcYhbm(user.getOcYhbm());
            getDao().createOrUpdate(chatBean);
            markRead(chatBean);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each save call catches its own SQLException, so a failing message is logged and the loop
     * still goes on to the commit.
     */
    public void saveAll(List<ChannelTextChatBean> chatBeans) {
        try {
            DatabaseConnection conn = getDao().startThreadConnection();
            Savepoint savepoint = conn.setSavePoint(null);
            for (ChannelTextChatBean chatBean : chatBeans) {
                save(chatBean);
            }
            conn.commit(savepoint);
            getDao().endThreadConnection(conn);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void saveAllForUser(List<ChannelTextChatBean> chatBeans) {
        DatabaseConnection conn = null;
        Savepoint savepoint = null;
        // True only between taking the savepoint and the commit. A failure in that span rolls
        // back; a failure in the commit itself does not.
        boolean open = false;
        try {
            conn = getDao().startThreadConnection();
            savepoint = conn.setSavePoint(null);
            open = true;
            for (ChannelTextChatBean chatBean : chatBeans) {
                chatBean.setOcYhbm(user.getOcYhbm());
                getDao().createOrUpdate(chatBean);
            }
            open = false;
            conn.commit(savepoint);
        } catch (Exception e) {
            e.printStackTrace();
            if (open) {
                try {
                    conn.rollback(savepoint);
                } catch (Exception re) {
                    re.printStackTrace();
                }
            }
        } finally {
            // Runs on success and on failure, so the thread connection taken above is always
            // released.
            if (conn != null) {
                try {
                    getDao().endThreadConnection(conn);
                } catch (Exception ee) {
                    ee.printStackTrace();
                }
            }
        }

    }

    public String queryDyslbm(String channelCode, String ocYhbm) {
        try {
            // Takes the row with the highest code_bean for the channel and user. Returns "" when
            // none matches or the query fails.
            ChannelTextChatBean chatBean = getDao().queryBuilder().orderBy("code_bean", false).where().eq("code_channel", channelCode).and().eq("ocYhbm", ocYhbm).queryForFirst();
            if (chatBean != null) {
                return chatBean.getOcDyslbm();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return "";
    }

    public List<ChannelTextChatBean> listPage(String channelCode, String ocYhbm, long offset) {
        List<ChannelTextChatBean> chatBeans = new ArrayList<>();
        try {
            // Pages hold 50 rows: offset 0 gives the first 50 by descending code_bean, and offset
            // 100 gives rows 101 to 150. An error yields an empty list.
            chatBeans = getDao().queryBuilder().orderBy("code_bean", false).
                    limit(50L).offset(offset).
                    where().eq("code_channel", channelCode).and().eq("ocYhbm", ocYhbm).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return chatBeans;
    }

    @Override
    public Dao<ChannelTextChatBean, Integer> getDao() {
        return getHelper().getDao(ChannelTextChatBean.class);
    }


}
