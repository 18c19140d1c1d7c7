/*
 * Mutable holder of ten string properties with plain getters and setters. Nothing here converts,
 * checks or links them, and each stays null until its setter runs.
 */
package cn.lanrinix.kx.mychannel.bean;

public class KaxinImageUploadResultBean {
    private String ocYhpdbm;
    private String ocKxslbm;
    private String ocFdyybs;
    /**
     * vcYxwjlj and vcYxwjljSrc are separate fields, and no code copies one into the other, so
     * setting one leaves the other unchanged.
     */
    private String vcYxwjlj;
    private String vcYxwjljSrc;
    private String vcYxwjwh;
    private String vcYywjlj;
    /**
     * Held as a String like every other field here, so any test on it must compare text and allow
     * for null.
     */
    private String xgcgbz;
    private String vcOrder;
    /**
     * Stored as given; no format is checked on set or get.
     */
    private String dtFsrq;

    public String getDtFsrq() {
        return dtFsrq;
    }

    public String getOcFdyybs() {
        return ocFdyybs;
    }

    public String getOcKxslbm() {
        return ocKxslbm;
    }

    public String getOcYhpdbm() {
        return ocYhpdbm;
    }

    public String getVcOrder() {
        return vcOrder;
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

    public String getXgcgbz() {
        return xgcgbz;
    }

    public void setDtFsrq(String dtFsrq) {
        this.dtFsrq = dtFsrq;
    }

    public void setOcFdyybs(String ocFdyybs) {
        this.ocFdyybs = ocFdyybs;
    }

    public void setOcKxslbm(String ocKxslbm) {
        this.ocKxslbm = ocKxslbm;
    }

    public void setOcYhpdbm(String ocYhpdbm) {
        this.ocYhpdbm = ocYhpdbm;
    }

    public void setVcOrder(String vcOrder) {
        this.vcOrder = vcOrder;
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

    public void setXgcgbz(String xgcgbz) {
        this.xgcgbz = xgcgbz;
    }
}
