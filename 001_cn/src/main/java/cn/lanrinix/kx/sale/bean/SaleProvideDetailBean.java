/*
 * Mutable holder for one record of eight strings and two ints. Each field has a plain getter and
 * setter with no checking or conversion, so whatever a caller sets is exactly what a later caller
 * reads.
 */
package cn.lanrinix.kx.sale.bean;

public class SaleProvideDetailBean {
    /**
     * Kept as a String rather than a date type, so its format is whatever the producer supplies,
     * and it is not parsed here.
     */
    private String dtFfsj;
    private String ocFxhbbm;
    private String ocFxlx;
    private String ocZt;
    private String vcFxbj;
    private String vcFxlx;
    private String vcHdmc;
    private String vcYxq;
    /**
     * Both int fields start at 0 and every string starts at null until set, so a reader cannot
     * tell an unset count from a real zero.
     */
    private int nDlqsl;
    private int nHbsl;

    public String getDtFfsj() {
        return dtFfsj;
    }

    public String getOcFxhbbm() {
        return ocFxhbbm;
    }

    public String getOcFxlx() {
        return ocFxlx;
    }

    public String getOcZt() {
        return ocZt;
    }

    public String getVcFxbj() {
        return vcFxbj;
    }

    public String getVcFxlx() {
        return vcFxlx;
    }

    public String getVcHdmc() {
        return vcHdmc;
    }

    public String getVcYxq() {
        return vcYxq;
    }

    public int getnDlqsl() {
        return nDlqsl;
    }

    public int getnHbsl() {
        return nHbsl;
    }

    public void setDtFfsj(String dtFfsj) {
        this.dtFfsj = dtFfsj;
    }

    public void setOcFxhbbm(String ocFxhbbm) {
        this.ocFxhbbm = ocFxhbbm;
    }

    public void setOcFxlx(String ocFxlx) {
        this.ocFxlx = ocFxlx;
    }

    public void setOcZt(String ocZt) {
        this.ocZt = ocZt;
    }

    public void setVcFxbj(String vcFxbj) {
        this.vcFxbj = vcFxbj;
    }

    public void setVcFxlx(String vcFxlx) {
        this.vcFxlx = vcFxlx;
    }

    public void setVcHdmc(String vcHdmc) {
        this.vcHdmc = vcHdmc;
    }

    public void setVcYxq(String vcYxq) {
        this.vcYxq = vcYxq;
    }

    /**
     * Accepts any int, including negative values; there is no range check between this setter and
     * getnDlqsl.
     */
    public void setnDlqsl(int nDlqsl) {
        this.nDlqsl = nDlqsl;
    }

    public void setnHbsl(int nHbsl) {
        this.nHbsl = nHbsl;
    }
}
