/*
 * Holds one freeze entry for a personal account: when it happened, its description, and the frozen
 * amount.
 */
package cn.lanrinix.kx.zlty.model;

import java.util.Date;

/**
 * 个人账户冻结信息
 */
public class GrzhDjxxRes {
    private Date dtClsj;//冻结时间
    private String vcMsxx;//描述信息
    /**
     * Boxed Float: null until set, so callers that unbox it must check for null first.
     */
    private Float nJe;//冻结金额

    public Date getDtClsj() {
        return dtClsj;
    }

    public String getVcMsxx() {
        return vcMsxx;
    }

    public Float getnJe() {
        return nJe;
    }

    public void setDtClsj(Date dtClsj) {
        this.dtClsj = dtClsj;
    }

    public void setVcMsxx(String vcMsxx) {
        this.vcMsxx = vcMsxx;
    }

    public void setnJe(Float nJe) {
        this.nJe = nJe;
    }
}
