/*
 * Holds what comes back after a successful take as a plain bean of four Strings and one int
 * result. Setters store values unchecked and getters return them unchanged.
 */
package cn.lanrinix.kx.sale.bean;

/**
 * 特价购领取成功后返回参数
 */
public class SaleEventGroupTakeResultBean {
    /**
     * 参加活动编码
     */
    private String ocHdbm;
    /**
     * 赏力条码
     */
    private String ocSlbm;
    /**
     * 领取结果
     */
    private int result;
    /**
     * 领取信息
     */
    private String vcMsxx;
    /**
     * 赏力标题
     */
    private String vcZbt;

    public String getOcHdbm() {
        return ocHdbm;
    }

    public String getOcSlbm() {
        return ocSlbm;
    }

    /**
     * Because result is a primitive int, it reads as 0 when setResult is never called, so 0 cannot
     * mark an absent value.
     */
    public int getResult() {
        return result;
    }

    public String getVcMsxx() {
        return vcMsxx;
    }

    public String getVcZbt() {
        return vcZbt;
    }

    public void setOcHdbm(String ocHdbm) {
        this.ocHdbm = ocHdbm;
    }

    public void setOcSlbm(String ocSlbm) {
        this.ocSlbm = ocSlbm;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setVcMsxx(String vcMsxx) {
        this.vcMsxx = vcMsxx;
    }

    public void setVcZbt(String vcZbt) {
        this.vcZbt = vcZbt;
    }
}
