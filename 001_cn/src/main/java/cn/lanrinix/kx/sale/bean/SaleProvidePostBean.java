package cn.lanrinix.kx.sale.bean;

public class SaleProvidePostBean {
    private String vcHdmc;/**活动名称*/
    private String vcZbt;/**主标题*/
    private String vcYxwjwh;
    private String vcMsxx;/**描述信息*/
    private String vcTpwjlj;/**图片文件路径*/
    /**
     * vcYxq is plain text, so its format is whatever the caller sets, and nothing here checks or
     * parses it.
     */
    private String vcYxq;/**有效期*/
    private String ocSlbm;/**受理编码*/
    private String ocFxlx;/**分享类型*/
    /**
     * nHbsl reads 0 until set and has no lower bound, so a zero or negative value is stored as
     * given.
     */
    private int nHbsl;/**红包数量*/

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

    public String getVcYxq() {
        return vcYxq;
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

    public void setVcYxq(String vcYxq) {
        this.vcYxq = vcYxq;
    }

    public void setVcYxwjwh(String vcYxwjwh) {
        this.vcYxwjwh = vcYxwjwh;
    }

    public void setVcZbt(String vcZbt) {
        this.vcZbt = vcZbt;
    }

    /**
     * Stores the value as is; any limit on the count has to be enforced by the code that calls
     * this.
     */
    public void setnHbsl(int nHbsl) {
        this.nHbsl = nHbsl;
    }
}
