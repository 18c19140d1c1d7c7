/*
 * Holds one record of the kind marked by kaxinType 1, adding its own fields to those of
 * BaseByjRes. Most fields carry a bare @DatabaseField so ORMLite can persist them, while
 * vcYxwjljSrc, kaxinType and vcKtrq are unannotated and live only in memory. Some fields start
 * with defaults that setters replace: ocZjfkbz starts as "", kaxinType as 1 and ocLx as "01".
 * equals matches records by ocByjslbm, and createByjFkxxRes builds a ByjFkxxRes from a subset of
 * these fields.
 */
package cn.lanrinix.kx.qmk.model;

import com.j256.ormlite.field.DatabaseField;

public class ByjSkxxRes extends BaseByjRes {

    private static final long serialVersionUID = 1L;

    @DatabaseField
    private String ocFzbm;
    @DatabaseField
    private String ocFxryhbm;
    @DatabaseField
    private String ocZzbz;
    @DatabaseField
    private String ocSyzpdslbm;
    @DatabaseField
    private String nKxytxzfy;
    @DatabaseField
    private String ocHdbz;
    @DatabaseField
    private String ocYdbz;
    @DatabaseField
    private String ocFdyybs;

    @DatabaseField
    private String ocKxytxzbs;

    @DatabaseField
    private String vcFkwt;

    @DatabaseField
    private String vcFkwtda;


    /**
     * A primitive int, so an object never given a count reads 0.
     */
    @DatabaseField
    private int nYdsl;

    @DatabaseField
    private String vcSxrxm;
    @DatabaseField
    private String ocSxryhbm;
    @DatabaseField
    private String vcSxrTxwjlj;
    @DatabaseField
    private String vcYxwjlj;

    /**
     * Not annotated, so the value is never persisted, and createByjFkxxRes does not copy it
     * either.
     */
    private String vcYxwjljSrc;

    @DatabaseField
    private String vcYywjlj;

    @DatabaseField
    private String vcFxrxm;
    @DatabaseField
    private String vcFxrsjh;
    @DatabaseField
    private String ocSsbkbm;
    @DatabaseField
    private String ocHfbz;
    @DatabaseField
    private String ocFdckbz;
    @DatabaseField
    private String vcSykxzcs;
    /**
     * Starts as an empty string rather than null, so a freshly built object reports "" until the
     * setter is called.
     */
    @DatabaseField
    private String ocZjfkbz = "";

    public String getOcZjfkbz() {
        return ocZjfkbz;
    }

    public void setOcZjfkbz(String ocZjfkbz) {
        this.ocZjfkbz = ocZjfkbz;
    }

    /**
     * Not annotated, so it is never stored. ORMLite builds objects through the no-arg constructor,
     * so a loaded object gets 1 from this initializer.
     */
    private int kaxinType=1;//收卡信类型1（1 收审/2 发审）
    @DatabaseField
    private String ztpdFlag;
    @DatabaseField
    private String sjkfbz;
    /**
     * A long rather than a Date, so it is stored as a plain number, and an unset value reads 0.
     */
    @DatabaseField
    private long  dtLocalSaveDate;
    @DatabaseField
    private String vcYxwjwh;
    /**
     * Defaults to "01" for a new object. createByjFkxxRes and ByjFkxxRes.createByjSkxxRes both
     * copy it, so a null set here travels along.
     */
    @DatabaseField
    private String ocLx = "01";
    /**
     * Unannotated, so it exists only in memory and is not copied by createByjFkxxRes.
     */
    private String vcKtrq;

    /**
     * Compares only ocByjslbm. Passing null or a non-ByjSkxxRes returns false, and two null
     * ocByjslbm values count as equal. hashCode is not overridden, so hash-based collections may
     * not pair up equal objects.
     */
    public boolean equals(Object o) {
        if (!(o instanceof ByjSkxxRes)) return false;
        ByjSkxxRes entity = (ByjSkxxRes) o;
        // Example: "B7" on both sides gives true, while "B7" here and null on the other side gives
        // false.
        return this.ocByjslbm == null ? entity.getOcByjslbm() == null : this.ocByjslbm.equals(entity.getOcByjslbm());
    }

    public long getDtLocalSaveDate() {
        return dtLocalSaveDate;
    }

    public int getKaxinType() {
        return kaxinType;
    }

    public String getOcFdckbz() {
        return ocFdckbz;
    }

    public String getOcFdyybs() {
        return ocFdyybs;
    }

    public String getOcFxryhbm() {
        return ocFxryhbm;
    }

    public String getOcFzbm() {
        return ocFzbm;
    }

    public String getOcHdbz() {
        return ocHdbz;
    }

    public String getOcHfbz() {
        return ocHfbz;
    }

    public String getOcKxytxzbs() {
        return ocKxytxzbs;
    }

    public String getOcLx() {
        return ocLx;
    }

    public String getOcSsbkbm() {
        return ocSsbkbm;
    }

    public String getOcSxryhbm() {
        return ocSxryhbm;
    }

    public String getOcSyzpdslbm() {
        return ocSyzpdslbm;
    }

    public String getOcYdbz() {
        return ocYdbz;
    }

    public String getOcZzbz() {
        return ocZzbz;
    }

    public String getSjkfbz() {
        return sjkfbz;
    }

    public String getVcFkwt() {
        return vcFkwt;
    }

    public String getVcFkwtda() {
        return vcFkwtda;
    }

    public String getVcFxrsjh() {
        return vcFxrsjh;
    }

    public String getVcFxrxm() {
        return vcFxrxm;
    }

    public String getVcKtrq() {
        return vcKtrq;
    }

    public String getVcSxrTxwjlj() {
        return vcSxrTxwjlj;
    }

    public String getVcSxrxm() {
        return vcSxrxm;
    }

    public String getVcSykxzcs() {
        return vcSykxzcs;
    }

    public String getVcYxwjlj() {
        return vcYxwjlj;
    }

    public String getVcYxwjljSrc() {
        return vcYxwjljSrc;
    }

    public String getVcYxwjwh() {
        return vcYxwjwh;
    }

    public String getVcYywjlj() {
        return vcYywjlj;
    }

    public String getZtpdFlag() {
        return ztpdFlag;
    }

    public String getnKxytxzfy() {
        return nKxytxzfy;
    }

    public int getnYdsl() {
        return nYdsl;
    }

    public void setDtLocalSaveDate(long dtLocalSaveDate) {
        this.dtLocalSaveDate = dtLocalSaveDate;
    }

    public void setKaxinType(int kaxinType) {
        this.kaxinType = kaxinType;
    }

    public void setOcFdckbz(String ocFdckbz) {
        this.ocFdckbz = ocFdckbz;
    }

    public void setOcFdyybs(String ocFdyybs) {
        this.ocFdyybs = ocFdyybs;
    }

    public void setOcFxryhbm(String ocFxryhbm) {
        this.ocFxryhbm = ocFxryhbm;
    }

    public void setOcFzbm(String ocFzbm) {
        this.ocFzbm = ocFzbm;
    }

    public void setOcHdbz(String ocHdbz) {
        this.ocHdbz = ocHdbz;
    }

    public void setOcHfbz(String ocHfbz) {
        this.ocHfbz = ocHfbz;
    }

    public void setOcKxytxzbs(String ocKxytxzbs) {
        this.ocKxytxzbs = ocKxytxzbs;
    }

    public void setOcLx(String ocLx) {
        this.ocLx = ocLx;
    }

    public void setOcSsbkbm(String ocSsbkbm) {
        this.ocSsbkbm = ocSsbkbm;
    }

    public void setOcSxryhbm(String ocSxryhbm) {
        this.ocSxryhbm = ocSxryhbm;
    }

    public void setOcSyzpdslbm(String ocSyzpdslbm) {
        this.ocSyzpdslbm = ocSyzpdslbm;
    }

    public void setOcYdbz(String ocYdbz) {
        this.ocYdbz = ocYdbz;
    }

    public void setOcZzbz(String ocZzbz) {
        this.ocZzbz = ocZzbz;
    }

    public void setSjkfbz(String sjkfbz) {
        this.sjkfbz = sjkfbz;
    }

    public void setVcFkwt(String vcFkwt) {
        this.vcFkwt = vcFkwt;
    }

    public void setVcFkwtda(String vcFkwtda) {
        this.vcFkwtda = vcFkwtda;
    }

    public void setVcFxrsjh(String vcFxrsjh) {
        this.vcFxrsjh = vcFxrsjh;
    }

    public void setVcFxrxm(String vcFxrxm) {
        this.vcFxrxm = vcFxrxm;
    }

    public void setVcKtrq(String vcKtrq) {
        this.vcKtrq = vcKtrq;
    }

    public void setVcSxrTxwjlj(String vcSxrTxwjlj) {
        this.vcSxrTxwjlj = vcSxrTxwjlj;
    }

    public void setVcSxrxm(String vcSxrxm) {
        this.vcSxrxm = vcSxrxm;
    }

    public void setVcSykxzcs(String vcSykxzcs) {
        this.vcSykxzcs = vcSykxzcs;
    }

    public void setVcYxwjlj(String vcYxwjlj) {
        this.vcYxwjlj = vcYxwjlj;
    }

    public void setVcYxwjljSrc(String vcYxwjljSrc) {
        this.vcYxwjljSrc = vcYxwjljSrc;
    }

    public void setVcYxwjwh(String vcYxwjwh) {
        this.vcYxwjwh = vcYxwjwh;
    }

    public void setVcYywjlj(String vcYywjlj) {
        this.vcYywjlj = vcYywjlj;
    }

    public void setZtpdFlag(String ztpdFlag) {
        this.ztpdFlag = ztpdFlag;
    }

    public void setnKxytxzfy(String nKxytxzfy) {
        this.nKxytxzfy = nKxytxzfy;
    }

    public void setnYdsl(int nYdsl) {
        this.nYdsl = nYdsl;
    }

    /**
     * The parameter shadows the class name, so ByjSkxxRes.getX() below reads the passed instance.
     * A null argument throws NullPointerException at the first getter.
     */
    public static ByjFkxxRes createByjFkxxRes(ByjSkxxRes ByjSkxxRes){
        // A new ByjFkxxRes starts with kaxinType 2, and nothing below changes it, so the result is
        // always of type 2.
        ByjFkxxRes fkxxRes = new ByjFkxxRes();
        fkxxRes.setVcSxrxm(ByjSkxxRes.getVcSxrxm());
        fkxxRes.setOcSxryhbm(ByjSkxxRes.getOcSxryhbm());
        fkxxRes.setOcByjslbm(ByjSkxxRes.getOcByjslbm());
        fkxxRes.setVcWznr(ByjSkxxRes.getVcWznr());
        fkxxRes.setVcBzxx(ByjSkxxRes.getVcBzxx());
        fkxxRes.setVcCjnr1(ByjSkxxRes.getVcCjnr1());
        fkxxRes.setVcCjnr2(ByjSkxxRes.getVcCjnr2());
        fkxxRes.setVcCjnr3(ByjSkxxRes.getVcCjnr3());
        fkxxRes.setVcCjnr4(ByjSkxxRes.getVcCjnr4());
        fkxxRes.setVcCjnr5(ByjSkxxRes.getVcCjnr5());
        fkxxRes.setDtFsrq(ByjSkxxRes.getDtFsrq());
        fkxxRes.setnTpxgcs(ByjSkxxRes.getnTpxgcs());
        fkxxRes.setVcYxwjlj(ByjSkxxRes.getVcYxwjlj());
        fkxxRes.setVcOrder(ByjSkxxRes.getVcOrder());
        fkxxRes.setOcZt(ByjSkxxRes.getOcZt());
        fkxxRes.setVcSxrxm(ByjSkxxRes.getVcSxrxm());
        // The source's vcSxrTxwjlj fills the result's vcTxwjlj. Converting back with
        // ByjFkxxRes.createByjSkxxRes puts that value in vcTxwjlj of the new ByjSkxxRes, not in
        // vcSxrTxwjlj.
        fkxxRes.setVcTxwjlj(ByjSkxxRes.getVcSxrTxwjlj());
        fkxxRes.setVcYywjlj(ByjSkxxRes.getVcYywjlj());
        fkxxRes.setOcFdyybs(ByjSkxxRes.getOcFdyybs());
        fkxxRes.setVcYxwjwh(ByjSkxxRes.getVcYxwjwh());
        fkxxRes.setUserCode(ByjSkxxRes.getUserCode());
        fkxxRes.setVcHbbt(ByjSkxxRes.getVcHbbt());
        fkxxRes.setOcHblx(ByjSkxxRes.getOcHblx());
        fkxxRes.setOcLx(ByjSkxxRes.getOcLx());
        return fkxxRes;
    }

}
