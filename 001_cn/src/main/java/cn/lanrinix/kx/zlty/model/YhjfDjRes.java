/*
 * Pairs an amount nZje with a name vcDjmc. The amount is kept as text, so no parsing or rounding
 * happens here.
 */
package cn.lanrinix.kx.zlty.model;

public class YhjfDjRes {

	private String nZje;
	private String vcDjmc;

	public String getVcDjmc() {
		return vcDjmc;
	}

	public String getnZje() {
		return nZje;
	}

	public void setVcDjmc(String vcDjmc) {
		this.vcDjmc = vcDjmc;
	}

	public void setnZje(String nZje) {
		this.nZje = nZje;
	}

}
