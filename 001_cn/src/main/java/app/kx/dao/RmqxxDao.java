/*
 * Queries and changes m_rmqxx records for the user whose code is read from UserCache when the DAO
 * is built, mixing ORMLite query builders with raw SQL. Most reads filter on that user code, but
 * some lookups and writes match on phone, record code or oc_rmyhbm alone. SimpleRmqxx summaries
 * are built two ways: toSimple copies a full entity, and toSimpleFromRow maps a raw row from
 * listSimpleByUser. Both put 待定 in place of an empty relation name. queryModels supplies the code
 * lists returned by listGroups and listTypes.
 */
package app.kx.dao;

import cn.lanrinix.common.utils.UserCache;
import android.content.Context;

import cn.lanrinix.common.model.DmModel;
import cn.lanrinix.common.utils.DateUtils;
import cn.lanrinix.common.utils.TextFormatUtils;
import cn.lanrinix.common.dao.BaseDao;
import cn.lanrinix.kx.user.bean.Rmqxx;
import cn.lanrinix.kx.user.bean.RmyhJjxx;
import cn.lanrinix.kx.user.bean.SimpleRmqxx;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class RmqxxDao extends BaseDao<Rmqxx, Integer> {
    /**
     * Set once and final, so a new DAO instance is needed to act for a different user.
     */
    private final String ocYhbm; // 当前用户编码

    /**
     * Copies summary fields from a full entity; vcSzdqmc is always set to empty text and lasttime
     * is always parsed from the string "0".
     */
    private SimpleRmqxx toSimple (Rmqxx rmqxx) {
        SimpleRmqxx simpleRmqxx = new SimpleRmqxx();
        simpleRmqxx.setOcRmqxxbm(rmqxx.getOcRmqxxbm());
        simpleRmqxx.setVcXm(rmqxx.getVcXm());
        simpleRmqxx.setOcRmyhbm(rmqxx.getOcRmyhbm());
        simpleRmqxx.setVcSjh(rmqxx.getVcSjh());
        simpleRmqxx.setnJjcs(rmqxx.getnJjcs());
        simpleRmqxx.setOcZcyhbz(rmqxx.getOcZcyhbz());
        simpleRmqxx.setOcRmgxbm(rmqxx.getOcRmgxbm());
        simpleRmqxx.setVcRmgxmc(rmqxx.getVcRmgxmc());
        simpleRmqxx.setVcSzdqmc("");
        simpleRmqxx.setOcRmlxbm(rmqxx.getOcRmlxbm());

        if (TextFormatUtils.isNullOrEmptyText(rmqxx.getVcRmgxmc())) {
            simpleRmqxx.setVcRmgxmc("待定");
        }

        simpleRmqxx.setOcSfkx(rmqxx.getOcSfkx());
        simpleRmqxx.setVcTxwjlj(rmqxx.getVcTxwjlj());
        simpleRmqxx.setLasttime(TextFormatUtils.parseLongSafe("0"));

        return simpleRmqxx;
    }

    /**
     * Index order must match the select list in listSimpleByUser: 0 oc_rmqxxbm, 1 vc_xm, 2
     * oc_rmyhbm, 3 vc_sjh, 4 n_jjcs, 5 oc_zcyhbz, 6 oc_rmgxbm, 7 vc_rmgxmc, 8 oc_szdqmc, 9
     * oc_rmlxbm, 10 oc_sfkx, 11 vc_txwjlj, 12 lasttime.
     */
    private SimpleRmqxx toSimpleFromRow (String... ss) {
        SimpleRmqxx simpleRmqxx = new SimpleRmqxx();
        simpleRmqxx.setOcRmqxxbm(ss[0]);
        simpleRmqxx.setVcXm(ss[1]);
        simpleRmqxx.setOcRmyhbm(ss[2]);
        simpleRmqxx.setVcSjh(ss[3]);
        simpleRmqxx.setnJjcs(TextFormatUtils.parseIntSafe(ss[4]));
        simpleRmqxx.setOcZcyhbz(ss[5]);
        simpleRmqxx.setOcRmgxbm(TextFormatUtils.trimOrEmpty(ss[6]));
        simpleRmqxx.setVcRmgxmc(TextFormatUtils.trimOrEmpty(ss[7]));
        simpleRmqxx.setVcSzdqmc(ss[8]);
        simpleRmqxx.setOcRmlxbm(ss[9]);
        if (TextFormatUtils.isNullOrEmptyText(simpleRmqxx.getVcRmgxmc())) {
            simpleRmqxx.setVcRmgxmc("待定");
        }
        simpleRmqxx.setOcSfkx(ss[10]);
        simpleRmqxx.setVcTxwjlj(TextFormatUtils.trimOrEmpty(ss[11]));
        // lasttime comes from a left outer join, so a record with no dm_eren rows gives no value
        // in this column.
        simpleRmqxx.setLasttime(TextFormatUtils.parseLongSafe(ss[12]));
        return simpleRmqxx;
    }

    /**
     * Writes 26 columns with 26 bound values in the same order; oc_yhbm comes from the entity
     * rather than the DAO's user, numeric fields are bound as strings via + "", and dtCsrq is
     * bound as yyyy-MM-dd text.
     */
    public void insert (Rmqxx rmqxx) throws SQLException {
        getDao().updateRaw("insert into m_rmqxx ( oc_rmqxxbm, oc_rmyhbm, oc_yhbm,   " +
                "vc_xm, vc_sjh, oc_sex, oc_rmlxbm ,  oc_rmgxbm , oc_zybm ,  oc_szdqbm , " +
                "oc_szdqmc , oc_xxdz ,  oc_xsxxmc  , oc_qq , oc_weixiid , vc_bysjh  , " +
                "dt_csrq  , vc_yzbm, n_jjcs, oc_zcyhbz, vc_txwjlj, oc_sfkx, oc_qjbs, n_zqjjl, vc_nc,oc_sznlfd )" +
                " values (? , ?,  ?, ?, ? , ?, ?, ?, ?, ? , ?, ?, ?,"
                + " ?, ? , ?, ?, ?, ?, ?, ?, ?, ?, ?, ?,? ) ",
                rmqxx.getOcRmqxxbm(), rmqxx.getOcRmyhbm(), rmqxx.getOcYhbm(),
                rmqxx.getVcXm(), rmqxx.getVcSjh(), rmqxx.getOcSex(), rmqxx.getOcRmlxbm(),
                rmqxx.getOcRmgxbm(), rmqxx.getOcZybm(), rmqxx.getOcSzdqbm(),
                rmqxx.getOcSzdqmc(), rmqxx.getOcXxdz(), rmqxx.getOcXsxxmc(),
                rmqxx.getOcQq(), rmqxx.getOcWeixiid(), rmqxx.getVcBysjh(),
                DateUtils.formatDate(rmqxx.getDtCsrq(), "yyyy-MM-dd"), rmqxx.getVcYzbm(),
                rmqxx.getnJjcs() + "", rmqxx.getOcZcyhbz(), rmqxx.getVcTxwjlj()
                , rmqxx.getOcSfkx(), rmqxx.getOcQjbs(), rmqxx.getnZqjjl() + "",
                rmqxx.getVcNc(), rmqxx.getOcSznlfd());
    }

    /**
     * Matches the phone across all users' records, not just the current user's; a SQLException is
     * printed and reported as false.
     */
    public boolean existsByPhone (String sjh) {
        try {
            Rmqxx rmqxx = getDao().queryBuilder().where().eq("vc_sjh", sjh).queryForFirst();
            if (rmqxx != null) {
                return true;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return false;
    }

    public List <SimpleRmqxx> listSimpleByUser () throws SQLException {
        // Left-joins the relation name from dm_rmgx and, for each record, the latest lasttime from
        // dm_eren, so records that match neither still appear; rows are sorted by vc_xm.
        GenericRawResults <String[]> rawResults =
                getDao().queryRaw(" select a.oc_rmqxxbm, a.vc_xm, a.oc_rmyhbm, a.vc_sjh, a.n_jjcs, " +
                        " a.oc_zcyhbz, a.oc_rmgxbm,  b.vc_rmgxmc, a.oc_szdqmc, a.oc_rmlxbm, a.oc_sfkx, a.vc_txwjlj, de.lasttime from m_rmqxx a " +
                        " left join dm_rmgx b on a.oc_rmgxbm = b.oc_rmgxbm" +
                        " left outer join (select ocrmqxxbm,max(lasttime) lasttime  from dm_eren group by ocrmqxxbm ) de on de.ocrmqxxbm = a.oc_rmqxxbm "
                        + " where oc_yhbm = ?  order by a.vc_xm", ocYhbm);
        List <SimpleRmqxx> list = new ArrayList<SimpleRmqxx>();
        for (String[] ss : rawResults.getResults()) {
            list.add(toSimpleFromRow(ss));
        }
        return list;
    }

    /**
     * Runs the given SQL as is. Columns 0 and 1 feed the DmModel constructor and an optional third
     * column goes to setOcGldm, so the select list needs at least two columns.
     */
    public List<DmModel> queryModels (String sql) throws SQLException {
        List <String[]> results = getDao().queryRaw(sql).getResults();
        List <DmModel> dmModels = new ArrayList<>();

        for (String[] result : results) {
            DmModel dmModel = new DmModel(result[0], result[1]);
            if (result.length > 2) {
                dmModel.setOcGldm(result[2]);
            }
            dmModels.add(dmModel);
        }

        return dmModels;
    }

    /**
     * 查询本账户除指定人员之外的其他人员
     */
    public List <Rmqxx> findOthersInGroup (String ocRmqxxbm) throws SQLException {
        // Always limited to relation code RMGX02 and the current user; the given record is
        // excluded only when ocRmqxxbm has text, so a null or empty argument returns every such
        // record.
        QueryBuilder <Rmqxx, Integer> queryBuilder = getDao().queryBuilder();
        Where <Rmqxx, Integer> where = queryBuilder.where();
        where.eq("oc_rmgxbm", "RMGX02");
        where.and();
        where.eq("oc_yhbm", ocYhbm);
        if (TextFormatUtils.hasText(ocRmqxxbm)) {
            where.and();
            where.ne("oc_rmqxxbm", ocRmqxxbm);
        }
        return query(queryBuilder.prepare());
    }

    public List <DmModel> listGroups () throws SQLException {
        // The third column, vc_rmlxbm, ends up in each model's ocGldm through queryModels.
        return queryModels("select oc_rmgxbm, vc_rmgxmc, vc_rmlxbm from dm_rmgx");
    }

    public List <DmModel> listTypes () throws SQLException {
        return queryModels("select oc_rmlxbm, vc_rmlxmc from dm_rmlx");
    }

    /**
     * Returns the first record of the current user with this code, or null; dtCsrq is filled by
     * parsing the stored vcCsrq text as yyyy-MM-dd.
     */
    public Rmqxx findByIdForUser (String ocRmqxxbm) throws SQLException {
        QueryBuilder <Rmqxx, Integer> queryBuilder = getDao().queryBuilder();
        Where <Rmqxx, Integer> where = queryBuilder.where();
        where.eq("oc_yhbm", ocYhbm);
        where.and();
        where.eq("oc_rmqxxbm", ocRmqxxbm);
        List <Rmqxx> rmqxxes = query(queryBuilder.prepare());
        if (rmqxxes.size() > 0) {
            Rmqxx rmqxx = rmqxxes.get(0);
            rmqxx.setDtCsrq(DateUtils.parseDate(rmqxx.getVcCsrq(), "yyyy-MM-dd"));
            return rmqxx;
        } else {
            return null;
        }
    }

    /**
     * 查询本用户的某个账户
     */
    public Rmqxx findByPhone (String phone) throws SQLException {
        // Unlike existsByPhone and saveOrUpdateByPhone, this lookup is limited to the current
        // user; if several records match, the first one returned is used.
        QueryBuilder <Rmqxx, Integer> queryBuilder = getDao().queryBuilder();
        Where <Rmqxx, Integer> where = queryBuilder.where();
        where.eq("oc_yhbm", ocYhbm);
        where.and();
        where.eq("vc_sjh", phone);

        List <Rmqxx> rmqxxes = query(queryBuilder.prepare());
        if (rmqxxes.size() > 0) {
            return rmqxxes.get(0);
        } else {
            return null;
        }
    }

    public SimpleRmqxx findSimpleById (String ocRmqxxbm) throws SQLException {
        QueryBuilder <Rmqxx, Integer> queryBuilder = getDao().queryBuilder();
        Where <Rmqxx, Integer> where = queryBuilder.where();
        where.eq("oc_yhbm", ocYhbm);
        where.and();
        where.eq("oc_rmqxxbm", ocRmqxxbm);

        List <Rmqxx> rmqxxes = query(queryBuilder.prepare());
        if (rmqxxes.size() > 0) {
            // Goes through toSimple, so vcSzdqmc is empty and lasttime is parsed from "0" instead
            // of the values listSimpleByUser provides.
            return toSimple(rmqxxes.get(0));
        } else {
            return null;
        }
    }

    public void saveOrUpdateByPhone (Rmqxx rmqxx) {
        try {
            // Matches on phone alone across all users. An existing record gets only six fields
            // copied (vcXm, ocRmqxxbm, ocZcyhbz, ocRmyhbm, ocYhbm, vcTxwjlj) and keeps every other
            // stored field.
            Rmqxx rmqxx1 = getDao().queryBuilder().where().eq("vc_sjh", rmqxx.getVcSjh()).queryForFirst();
            if (rmqxx1 != null) {
                rmqxx1.setVcXm(rmqxx.getVcXm());
                rmqxx1.setOcRmqxxbm(rmqxx.getOcRmqxxbm());
                rmqxx1.setOcZcyhbz(rmqxx.getOcZcyhbz());
                rmqxx1.setOcRmyhbm(rmqxx.getOcRmyhbm());
                rmqxx1.setOcYhbm(rmqxx.getOcYhbm());
                rmqxx1.setVcTxwjlj(rmqxx.getVcTxwjlj());
                getDao().update(rmqxx1);
            } else {
                getDao().create(rmqxx);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void updateRmqxx (Rmqxx rmqxx) throws SQLException {
        // Matches by oc_rmqxxbm only, without the current-user filter; 20 set columns plus the key
        // give 21 bound values in order, and n_jjcs, oc_sfkx, oc_qjbs, n_zqjjl and oc_yhbm are
        // left unchanged.
        getDao().updateRaw("update m_rmqxx set oc_rmlxbm = ?, oc_rmgxbm = ?, oc_zybm = ?, " +
                        "vc_sjh = ?, oc_szdqbm = ?, oc_szdqmc = ?, oc_xxdz = ?, " +
                        " oc_xsxxmc = ? , oc_qq = ?, oc_weixiid = ?, vc_bysjh = ? , " +
                        "dt_csrq = ? , vc_yzbm = ?, vc_nc = ?, oc_sex = ?,    vc_xm = ?" +
                        ",oc_zcyhbz = ?,oc_rmyhbm = ?,vc_txwjlj=?,oc_sznlfd=?  where oc_rmqxxbm = ? ",
                rmqxx.getOcRmlxbm(), rmqxx.getOcRmgxbm(), rmqxx.getOcZybm(),
                rmqxx.getVcSjh(), rmqxx.getOcSzdqbm(), rmqxx.getOcSzdqmc(),
                rmqxx.getOcXxdz(), rmqxx.getOcXsxxmc(), rmqxx.getOcQq(),
                rmqxx.getOcWeixiid(), rmqxx.getVcBysjh(),
                DateUtils.formatDate(rmqxx.getDtCsrq(), "yyyy-MM-dd"),
                rmqxx.getVcYzbm(), rmqxx.getVcNc(), rmqxx.getOcSex(), rmqxx.getVcXm()
                , rmqxx.getOcZcyhbz(), rmqxx.getOcRmyhbm(), rmqxx.getVcTxwjlj(), rmqxx.getOcSznlfd(),
                rmqxx.getOcRmqxxbm());
    }

    public void updateJjcs (RmyhJjxx rmyhJjxx) throws SQLException {
        // Takes oc_yhbm from the argument instead of the DAO's user, and updates every row that
        // shares that oc_yhbm and oc_rmyhbm.
        getDao().updateRaw("update m_rmqxx set n_jjcs = ?"
                        + " where oc_yhbm = ? and oc_rmyhbm = ?",
                rmyhJjxx.getnJjcs() + "", rmyhJjxx.getOcYhbm(),
                rmyhJjxx.getOcRmyhbm());
    }

    public RmqxxDao (Context context) {
        super(context);
        // Resolved once here and reused by every user-scoped query in this DAO.
        ocYhbm = new UserCache(context).getUserReq().getOcYhbm();
    }

    public void deleteById (String ocRmqxxbm) throws SQLException {
        // Deletes by record code for any user.
        getDao().updateRaw("delete from m_rmqxx where oc_rmqxxbm = ? ", ocRmqxxbm);
    }

    @Override
    public Dao <Rmqxx, Integer> getDao () {
        return getHelper().getDao(Rmqxx.class);
    }

    public void reassignUserCode (String oldRmyhbm, String newRmyhbm) throws SQLException {
        // Every record holding the old oc_rmyhbm, for any user, gets the new code and oc_zcyhbz
        // set to '1'.
        getDao().updateRaw("update m_rmqxx set oc_zcyhbz = '1',oc_rmyhbm = ?  "
                + "where oc_rmyhbm = ? ", newRmyhbm, oldRmyhbm);
    }

    public void updatePhotoPath (String ocRmyhbm, String vcTxwjlj) throws SQLException {
        // Applies to every record with this oc_rmyhbm, regardless of oc_yhbm.
        getDao().updateRaw("update m_rmqxx set vc_txwjlj = ? where oc_rmyhbm = ? ", vcTxwjlj, ocRmyhbm);
    }
}
