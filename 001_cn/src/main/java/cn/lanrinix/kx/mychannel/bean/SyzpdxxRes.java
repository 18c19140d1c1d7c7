/*
 * Holds one record: codes, a name, start and end dates, several int counts, two string-typed
 * values and many single-string fields. Every member is reached through a plain accessor pair. No
 * accessor derives or checks anything, so any relation between fields is not enforced here, for
 * example that dtKssj comes before dtJssj.
 */
package cn.lanrinix.kx.mychannel.bean;

import java.util.Date;

public class SyzpdxxRes {
    private String ocPdbm;
    private String vcPdmc;
    /**
     * dtKssj and dtJssj are separate mutable Date references returned as stored; nothing here
     * checks that one precedes the other.
     */
    private Date dtKssj;
    private Date dtJssj;
    /**
     * Primitive int fields such as these, nYdsj and nBbh default to 0 when never set. To callers,
     * a missing value and a real 0 therefore look the same.
     */
    private int nCysl;
    private int nCyrs;
    /**
     * nFy and nFymin are Strings, unlike the int fields, so callers must parse them before any
     * arithmetic. Compared as text, "10" sorts before "9" because '1' is less than '9'.
     */
    private String nFy;
    private String nFymin;
    /**
     * The oc-prefixed fields from here on each hold one string code with no validation or default,
     * so each is null until its setter runs.
     */
    private String ocFyffbz;
    private int nYdsj;
    private String ocYdlx;
    private String ocJrbz;
    private String vcPdmsxx;
    private String vcPdtbwjlj;
    private String ocPdcjbm;
    private String vcNrzt;
    private int nBbh;
    private String ocZt;
    private String ocDjbz;
    private String ocJlwdbz;
    private String ocQjrskbz;
    /**
     * ocYhpdbm is independent of ocPdbm: setting one never changes the other.
     */
    private String ocYhpdbm;
    private String ocFkdmbz;

    public Date getDtJssj() {
        return dtJssj;
    }

    public Date getDtKssj() {
        return dtKssj;
    }

    public String getOcDjbz() {
        return ocDjbz;
    }

    public String getOcFkdmbz() {
        return ocFkdmbz;
    }

    public String getOcFyffbz() {
        return ocFyffbz;
    }

    public String getOcJlwdbz() {
        return ocJlwdbz;
    }

    public String getOcJrbz() {
        return ocJrbz;
    }

    public String getOcPdbm() {
        return ocPdbm;
    }

    public String getOcPdcjbm() {
        return ocPdcjbm;
    }

    public String getOcQjrskbz() {
        return ocQjrskbz;
    }

    public String getOcYdlx() {
        return ocYdlx;
    }

    public String getOcYhpdbm() {
        return ocYhpdbm;
    }

    public String getOcZt() {
        return ocZt;
    }

    public String getVcNrzt() {
        return vcNrzt;
    }

    public String getVcPdmc() {
        return vcPdmc;
    }

    public String getVcPdmsxx() {
        return vcPdmsxx;
    }

    public String getVcPdtbwjlj() {
        return vcPdtbwjlj;
    }

    public int getnBbh() {
        return nBbh;
    }

    public int getnCyrs() {
        return nCyrs;
    }

    public int getnCysl() {
        return nCysl;
    }

    public String getnFy() {
        return nFy;
    }

    public String getnFymin() {
        return nFymin;
    }

    public int getnYdsj() {
        return nYdsj;
    }

    public void setDtJssj(Date dtJssj) {
        this.dtJssj = dtJssj;
    }

    public void setDtKssj(Date dtKssj) {
        this.dtKssj = dtKssj;
    }

    public void setOcDjbz(String ocDjbz) {
        this.ocDjbz = ocDjbz;
    }

    public void setOcFkdmbz(String ocFkdmbz) {
        this.ocFkdmbz = ocFkdmbz;
    }

    public void setOcFyffbz(String ocFyffbz) {
        this.ocFyffbz = ocFyffbz;
    }

    public void setOcJlwdbz(String ocJlwdbz) {
        this.ocJlwdbz = ocJlwdbz;
    }

    public void setOcJrbz(String ocJrbz) {
        this.ocJrbz = ocJrbz;
    }

    public void setOcPdbm(String ocPdbm) {
        this.ocPdbm = ocPdbm;
    }

    public void setOcPdcjbm(String ocPdcjbm) {
        this.ocPdcjbm = ocPdcjbm;
    }

    public void setOcQjrskbz(String ocQjrskbz) {
        this.ocQjrskbz = ocQjrskbz;
    }

    public void setOcYdlx(String ocYdlx) {
        this.ocYdlx = ocYdlx;
    }

    public void setOcYhpdbm(String ocYhpdbm) {
        this.ocYhpdbm = ocYhpdbm;
    }

    public void setOcZt(String ocZt) {
        this.ocZt = ocZt;
    }

    public void setVcNrzt(String vcNrzt) {
        this.vcNrzt = vcNrzt;
    }

    public void setVcPdmc(String vcPdmc) {
        this.vcPdmc = vcPdmc;
    }

    public void setVcPdmsxx(String vcPdmsxx) {
        this.vcPdmsxx = vcPdmsxx;
    }

    public void setVcPdtbwjlj(String vcPdtbwjlj) {
        this.vcPdtbwjlj = vcPdtbwjlj;
    }

    public void setnBbh(int nBbh) {
        this.nBbh = nBbh;
    }

    public void setnCyrs(int nCyrs) {
        this.nCyrs = nCyrs;
    }

    public void setnCysl(int nCysl) {
        this.nCysl = nCysl;
    }

    public void setnFy(String nFy) {
        this.nFy = nFy;
    }

    public void setnFymin(String nFymin) {
        this.nFymin = nFymin;
    }

    public void setnYdsj(int nYdsj) {
        this.nYdsj = nYdsj;
    }
}
