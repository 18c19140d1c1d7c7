/*
 * Pairs two String values, ocTjdm and vcTjmc, as a plain bean. Both stay null until their setters
 * run, and they are stored without checks.
 */
package cn.lanrinix.kx.sale.bean;

/**
 * 特價購頭獲取成功后接收参数
 */
public class SaleEventGroupIdBean {
    private String ocTjdm;
    private String vcTjmc;

    public String getOcTjdm() {
        return ocTjdm;
    }

    public String getVcTjmc() {
        return vcTjmc;
    }

    public void setOcTjdm(String ocTjdm) {
        this.ocTjdm = ocTjdm;
    }

    public void setVcTjmc(String vcTjmc) {
        this.vcTjmc = vcTjmc;
    }
}
