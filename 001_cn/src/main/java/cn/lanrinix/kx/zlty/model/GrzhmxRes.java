/*
 * Describes one account movement: user code, expense, balance and income amounts, processing time
 * and description. GrzhYdbbxx also uses this type for its monthly and yearly summaries.
 */
package cn.lanrinix.kx.zlty.model;

import java.util.Date;

/**
 * 个人账户信息
 */
public class GrzhmxRes {
    private String ocYhbm;//用户编码
    /**
     * Amounts are Strings, stored and returned exactly as set; callers parse them before doing any
     * arithmetic.
     */
    private String nZcje;//支出金额
    private String nDqye;//账户余额
    private String nSrje;//收入金额
    private Date dtClsj;//处理时间
    private String vcMsxx;//描述信息

    public Date getDtClsj() {
        return dtClsj;
    }

    public String getOcYhbm() {
        return ocYhbm;
    }

    public String getVcMsxx() {
        return vcMsxx;
    }

    public String getnDqye() {
        return nDqye;
    }

    public String getnSrje() {
        return nSrje;
    }

    public String getnZcje() {
        return nZcje;
    }

    public void setDtClsj(Date dtClsj) {
        this.dtClsj = dtClsj;
    }

    public void setOcYhbm(String ocYhbm) {
        this.ocYhbm = ocYhbm;
    }

    public void setVcMsxx(String vcMsxx) {
        this.vcMsxx = vcMsxx;
    }

    public void setnDqye(String nDqye) {
        this.nDqye = nDqye;
    }

    public void setnSrje(String nSrje) {
        this.nSrje = nSrje;
    }

    public void setnZcje(String nZcje) {
        this.nZcje = nZcje;
    }
}
