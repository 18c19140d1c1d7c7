/*
 * A read-only row of an after-sales list: request id, request time, status, exchange order number,
 * refunded amount, review text, goods name, image, after-sales type and requested quantity.
 */
package cn.lanrinix.kx.mychannel.bean;

/**
 * desc   : 售后服务单列表项
 */
public class OrderAftercareListBean {
    private String ocShbm; // 售后申请Id
    private String dtSqsj; // 申请时间
    private String ocZt; // 处理状态
    private String ocGlOrderbm; // 换货订单号
    /**
     * The amount and the quantity are strings, so they must be parsed before any arithmetic or
     * numeric comparison.
     */
    private String nThje; // 已退款金额
    private String vcShxx; // 审核信息
    private String vcSjmc; // 商品名称
    private String vcShlx; // 售后类型
    private String nSqsl; // 申请数量
    private String vcCpTbwjlj; // 商品图片

    public String getOcShbm() {
        return ocShbm;
    }

    public String getDtSqsj() {
        return dtSqsj;
    }

    public String getOcZt() {
        return ocZt;
    }

    public String getOcGlOrderbm() {
        return ocGlOrderbm;
    }

    public String getnThje() {
        return nThje;
    }

    public String getVcShxx() {
        return vcShxx;
    }

    public String getVcSjmc() {
        return vcSjmc;
    }

    public String getVcShlx() {
        return vcShlx;
    }

    public String getnSqsl() {
        return nSqsl;
    }

    public String getVcCpTbwjlj() {
        return vcCpTbwjlj;
    }
}
