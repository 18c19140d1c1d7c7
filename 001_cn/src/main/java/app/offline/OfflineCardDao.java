/*
 * Stores offline card records in an ORMLite table scoped to the user logged in when the DAO is
 * built. save stamps each record with that user's code, and count and the paged queries filter on
 * it. Paged reads also delete records whose image file is missing, so reading changes the table.
 * SQL errors are printed and logged rather than thrown, leaving callers with 0, an empty list or
 * no change.
 */
package app.offline;

import android.content.Context;

import cn.lanrinix.common.dao.BaseDao;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.Logger;
import cn.lanrinix.common.utils.UserInfoHelper;
import cn.lanrinix.kx.offline.bean.KaxinOfflineBean;
import cn.lanrinix.kx.user.bean.UserReq;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class OfflineCardDao extends BaseDao<KaxinOfflineBean, Integer> {

    /**
     * Read once in the constructor, so a later change of user is not seen by this instance.
     */
    private UserReq userSession;

    public OfflineCardDao(Context context) {
        super(context);
        userSession = new UserInfoHelper(context).getUserReq();
    }

    /**
     * 添加离线卡信
     */
    public void save(KaxinOfflineBean bean){
        try {
            // Overwrites the owner code so each saved record belongs to the session user;
            // createOrUpdate replaces a row that has the same id.
            bean.setOcUserCode(userSession.getOcYhbm());
            getDao().createOrUpdate(bean);
        } catch (SQLException e) {
            e.printStackTrace();
            Logger.logError("添加卡信失败" + JsonUtils.toJson(bean));
        }
    }

    /**
     * 添加离线卡信
     */
    public void saveAll(List<KaxinOfflineBean> list){
        // Saves each bean separately, so one failure does not stop the rest.
        for (KaxinOfflineBean bean: list
             ) {
            save(bean);
        }
    }

    /**
     * 删除离线卡信
     */
    public void deleteCard(KaxinOfflineBean bean){
        try {
            getDao().delete(bean);
            Logger.logError("删除--" + JsonUtils.toJson(bean));
        } catch (SQLException e) {
            e.printStackTrace();
            Logger.logError("删除失败--" + JsonUtils.toJson(bean));
        }
    }

    /**
     * 删除离线卡信
     */
    public void deleteAll(List<KaxinOfflineBean> list){
        try {
            // Deletes all beans in one call; a failure is only printed, without logging the beans.
            getDao().delete(list);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 返回数据库中当前用户的离线卡信数量
     */
    public long count(){
        // Stays 0 when the query fails, the same result as an empty table.
        long count = 0;
        try {
            count = getDao().queryBuilder().where().eq("ocUserCode", userSession.getOcYhbm()).countOf();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return count;
    }

    public List<KaxinOfflineBean> queryPageDesc(int pageNo, int pageSize){
        return queryPage(pageNo, pageSize, false);
    }

    public List<KaxinOfflineBean> queryPageAsc(int pageNo, int pageSize){
        return queryPage(pageNo, pageSize, true);
    }

    private List<KaxinOfflineBean> queryPage(int pageNo, int pageSize, boolean isAsc){
        List<KaxinOfflineBean> beanList = new ArrayList<>();
        try {
            QueryBuilder<KaxinOfflineBean, Integer> builder = getDao().queryBuilder().orderBy("id", isAsc);
            // pageNo is 1-based, so the offset is pageSize × (pageNo − 1): page 3 with size 20
            // skips 40 rows and returns rows 41–60 ordered by id.
            beanList = builder.offset((long) pageSize * (pageNo - 1)).limit((long) pageSize).where().eq("ocUserCode", userSession.getOcYhbm()).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        List<KaxinOfflineBean> beanList2 = new ArrayList<>();
        // 图片文件已不存在的记录直接删除
        for (KaxinOfflineBean bean: beanList
             ) {
            // Deleting stale records while paging means a page can hold fewer than pageSize items,
            // and rows on later pages move forward.
            File file = new File(bean.getVcImageUrl());
            if(file.exists()) {
                beanList2.add(bean);
            } else {
                deleteCard(bean);
            }
        }
        return beanList2;

    }

    @Override
    public Dao<KaxinOfflineBean, Integer> getDao() {
        return getHelper().getDao(KaxinOfflineBean.class);
    }
}
