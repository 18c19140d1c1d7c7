/*
 * Holds one red-packet entry as a plain mutable bean. Every field is private and is read and
 * written only through its getter and setter, and no setter checks or converts its input. The
 * count is an int, so an unset count reads as 0. Both amounts are kept as Strings and must be
 * parsed by whoever does arithmetic on them.
 */
package cn.lanrinix.kx.sale.bean;

/**
 * 特价购返回特价购详情参数
 */
public class SaleEventGroupHongbaoBean {
    //红包数量
    private int nSl;
    //有效消费金额
    private String nYhgje;
    //有效代金券
    private String nYsfydj;
    //商品码
    private String ocCpbm;
    //红包类型
    private String ocHblx;
    //红包凭证码
    private String ocHbpzbm;
    //红包凭证名称
    private String vcHbpzmc;
    //使用平台名称
    private String vcSypdmc;
    //使用期限
    private String vcSyqx;

    public String getOcCpbm() {
        return ocCpbm;
    }

    public String getOcHblx() {
        return ocHblx;
    }

    public String getOcHbpzbm() {
        return ocHbpzbm;
    }

    public String getVcHbpzmc() {
        return vcHbpzmc;
    }

    public String getVcSypdmc() {
        return vcSypdmc;
    }

    public String getVcSyqx() {
        return vcSyqx;
    }

    /**
     * The lowercase n after get keeps the JavaBeans property name equal to the field name nSl, and
     * the other n-prefixed accessors here follow the same pattern.
     */
    public int getnSl() {
        return nSl;
    }

    public String getnYhgje() {
        return nYhgje;
    }

    public String getnYsfydj() {
        return nYsfydj;
    }

    public void setOcCpbm(String ocCpbm) {
        this.ocCpbm = ocCpbm;
    }

    public void setOcHblx(String ocHblx) {
        this.ocHblx = ocHblx;
    }

    public void setOcHbpzbm(String ocHbpzbm) {
        this.ocHbpzbm = ocHbpzbm;
    }

    public void setVcHbpzmc(String vcHbpzmc) {
        this.vcHbpzmc = vcHbpzmc;
    }

    public void setVcSypdmc(String vcSypdmc) {
        this.vcSypdmc = vcSypdmc;
    }

    public void setVcSyqx(String vcSyqx) {
        this.vcSyqx = vcSyqx;
    }

    public void setnSl(int nSl) {
        this.nSl = nSl;
    }

    public void setnYhgje(String nYhgje) {
        this.nYhgje = nYhgje;
    }

    public void setnYsfydj(String nYsfydj) {
        this.nYsfydj = nYsfydj;
    }
}
