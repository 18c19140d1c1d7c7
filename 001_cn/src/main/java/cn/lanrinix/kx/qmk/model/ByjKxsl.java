/*
 * Maps rows of m_byj_kxsl through ORMLite, but only nId and ocByjslbm carry @DatabaseField, so
 * ORMLite reads and writes only those two columns. Every other field is plain in-memory state set
 * through its setter. Most String setters trim their input and pass null through, while ocHfbz,
 * ocLx, ocYlbs and ocZzbz are stored exactly as given. No field is checked for range or format.
 */
package cn.lanrinix.kx.qmk.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

/**
 * This class corresponds to the database table m_byj_kxsl
 */
@DatabaseTable(tableName = "m_byj_kxsl")
public class ByjKxsl {

    /**
     * The annotation sets neither id nor generatedId, so ORMLite finds no id field on this class,
     * and its id-based DAO calls such as queryForId cannot be used with it. A boxed Long is used,
     * so an unset value is null.
     */
    @DatabaseField(columnName = "n_id")
    private Long nId;

    /**
     * ORMLite fills fields by reflection unless useGetSet is set, so a value loaded from the table
     * bypasses the trimming in setOcByjslbm and keeps any padding.
     */
    @DatabaseField(columnName = "oc_byjslbm")
    private String ocByjslbm;

    private String ocRmqxxbm;

    private String vcSxrxm;

    private String vcSxrsjh;

    private String ocSxryhbm;

    private String vcFxrxm;

    private String vcFxrsjh;

    private String ocFxryhbm;

    private String vcYxwjlj;

    private String ocLx;

    private String ocYlbs;

    private String vcWznr;

    private String vcBzxx;

    private String vcCjnr1;

    private String vcCjnr2;

    private String vcCjnr3;

    private String vcCjnr4;

    private String vcCjnr5;

    private String ocSsbkbm;

    private String ocHfbz;

    private String ocZzbz;

    /**
     * A mutable Date kept by reference: the getter and setter pass the same object in and out, so
     * changing it elsewhere changes this entity too.
     */
    private Date dtFsrq;

    private String ocZt;

    public Date getDtFsrq() {
        return dtFsrq;
    }

    public String getOcByjslbm() {
        return ocByjslbm;
    }

    public String getOcFxryhbm() {
        return ocFxryhbm;
    }

    public String getOcHfbz() {
        return ocHfbz;
    }

    public String getOcLx() {
        return ocLx;
    }

    public String getOcRmqxxbm() {
        return ocRmqxxbm;
    }

    public String getOcSsbkbm() {
        return ocSsbkbm;
    }

    public String getOcSxryhbm() {
        return ocSxryhbm;
    }

    public String getOcYlbs() {
        return ocYlbs;
    }

    public String getOcZt() {
        return ocZt;
    }

    public String getOcZzbz() {
        return ocZzbz;
    }

    public String getVcBzxx() {
        return vcBzxx;
    }

    public String getVcCjnr1() {
        return vcCjnr1;
    }

    public String getVcCjnr2() {
        return vcCjnr2;
    }

    public String getVcCjnr3() {
        return vcCjnr3;
    }

    public String getVcCjnr4() {
        return vcCjnr4;
    }

    public String getVcCjnr5() {
        return vcCjnr5;
    }

    public String getVcFxrsjh() {
        return vcFxrsjh;
    }

    public String getVcFxrxm() {
        return vcFxrxm;
    }

    public String getVcSxrsjh() {
        return vcSxrsjh;
    }

    public String getVcSxrxm() {
        return vcSxrxm;
    }

    public String getVcWznr() {
        return vcWznr;
    }

    public String getVcYxwjlj() {
        return vcYxwjlj;
    }

    public Long getnId() {
        return nId;
    }

    public void setDtFsrq(Date dtFsrq) {
        this.dtFsrq = dtFsrq;
    }

    public void setOcByjslbm(String ocByjslbm) {
        // Example: " K1 " is stored as "K1" and null stays null. String.trim strips only
        // characters up to U+0020, so other kinds of blank survive.
        this.ocByjslbm = ocByjslbm == null ? null : ocByjslbm.trim();
    }

    public void setOcFxryhbm(String ocFxryhbm) {
        this.ocFxryhbm = ocFxryhbm == null ? null : ocFxryhbm.trim();
    }

    public void setOcHfbz(String ocHfbz) {
        // Stored untrimmed, unlike most String setters here, so a padded value keeps its spaces.
        this.ocHfbz = ocHfbz;
    }

    public void setOcLx(String ocLx) {
        this.ocLx = ocLx;
    }

    public void setOcRmqxxbm(String ocRmqxxbm) {
        this.ocRmqxxbm = ocRmqxxbm == null ? null : ocRmqxxbm.trim();
    }

    public void setOcSsbkbm(String ocSsbkbm) {
        this.ocSsbkbm = ocSsbkbm == null ? null : ocSsbkbm.trim();
    }

    public void setOcSxryhbm(String ocSxryhbm) {
        this.ocSxryhbm = ocSxryhbm == null ? null : ocSxryhbm.trim();
    }

    public void setOcYlbs(String ocYlbs) {
        this.ocYlbs = ocYlbs;
    }

    public void setOcZt(String ocZt) {
        // Trimming turns an all-blank status such as "   " into "", not null.
        this.ocZt = ocZt == null ? null : ocZt.trim();
    }

    public void setOcZzbz(String ocZzbz) {
        this.ocZzbz = ocZzbz;
    }

    public void setVcBzxx(String vcBzxx) {
        // trim also strips leading and trailing line breaks from this free text, though breaks
        // inside it stay.
        this.vcBzxx = vcBzxx == null ? null : vcBzxx.trim();
    }

    public void setVcCjnr1(String vcCjnr1) {
        this.vcCjnr1 = vcCjnr1 == null ? null : vcCjnr1.trim();
    }

    public void setVcCjnr2(String vcCjnr2) {
        this.vcCjnr2 = vcCjnr2 == null ? null : vcCjnr2.trim();
    }

    public void setVcCjnr3(String vcCjnr3) {
        this.vcCjnr3 = vcCjnr3 == null ? null : vcCjnr3.trim();
    }

    public void setVcCjnr4(String vcCjnr4) {
        this.vcCjnr4 = vcCjnr4 == null ? null : vcCjnr4.trim();
    }

    public void setVcCjnr5(String vcCjnr5) {
        this.vcCjnr5 = vcCjnr5 == null ? null : vcCjnr5.trim();
    }

    public void setVcFxrsjh(String vcFxrsjh) {
        this.vcFxrsjh = vcFxrsjh == null ? null : vcFxrsjh.trim();
    }

    public void setVcFxrxm(String vcFxrxm) {
        this.vcFxrxm = vcFxrxm == null ? null : vcFxrxm.trim();
    }

    public void setVcSxrsjh(String vcSxrsjh) {
        this.vcSxrsjh = vcSxrsjh == null ? null : vcSxrsjh.trim();
    }

    public void setVcSxrxm(String vcSxrxm) {
        this.vcSxrxm = vcSxrxm == null ? null : vcSxrxm.trim();
    }

    public void setVcWznr(String vcWznr) {
        this.vcWznr = vcWznr == null ? null : vcWznr.trim();
    }

    public void setVcYxwjlj(String vcYxwjlj) {
        this.vcYxwjlj = vcYxwjlj == null ? null : vcYxwjlj.trim();
    }

    public void setnId(Long nId) {
        this.nId = nId;
    }
}
