/*
 * Pairs a taxpayer name with a taxpayer identification number for invoicing.
 */
package cn.lanrinix.kx.zlty.model;

/**
 * 公司开票信息
 */
public class InvoiceCompanyBean {

    private String vcNsrmc; // 纳税人名称
    private String vcNsrsbh; // 纳税人识别号

    public String getVcNsrmc() {
        return vcNsrmc;
    }

    public String getVcNsrsbh() {
        return vcNsrsbh;
    }

    public void setVcNsrmc(String vcNsrmc) {
        this.vcNsrmc = vcNsrmc;
    }

    public void setVcNsrsbh(String vcNsrsbh) {
        this.vcNsrsbh = vcNsrsbh;
    }
}
