/*
 * Holds one record's code, name, description and file-path strings, along with counts and dates.
 * Each field sits behind a plain accessor pair with no derived values or checks.
 */
package cn.lanrinix.kx.mychannel.bean;

import java.util.Date;

public class SypdxxRes {
    private String ocSypdbm;
    private String vcPdmc;
    /**
     * dtYxrq is kept as a String, while dtSqrq below is a java.util.Date, so the two dates need
     * different handling. nZfy is also a String rather than a number.
     */
    private String dtYxrq;
    private String nZfy;
    /**
     * These boxed Integer fields are null when never set. Unboxing one, as in int n = getnYxq(),
     * then throws NullPointerException.
     */
    private Integer nZdzpdsl;
    private Integer nYxq;
    private Integer nZdkxsl;
    private Date dtSqrq;
    private String vcPdtbwjlj;
    private String vcPdmsxx;
    private String ocZt;
    /**
     * Unlike the Integer fields above, nSyts is a primitive int, so an unset value reads as 0
     * rather than null.
     */
    private int nSyts;



    public Date getDtSqrq() {
        return dtSqrq;
    }

    public String getDtYxrq() {
        return dtYxrq;
    }

    public String getOcSypdbm() {
        return ocSypdbm;
    }

    public String getOcZt() {
        return ocZt;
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

    public int getnSyts() {
        return nSyts;
    }

    public Integer getnYxq() {
        return nYxq;
    }

    public Integer getnZdkxsl() {
        return nZdkxsl;
    }

    public Integer getnZdzpdsl() {
        return nZdzpdsl;
    }

    public String getnZfy() {
        return nZfy;
    }

    public void setDtSqrq(Date dtSqrq) {
        this.dtSqrq = dtSqrq;
    }

    public void setDtYxrq(String dtYxrq) {
        this.dtYxrq = dtYxrq;
    }

    public void setOcSypdbm(String ocSypdbm) {
        this.ocSypdbm = ocSypdbm;
    }

    public void setOcZt(String ocZt) {
        this.ocZt = ocZt;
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

    public void setnSyts(int nSyts) {
        this.nSyts = nSyts;
    }

    public void setnYxq(Integer nYxq) {
        this.nYxq = nYxq;
    }

    public void setnZdkxsl(Integer nZdkxsl) {
        this.nZdkxsl = nZdkxsl;
    }

    public void setnZdzpdsl(Integer nZdzpdsl) {
        this.nZdzpdsl = nZdzpdsl;
    }

    public void setnZfy(String nZfy) {
        this.nZfy = nZfy;
    }
}
