/*
 * Holds one record's codes, names, a file path, text content, two dates and a boxed Long nId.
 * Everything is set and read through plain accessor pairs with no checks.
 */
package cn.lanrinix.kx.mychannel.bean;

import java.util.Date;

public class SyzpdxxDyRes {
    /**
     * nId is a boxed Long, so it is null until set, and unboxing it into a long at that point
     * throws NullPointerException.
     */
    private Long nId;
    private String ocSyzpdbm;
    private String ocFxryhbm;
    private String ocDyslbm;
    private String vcFxrxm;
    private String vcTxwjlj;
    /**
     * dtCzrq and dtFsrq are mutable java.util.Date objects whose getters return the stored
     * reference. Changing a returned Date therefore changes this bean as well.
     */
    private Date dtCzrq;
    private String ocCzy;
    private Date dtFsrq;
    private String vcWznr;
    /**
     * ocYxbz is a free String; nothing here limits it to particular codes, and it is null until
     * set.
     */
    private String ocYxbz;

    public Date getDtCzrq() {
        return dtCzrq;
    }

    public Date getDtFsrq() {
        return dtFsrq;
    }

    public String getOcCzy() {
        return ocCzy;
    }

    public String getOcDyslbm() {
        return ocDyslbm;
    }

    public String getOcFxryhbm() {
        return ocFxryhbm;
    }

    public String getOcSyzpdbm() {
        return ocSyzpdbm;
    }

    public String getOcYxbz() {
        return ocYxbz;
    }

    public String getVcFxrxm() {
        return vcFxrxm;
    }

    public String getVcTxwjlj() {
        return vcTxwjlj;
    }

    public String getVcWznr() {
        return vcWznr;
    }

    public Long getnId() {
        return nId;
    }

    public void setDtCzrq(Date dtCzrq) {
        this.dtCzrq = dtCzrq;
    }

    public void setDtFsrq(Date dtFsrq) {
        this.dtFsrq = dtFsrq;
    }

    public void setOcCzy(String ocCzy) {
        this.ocCzy = ocCzy;
    }

    public void setOcDyslbm(String ocDyslbm) {
        this.ocDyslbm = ocDyslbm;
    }

    public void setOcFxryhbm(String ocFxryhbm) {
        this.ocFxryhbm = ocFxryhbm;
    }

    public void setOcSyzpdbm(String ocSyzpdbm) {
        this.ocSyzpdbm = ocSyzpdbm;
    }

    public void setOcYxbz(String ocYxbz) {
        this.ocYxbz = ocYxbz;
    }

    public void setVcFxrxm(String vcFxrxm) {
        this.vcFxrxm = vcFxrxm;
    }

    public void setVcTxwjlj(String vcTxwjlj) {
        this.vcTxwjlj = vcTxwjlj;
    }

    public void setVcWznr(String vcWznr) {
        this.vcWznr = vcWznr;
    }

    public void setnId(Long nId) {
        this.nId = nId;
    }
}
