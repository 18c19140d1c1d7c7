/*
 * Holds one processing entry of a personal card: its status, a description of the step, and when
 * it happened.
 */
package cn.lanrinix.kx.zlty.model;

import java.util.Date;

public class GrzkMxRes {

    private String ocZt;   //状态
    private String vcClms;   //处理描述
    private Date dtClsj;   //处理时间

    public Date getDtClsj() {
        return dtClsj;
    }

    public String getOcZt() {
        return ocZt;
    }

    public String getVcClms() {
        return vcClms;
    }

    public void setDtClsj(Date dtClsj) {
        this.dtClsj = dtClsj;
    }

    public void setOcZt(String ocZt) {
        this.ocZt = ocZt;
    }

    public void setVcClms(String vcClms) {
        this.vcClms = vcClms;
    }
}
