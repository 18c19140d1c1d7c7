/*
 * Holds one wallet record as sixteen strings, covering the order type, user and channel codes,
 * amounts, times and description listed in the class comment. Every amount and time is kept as
 * text, so no parsing, rounding or date handling happens here. Callers must convert vcCzze, vcZjje
 * or vcXfje themselves before doing any arithmetic. All accessors store and return values
 * unchanged.
 */
package cn.lanrinix.kx.mychannel.bean;

/**
 * vcDdlxmc	订单类型名称	String
 * ocQbczbm	钱包操作编码	String
 * ocDdlx	订单类型	String
 * vcClsj	处理时间	String
 * ocYhbm	用户编码	String
 * ocYhpdbm	用户频道编码	String
 * vcNc	用户昵称	String
 * ocQbxfbm	钱包消费编码（充值订单）	String
 * vcMxlx	明细类型	String
 * vcCzze	充值总额	String
 * vcZjje	赠金金额	String
 * vcXfje	消费（收入）金额	String
 * vcCzsj	充值时间	String
 * vcXfsj	消费时间	String
 * vcXm	充值方频道号	String
 * vcClms	处理描述	String
 */
public class ChannelQbczRes {
    private String vcDdlxmc;
    private String ocQbczbm;
    private String ocDdlx;
    private String vcClsj;
    private String ocYhbm;
    private String ocYhpdbm;
    private String vcNc;
    /**
     * The class comment ties this code to recharge orders. For other records it stays null, since
     * nothing here sets a default.
     */
    private String ocQbxfbm;
    private String vcMxlx;
    /**
     * The recharge total, bonus and spend or income amounts stay as strings. An empty or
     * non-numeric value passes through with no check.
     */
    private String vcCzze;
    private String vcZjje;
    private String vcXfje;
    private String vcCzsj;
    private String vcXfsj;
    private String vcXm;
    private String vcClms;

    public String getOcDdlx() {
        return ocDdlx;
    }

    public String getOcQbczbm() {
        return ocQbczbm;
    }

    public String getOcQbxfbm() {
        return ocQbxfbm;
    }

    public String getOcYhbm() {
        return ocYhbm;
    }

    public String getOcYhpdbm() {
        return ocYhpdbm;
    }

    public String getVcClms() {
        return vcClms;
    }

    public String getVcClsj() {
        return vcClsj;
    }

    public String getVcCzsj() {
        return vcCzsj;
    }

    public String getVcCzze() {
        return vcCzze;
    }

    public String getVcDdlxmc() {
        return vcDdlxmc;
    }

    public String getVcMxlx() {
        return vcMxlx;
    }

    public String getVcNc() {
        return vcNc;
    }

    public String getVcXfje() {
        return vcXfje;
    }

    public String getVcXfsj() {
        return vcXfsj;
    }

    public String getVcXm() {
        return vcXm;
    }

    public String getVcZjje() {
        return vcZjje;
    }

    public void setOcDdlx(String ocDdlx) {
        this.ocDdlx = ocDdlx;
    }

    /**
     * This setter writes the same ocQbczbm field as setOcQbczbm below; the two names differ only
     * in the capital C. Whichever of the two runs last decides the stored value.
     */
    public void setOcQbCzbm(String ocQbczbm) {
        this.ocQbczbm = ocQbczbm;
    }

    /**
     * This setter matches the getter getOcQbczbm by name, unlike the setter above.
     */
    public void setOcQbczbm(String ocQbczbm) {
        this.ocQbczbm = ocQbczbm;
    }

    public void setOcQbxfbm(String ocQbxfbm) {
        this.ocQbxfbm = ocQbxfbm;
    }

    public void setOcYhbm(String ocYhbm) {
        this.ocYhbm = ocYhbm;
    }

    public void setOcYhpdbm(String ocYhpdbm) {
        this.ocYhpdbm = ocYhpdbm;
    }

    public void setVcClms(String vcClms) {
        this.vcClms = vcClms;
    }

    public void setVcClsj(String vcClsj) {
        this.vcClsj = vcClsj;
    }

    public void setVcCzsj(String vcCzsj) {
        this.vcCzsj = vcCzsj;
    }

    public void setVcCzze(String vcCzze) {
        this.vcCzze = vcCzze;
    }

    public void setVcDdlxmc(String vcDdlxmc) {
        this.vcDdlxmc = vcDdlxmc;
    }

    public void setVcMxlx(String vcMxlx) {
        this.vcMxlx = vcMxlx;
    }

    public void setVcNc(String vcNc) {
        this.vcNc = vcNc;
    }

    public void setVcXfje(String vcXfje) {
        this.vcXfje = vcXfje;
    }

    public void setVcXfsj(String vcXfsj) {
        this.vcXfsj = vcXfsj;
    }

    public void setVcXm(String vcXm) {
        this.vcXm = vcXm;
    }

    public void setVcZjje(String vcZjje) {
        this.vcZjje = vcZjje;
    }
}
