/*
 * Carries ten values as a plain bean, nine Strings and one int, each behind a getter and setter
 * that store and return the value unchanged, with no checks, trimming or conversion.
 */
package cn.lanrinix.kx.qmk.model;

public class ByjDbxxRes {
    /**
     * Kept as text rather than a Date, so whatever format arrives is stored as is and any date
     * handling is left to the caller.
     */
    private String dtCjsj;
    private String ocDbxxbm;
    private String ocPdbm;
    private String ocYhpdbm;
    private String ocZylx;
    private String vcBzxzymc;
    private String vcMc;
    private String vcPdmc;
    /**
     * A primitive int, so an object never given a value reads 0 and a caller cannot tell unset
     * from zero.
     */
    private int nSl;
    /**
     * Held as a String, unlike nSl, so any numeric use needs parsing by the caller.
     */
    private String nZzcs;

    public String getDtCjsj() {
        return dtCjsj;
    }

    public String getOcDbxxbm() {
        return ocDbxxbm;
    }

    public String getOcPdbm() {
        return ocPdbm;
    }

    public String getOcYhpdbm() {
        return ocYhpdbm;
    }

    public String getOcZylx() {
        return ocZylx;
    }

    public String getVcBzxzymc() {
        return vcBzxzymc;
    }

    public String getVcMc() {
        return vcMc;
    }

    public String getVcPdmc() {
        return vcPdmc;
    }

    public int getnSl() {
        return nSl;
    }

    public String getnZzcs() {
        return nZzcs;
    }

    public void setDtCjsj(String dtCjsj) {
        this.dtCjsj = dtCjsj;
    }

    public void setOcDbxxbm(String ocDbxxbm) {
        this.ocDbxxbm = ocDbxxbm;
    }

    public void setOcPdbm(String ocPdbm) {
        this.ocPdbm = ocPdbm;
    }

    public void setOcYhpdbm(String ocYhpdbm) {
        this.ocYhpdbm = ocYhpdbm;
    }

    public void setOcZylx(String ocZylx) {
        this.ocZylx = ocZylx;
    }

    public void setVcBzxzymc(String vcBzxzymc) {
        this.vcBzxzymc = vcBzxzymc;
    }

    public void setVcMc(String vcMc) {
        this.vcMc = vcMc;
    }

    public void setVcPdmc(String vcPdmc) {
        this.vcPdmc = vcPdmc;
    }

    public void setnSl(int nSl) {
        this.nSl = nSl;
    }

    public void setnZzcs(String nZzcs) {
        this.nZzcs = nZzcs;
    }
}
