/*
 * Eight String fields with getters and setters and no logic. The two count fields are text and
 * need parsing before any arithmetic.
 */
package cn.lanrinix.kx.zlty.model;

/**
 * 获取自定义活动红包配置列表返回对象
 */
public class EventManagerQuanBean {

    private String ocHblx;  //红包类型
    private String ocHbpzbm;  //红包配置编码
    private String vcCpqmc;  //产品群
    private String vcCpxlmc; //产品系列
    private String vcHbpzmc; //红包配置名称
    private String vcXsxx; //销售信息
    /**
     * Parse both counts first: issued "100" minus remaining "40" gives 60, while joining the
     * strings gives "10040".
     */
    private String nHbsl; //发放数量
    /**
     * A null or empty value throws NumberFormatException in Integer.parseInt, so guard it before
     * parsing.
     */
    private String nSysl; //剩余数量

    public String getOcHblx() {
        return ocHblx;
    }

    public String getOcHbpzbm() {
        return ocHbpzbm;
    }

    public String getVcCpqmc() {
        return vcCpqmc;
    }

    public String getVcCpxlmc() {
        return vcCpxlmc;
    }

    public String getVcHbpzmc() {
        return vcHbpzmc;
    }

    public String getVcXsxx() {
        return vcXsxx;
    }

    public String getnHbsl() {
        return nHbsl;
    }

    public String getnSysl() {
        return nSysl;
    }

    public void setOcHblx(String ocHblx) {
        this.ocHblx = ocHblx;
    }

    public void setOcHbpzbm(String ocHbpzbm) {
        this.ocHbpzbm = ocHbpzbm;
    }

    public void setVcCpqmc(String vcCpqmc) {
        this.vcCpqmc = vcCpqmc;
    }

    public void setVcCpxlmc(String vcCpxlmc) {
        this.vcCpxlmc = vcCpxlmc;
    }

    public void setVcHbpzmc(String vcHbpzmc) {
        this.vcHbpzmc = vcHbpzmc;
    }

    public void setVcXsxx(String vcXsxx) {
        this.vcXsxx = vcXsxx;
    }

    public void setnHbsl(String nHbsl) {
        this.nHbsl = nHbsl;
    }

    public void setnSysl(String nSysl) {
        this.nSysl = nSysl;
    }
}
