/*
 * Holds the default distribution entry as a plain bean whose fields are the camelCase forms of the
 * snake_case keys listed in the block comment; for example, vc_zbt becomes vcZbt and n_kffsl
 * becomes nKffsl. Only nHbsl and nKffsl are ints, and they read as 0 when unset. Every other
 * field, including the date dtGqsj, stays a String and is null when unset.
 */
package cn.lanrinix.kx.sale.bean;

/**
 * 销售分销默认分销信息返回bean
 */
public class SaleProvideDefaultBean {
    /**
     * vc_zbt : 圆心月饼10面
     * dt_gqsj : yyyymmdd
     * vc_msxx : HTML描述信息
     * vc_tpwjlj : 图片文件路径
     * oc_slbm : 领取商品的条码
     * n_hbsl : 红包数量
     * oc_fxlx : 分享类型
     * vc_hdmc : 圆心月饼10面
     * n_kffsl : 12
     */

    private String vcZbt;
    /**
     * dtGqsj is stored as text in the yyyymmdd form shown above. It must be parsed before any date
     * comparison, for example with the Java pattern yyyyMMdd, because lowercase mm means minutes
     * in Java date patterns.
     */
    private String dtGqsj;
    private String vcMsxx;
    private String vcTpwjlj;
    private String ocSlbm;
    private int nHbsl;
    private String ocFxlx;
    private String vcHdmc;
    private int nKffsl;
    private String vcYxwjwh;    //有效文件地址

    public String getDtGqsj() {
        return dtGqsj;
    }

    public String getOcFxlx() {
        return ocFxlx;
    }

    public String getOcSlbm() {
        return ocSlbm;
    }

    public String getVcHdmc() {
        return vcHdmc;
    }

    public String getVcMsxx() {
        return vcMsxx;
    }

    public String getVcTpwjlj() {
        return vcTpwjlj;
    }

    public String getVcYxwjwh() {
        return vcYxwjwh;
    }

    public String getVcZbt() {
        return vcZbt;
    }

    public int getnHbsl() {
        return nHbsl;
    }

    public int getnKffsl() {
        return nKffsl;
    }

    public void setDtGqsj(String dtGqsj) {
        this.dtGqsj = dtGqsj;
    }

    public void setOcFxlx(String ocFxlx) {
        this.ocFxlx = ocFxlx;
    }

    public void setOcSlbm(String ocSlbm) {
        this.ocSlbm = ocSlbm;
    }

    public void setVcHdmc(String vcHdmc) {
        this.vcHdmc = vcHdmc;
    }

    public void setVcMsxx(String vcMsxx) {
        this.vcMsxx = vcMsxx;
    }

    public void setVcTpwjlj(String vcTpwjlj) {
        this.vcTpwjlj = vcTpwjlj;
    }

    public void setVcYxwjwh(String vcYxwjwh) {
        this.vcYxwjwh = vcYxwjwh;
    }

    public void setVcZbt(String vcZbt) {
        this.vcZbt = vcZbt;
    }

    public void setnHbsl(int nHbsl) {
        this.nHbsl = nHbsl;
    }

    public void setnKffsl(int nKffsl) {
        this.nKffsl = nKffsl;
    }
}
