package cn.lanrinix.kx.sale.bean;

public class SaleToolDetailBean {
    private String ocWxid;/**微信ID*/
    private String dtLqsj;/**领取时间*/
    private String dtRlsj;/**认领时间*/
    private String ocYhbm;
    /**
     * vcSybs is a String, not a boolean, so any text the producer sets is kept unchanged.
     */
    private String vcSybs;/**使用标识*/
    /**
     * vcDkje is held as text, so summing or comparing amounts requires the caller to parse it
     * first; this class does no parsing.
     */
    private String vcDkje;/**抵扣金额*/
    private String vcNc;

    public String getOcWxid() {
        return ocWxid;
    }

    public String getDtLqsj() {
        return dtLqsj;
    }

    public String getDtRlsj() {
        return dtRlsj;
    }

    public String getOcYhbm() {
        return ocYhbm;
    }

    public String getVcSybs() {
        return vcSybs;
    }

    public String getVcDkje() {
        return vcDkje;
    }

    public String getVcNc() {
        return vcNc;
    }

    public void setOcWxid(String ocWxid) {
        this.ocWxid = ocWxid;
    }

    public void setDtLqsj(String dtLqsj) {
        this.dtLqsj = dtLqsj;
    }

    public void setDtRlsj(String dtRlsj) {
        this.dtRlsj = dtRlsj;
    }

    public void setOcYhbm(String ocYhbm) {
        this.ocYhbm = ocYhbm;
    }

    public void setVcSybs(String vcSybs) {
        this.vcSybs = vcSybs;
    }

    /**
     * Stores the text unchanged; an empty string and null stay distinct.
     */
    public void setVcDkje(String vcDkje) {
        this.vcDkje = vcDkje;
    }

    public void setVcNc(String vcNc) {
        this.vcNc = vcNc;
    }
}
