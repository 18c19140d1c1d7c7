/*
 * Mutable holder of fifteen properties: thirteen strings and two ints. Getters and setters pass
 * values through unchanged. Nothing here relates the fields to one another, parses any of the
 * strings, or keeps the two int counts consistent.
 */
package cn.lanrinix.kx.mychannel.bean;

public class HongbaoDetailBean {
    private String ocHbpzbm;
    private String ocZt;
    private String vcYlqje;
    private String vcYhlqje;
    private String ocYhbm;
    private String vcYxq;
    private String vcZje;
    private String vcHbmsxx;
    /**
     * Stored as a plain String; no format is checked when it is set.
     */
    private String dtYxrq;
    private String ocHblx;
    private String vcHbmc;
    /**
     * The two int fields default to 0 rather than null, so an unset count cannot be told apart
     * from a real zero.
     */
    private int nHbsl;
    /**
     * No check ties nYlqsl to nHbsl or rejects negative values; the setters store whatever int
     * they receive.
     */
    private int nYlqsl;
    private String ocShopbm;
    /**
     * Like the other string fields, this stays null until it is set; only the two int fields have
     * a non-null default.
     */
    private String vcLwsj;

    public String getDtYxrq() {
        return dtYxrq;
    }

    public String getOcHblx() {
        return ocHblx;
    }

    public String getOcHbpzbm() {
        return ocHbpzbm;
    }

    public String getOcShopbm() {
        return ocShopbm;
    }

    public String getOcYhbm() {
        return ocYhbm;
    }

    public String getOcZt() {
        return ocZt;
    }

    public String getVcHbmc() {
        return vcHbmc;
    }

    public String getVcHbmsxx() {
        return vcHbmsxx;
    }

    public String getVcLwsj() {
        return vcLwsj;
    }

    public String getVcYhlqje() {
        return vcYhlqje;
    }

    public String getVcYlqje() {
        return vcYlqje;
    }

    public String getVcYxq() {
        return vcYxq;
    }

    public String getVcZje() {
        return vcZje;
    }

    public int getnHbsl() {
        return nHbsl;
    }

    public int getnYlqsl() {
        return nYlqsl;
    }

    public void setDtYxrq(String dtYxrq) {
        this.dtYxrq = dtYxrq;
    }

    public void setOcHblx(String ocHblx) {
        this.ocHblx = ocHblx;
    }

    public void setOcHbpzbm(String ocHbpzbm) {
        this.ocHbpzbm = ocHbpzbm;
    }

    public void setOcShopbm(String ocShopbm) {
        this.ocShopbm = ocShopbm;
    }

    public void setOcYhbm(String ocYhbm) {
        this.ocYhbm = ocYhbm;
    }

    public void setOcZt(String ocZt) {
        this.ocZt = ocZt;
    }

    public void setVcHbmc(String vcHbmc) {
        this.vcHbmc = vcHbmc;
    }

    public void setVcHbmsxx(String vcHbmsxx) {
        this.vcHbmsxx = vcHbmsxx;
    }

    public void setVcLwsj(String vcLwsj) {
        this.vcLwsj = vcLwsj;
    }

    public void setVcYhlqje(String vcYhlqje) {
        this.vcYhlqje = vcYhlqje;
    }

    public void setVcYlqje(String vcYlqje) {
        this.vcYlqje = vcYlqje;
    }

    public void setVcYxq(String vcYxq) {
        this.vcYxq = vcYxq;
    }

    public void setVcZje(String vcZje) {
        this.vcZje = vcZje;
    }

    public void setnHbsl(int nHbsl) {
        this.nHbsl = nHbsl;
    }

    public void setnYlqsl(int nYlqsl) {
        this.nYlqsl = nYlqsl;
    }
}
