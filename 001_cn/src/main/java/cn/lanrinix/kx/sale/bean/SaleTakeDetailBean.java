package cn.lanrinix.kx.sale.bean;

public class SaleTakeDetailBean {
    private String vcTjmc;
    /**
     * The three time fields are plain Strings, so sorting or comparing them depends on the format
     * the producer writes; none of them is parsed here.
     */
    private String dtRlsj;/**认领时间*/
    private String dtLqsj;/**领取时间*/
    private String dtSysj;/**使用时间*/
    private String ocYhbm;
    private String vcNc;
    /**
     * Every field stays null until set, so a consumer must handle null for any value that was not
     * supplied.
     */
    private String ocWxid;/**微信ID*/

    public String getDtLqsj() {
        return dtLqsj;
    }

    public String getDtRlsj() {
        return dtRlsj;
    }

    public String getDtSysj() {
        return dtSysj;
    }

    public String getOcWxid() {
        return ocWxid;
    }

    public String getOcYhbm() {
        return ocYhbm;
    }

    public String getVcNc() {
        return vcNc;
    }

    public String getVcTjmc() {
        return vcTjmc;
    }

    public void setDtLqsj(String dtLqsj) {
        this.dtLqsj = dtLqsj;
    }

    public void setDtRlsj(String dtRlsj) {
        this.dtRlsj = dtRlsj;
    }

    public void setDtSysj(String dtSysj) {
        this.dtSysj = dtSysj;
    }

    public void setOcWxid(String ocWxid) {
        this.ocWxid = ocWxid;
    }

    public void setOcYhbm(String ocYhbm) {
        this.ocYhbm = ocYhbm;
    }

    public void setVcNc(String vcNc) {
        this.vcNc = vcNc;
    }

    public void setVcTjmc(String vcTjmc) {
        this.vcTjmc = vcTjmc;
    }
}
