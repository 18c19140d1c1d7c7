/*
 * Holds three string properties behind plain getters and setters; none has a default, so each
 * reads as null until it is set.
 */
package cn.lanrinix.kx.mychannel.bean;

public class GrxxNrRes {
    private String zdbm;
    private String xgbz;
    private String zdmc;

    public String getXgbz() {
        return xgbz;
    }

    public String getZdbm() {
        return zdbm;
    }

    public String getZdmc() {
        return zdmc;
    }

    public void setXgbz(String xgbz) {
        this.xgbz = xgbz;
    }

    public void setZdbm(String zdbm) {
        this.zdbm = zdbm;
    }

    public void setZdmc(String zdmc) {
        this.zdmc = zdmc;
    }
}
