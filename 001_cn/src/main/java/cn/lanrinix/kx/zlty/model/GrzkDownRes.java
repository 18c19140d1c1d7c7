/*
 * Holds a personal card's code, name, status and a time value as a long.
 */
package cn.lanrinix.kx.zlty.model;

/**
 * 个人卡相关信息
 */
public class GrzkDownRes {

    private String ocGrzkbm; // 个人卡编码
    private String vcGrzkmc; // 个人卡名称
    private String ocZtlx; // 状态
    /**
     * Kept as a primitive long rather than a Date, so it reads 0 until it is set.
     */
    private long nGrzkDate; // 个人卡时间

    public String getOcGrzkbm() {
        return ocGrzkbm;
    }

    public String getOcZtlx() {
        return ocZtlx;
    }

    public String getVcGrzkmc() {
        return vcGrzkmc;
    }

    public long getnGrzkDate() {
        return nGrzkDate;
    }

    public void setOcGrzkbm(String ocGrzkbm) {
        this.ocGrzkbm = ocGrzkbm;
    }

    public void setOcZtlx(String ocZtlx) {
        this.ocZtlx = ocZtlx;
    }

    public void setVcGrzkmc(String vcGrzkmc) {
        this.vcGrzkmc = vcGrzkmc;
    }

    public void setnGrzkDate(long nGrzkDate) {
        this.nGrzkDate = nGrzkDate;
    }
}
