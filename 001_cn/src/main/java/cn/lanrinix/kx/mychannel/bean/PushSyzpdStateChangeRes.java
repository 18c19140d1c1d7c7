/*
 * Holds three string codes through plain accessor pairs with no validation, so each field stays
 * null until its setter is called.
 */
package cn.lanrinix.kx.mychannel.bean;

public class PushSyzpdStateChangeRes {
    private String ocSypdbm;
    private String ocYhpdbm;
    private String ocZt;

    public String getOcSypdbm() {
        return ocSypdbm;
    }

    public String getOcYhpdbm() {
        return ocYhpdbm;
    }

    public String getOcZt() {
        return ocZt;
    }

    public void setOcSypdbm(String ocSypdbm) {
        this.ocSypdbm = ocSypdbm;
    }

    public void setOcYhpdbm(String ocYhpdbm) {
        this.ocYhpdbm = ocYhpdbm;
    }

    public void setOcZt(String ocZt) {
        this.ocZt = ocZt;
    }
}
