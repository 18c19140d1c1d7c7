/*
 * Stores payment-card records for the logged-in user, who is read once in the constructor. Every
 * save stamps that user's code onto the record, and each query filters on it, so other users' rows
 * in the same table never appear here. Saves and deletes log the record as JSON on success or
 * failure instead of throwing.
 */
package app.channel.dao;

import android.content.Context;
import android.text.TextUtils;

import cn.lanrinix.common.dao.BaseDao;
import cn.lanrinix.common.utils.Logger;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.UserInfoHelper;
import cn.lanrinix.kx.qmk.model.ByjSkxxRes;
import cn.lanrinix.kx.user.bean.UserReq;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class PaymentCardDao extends BaseDao<ByjSkxxRes, Integer> {
    private UserReq user;

    public PaymentCardDao(Context context) {
        super(context);
        UserInfoHelper userInfoHelper = new UserInfoHelper(context);
        user = userInfoHelper.getUser();
    }

    public void save(ByjSkxxRes skxxRes) {
        try {
            skxxRes.setUserCode(user.getOcYhbm());
            // An empty vcTxwjlj is filled in from the user's own vcTxwjlj before saving.
            if (TextUtils.isEmpty(skxxRes.getVcTxwjlj())) {
                skxxRes.setVcTxwjlj(user.getVcTxwjlj());
            }
            getDao().createOrUpdate(skxxRes);
            Logger.logError("添加卡信成功" + JsonUtils.toJson(skxxRes));

        } catch (SQLException e) {
            e.printStackTrace();
            Logger.logError("添加卡信失败" + JsonUtils.toJson(skxxRes));
        }
    }

    /**
     * There is no transaction: each record saves on its own, so one failure leaves the other
     * records written.
     */
    public void saveAll(List<ByjSkxxRes> skxxResList) {
        for (ByjSkxxRes skxxRe : skxxResList) {
            save(skxxRe);
        }
    }

    public void delete2(ByjSkxxRes paymentCard) {
        try {
            getDao().delete(paymentCard);
            Logger.logError("删除--" + JsonUtils.toJson(paymentCard));
        } catch (SQLException e) {
            e.printStackTrace();
            Logger.logError("删除失败--" + JsonUtils.toJson(paymentCard));
        }
    }

    /**
     * Sorts ascending by dtFsrq and takes the first row. It returns the record with the smallest
     * dtFsrq for the user, or null when there is none or the query fails.
     */
    public ByjSkxxRes getLatest() {
        ByjSkxxRes skxxRes = null;
        try {
            skxxRes = getDao().queryBuilder().orderBy("dtFsrq", true).where().eq("userCode", user.getOcYhbm()).queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return skxxRes;
    }

    /**
     * Sorted ascending by dtLocalSaveDate.
     */
    public List<ByjSkxxRes> listAll() {
        List<ByjSkxxRes> skxxReses = new ArrayList<>();
        try {
            skxxReses = getDao().queryBuilder().orderBy("dtLocalSaveDate", true).where().eq("userCode", user.getOcYhbm()).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return skxxReses;
    }

    /**
     * Matches the argument against ocSsbkbm, highest dtLocalSaveDate first. An error yields an
     * empty list.
     */
    public List<ByjSkxxRes> listByCode(String ocSqlxbm) {
        List<ByjSkxxRes> skxxReses = new ArrayList<>();
        try {
            skxxReses = getDao().queryBuilder().orderBy("dtLocalSaveDate",false).where().eq("ocSsbkbm", ocSqlxbm).and().eq("userCode", user.getOcYhbm()).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return skxxReses;
    }

    @Override
    public Dao<ByjSkxxRes, Integer> getDao() {
        return getHelper().getDao(ByjSkxxRes.class);
    }


}
