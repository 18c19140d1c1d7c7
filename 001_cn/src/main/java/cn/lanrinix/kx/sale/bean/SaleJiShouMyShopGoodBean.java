/*
 * Describes one of the user's own shop goods as a plain bean whose instance fields are all
 * Strings. Amounts, counts and the operation time are kept as text, so every numeric or date
 * comparison needs parsing first, and an unset field reads as null rather than 0. ocSslx is meant
 * to carry one of the two SALE_TYPE constants. No accessor checks values or links one field to
 * another.
 */
package cn.lanrinix.kx.sale.bean;

/**
 * 基本/其他  获取我的店铺下的我的商品，正在售卖和下架都在这里
 */
public class SaleJiShouMyShopGoodBean {
    /**
     * These are the codes for ocSslx and match the 01 and 02 values listed on that field. Test
     * them with equals, for example SALE_TYPE_JI_SHOU.equals(bean.getOcSslx()), which returns
     * false rather than throwing when the field is null.
     */
    public final static String SALE_TYPE_ZI_YING = "01";
    public final static String SALE_TYPE_JI_SHOU = "02";

    //商品码
    private String ocSjcpxbm;
    //正在售卖数量
    private String nScsl;
    //商品金额下限
    private String nCpjeMin;
    //单个商品金额
    private String nCpje;
    //商品金额上限
    private String nCpjeMax;
    //红包最高金额
    private String nHyje;
    //最多发放数量
    private String nFfsl;
    //分佣比例
    private String ocQjfs;
    //商品状态
    private String ocZt;
    //商品售卖类型  01-自营 02-寄售
    private String ocSslx;
    //商品所属编码
    private String ocSjbm;
    //升级状态
    private String ocSjcplx;
    //商品状态
    private String vcZt;
    //商品封面图片路径
    private String vcTxwjlj;
    //商品名称
    private String vcSjmc;
    //商品描述信息
    private String vcSjmsxx;
    //商品分类信息
    private String vcCplbxx;
    //审核信息
    private String vcShxx;
    //商品封面视频文件路径
    private String vcTbwjlj;
    //商品发布失败后记录的失败信息
    private String vcNc;
    //删除标志
    private String ocScbz;
    //商品金额修改标识位
    private String ocSpjeXgbs;
    //操作时间
    private String dtCzrq;
    //商品最高积分金额
    private String nYhmbje;
    //推荐用户编码
    private String ocTjyhbm;

    /**
     * dtCzrq is a raw String whose format this class does not fix, so parse it wherever a date is
     * needed.
     */
    public String getDtCzrq() {
        return dtCzrq;
    }

    /**
     * ocQjfs is labelled as a ratio but is held as a String, so it needs parsing before any
     * calculation.
     */
    public String getOcQjfs() {
        return ocQjfs;
    }

    public String getOcScbz() {
        return ocScbz;
    }

    public String getOcSjbm() {
        return ocSjbm;
    }

    public String getOcSjcplx() {
        return ocSjcplx;
    }

    public String getOcSjcpxbm() {
        return ocSjcpxbm;
    }

    public String getOcSpjeXgbs() {
        return ocSpjeXgbs;
    }

    public String getOcSslx() {
        return ocSslx;
    }

    public String getOcTjyhbm() {
        return ocTjyhbm;
    }

    /**
     * ocZt and vcZt are separate String fields, and both are labelled as goods status. They are
     * set independently, so nothing ties one to the other.
     */
    public String getOcZt() {
        return ocZt;
    }

    public String getVcCplbxx() {
        return vcCplbxx;
    }

    public String getVcNc() {
        return vcNc;
    }

    public String getVcShxx() {
        return vcShxx;
    }

    public String getVcSjmc() {
        return vcSjmc;
    }

    public String getVcSjmsxx() {
        return vcSjmsxx;
    }

    public String getVcTbwjlj() {
        return vcTbwjlj;
    }

    public String getVcTxwjlj() {
        return vcTxwjlj;
    }

    public String getVcZt() {
        return vcZt;
    }

    /**
     * nCpje, nCpjeMin and nCpjeMax are all Strings, and comparing them as text misorders values:
     * "9.5" sorts after "10". Convert them, for instance with BigDecimal, before checking a price
     * against its bounds.
     */
    public String getnCpje() {
        return nCpje;
    }

    public String getnCpjeMax() {
        return nCpjeMax;
    }

    public String getnCpjeMin() {
        return nCpjeMin;
    }

    public String getnFfsl() {
        return nFfsl;
    }

    public String getnHyje() {
        return nHyje;
    }

    /**
     * This count is a String, unlike the int counts in the other beans here, so it needs
     * Integer.parseInt or similar, and null means unset.
     */
    public String getnScsl() {
        return nScsl;
    }

    public String getnYhmbje() {
        return nYhmbje;
    }

    public void setDtCzrq(String dtCzrq) {
        this.dtCzrq = dtCzrq;
    }

    public void setOcQjfs(String ocQjfs) {
        this.ocQjfs = ocQjfs;
    }

    public void setOcScbz(String ocScbz) {
        this.ocScbz = ocScbz;
    }

    public void setOcSjbm(String ocSjbm) {
        this.ocSjbm = ocSjbm;
    }

    public void setOcSjcplx(String ocSjcplx) {
        this.ocSjcplx = ocSjcplx;
    }

    public void setOcSjcpxbm(String ocSjcpxbm) {
        this.ocSjcpxbm = ocSjcpxbm;
    }

    public void setOcSpjeXgbs(String ocSpjeXgbs) {
        this.ocSpjeXgbs = ocSpjeXgbs;
    }

    public void setOcSslx(String ocSslx) {
        this.ocSslx = ocSslx;
    }

    public void setOcTjyhbm(String ocTjyhbm) {
        this.ocTjyhbm = ocTjyhbm;
    }

    public void setOcZt(String ocZt) {
        this.ocZt = ocZt;
    }

    public void setVcCplbxx(String vcCplbxx) {
        this.vcCplbxx = vcCplbxx;
    }

    public void setVcNc(String vcNc) {
        this.vcNc = vcNc;
    }

    public void setVcShxx(String vcShxx) {
        this.vcShxx = vcShxx;
    }

    public void setVcSjmc(String vcSjmc) {
        this.vcSjmc = vcSjmc;
    }

    public void setVcSjmsxx(String vcSjmsxx) {
        this.vcSjmsxx = vcSjmsxx;
    }

    public void setVcTbwjlj(String vcTbwjlj) {
        this.vcTbwjlj = vcTbwjlj;
    }

    public void setVcTxwjlj(String vcTxwjlj) {
        this.vcTxwjlj = vcTxwjlj;
    }

    public void setVcZt(String vcZt) {
        this.vcZt = vcZt;
    }

    public void setnCpje(String nCpje) {
        this.nCpje = nCpje;
    }

    public void setnCpjeMax(String nCpjeMax) {
        this.nCpjeMax = nCpjeMax;
    }

    public void setnCpjeMin(String nCpjeMin) {
        this.nCpjeMin = nCpjeMin;
    }

    public void setnFfsl(String nFfsl) {
        this.nFfsl = nFfsl;
    }

    public void setnHyje(String nHyje) {
        this.nHyje = nHyje;
    }

    public void setnScsl(String nScsl) {
        this.nScsl = nScsl;
    }

    public void setnYhmbje(String nYhmbje) {
        this.nYhmbje = nYhmbje;
    }
}
