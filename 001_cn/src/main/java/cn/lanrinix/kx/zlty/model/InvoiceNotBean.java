/*
 * Mutable holder for six text properties of an order, with one getter and one setter per field and
 * no checks or conversions between them.
 */
package cn.lanrinix.kx.zlty.model;

public class InvoiceNotBean {
    /**
     * All fields are Strings that start null; nothing is parsed, so any formatting of the stored
     * text is left to callers.
     */
    private String ocOrderbm;
    private String vcCpqmc;
    private String vcDdcjsj;
    private String vcOrder;
    private String vcOrdermc;
    private String vcSfje;
	public String getOcOrderbm() {
		return ocOrderbm;
	}
	public String getVcCpqmc() {
		return vcCpqmc;
	}
	public String getVcDdcjsj() {
		return vcDdcjsj;
	}
	public String getVcOrder() {
		return vcOrder;
	}
	public String getVcOrdermc() {
		return vcOrdermc;
	}
	public String getVcSfje() {
		return vcSfje;
	}
	public void setOcOrderbm(String ocOrderbm) {
		this.ocOrderbm = ocOrderbm;
	}
	public void setVcCpqmc(String vcCpqmc) {
		this.vcCpqmc = vcCpqmc;
	}
	public void setVcDdcjsj(String vcDdcjsj) {
		this.vcDdcjsj = vcDdcjsj;
	}
	public void setVcOrder(String vcOrder) {
		this.vcOrder = vcOrder;
	}
	public void setVcOrdermc(String vcOrdermc) {
		this.vcOrdermc = vcOrdermc;
	}
	public void setVcSfje(String vcSfje) {
		this.vcSfje = vcSfje;
	}
}
