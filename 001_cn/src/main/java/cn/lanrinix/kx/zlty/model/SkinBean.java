/*
 * Plain mutable bean of four String fields and one int, each with a getter and a setter that store
 * and return the value unchanged.
 */
package cn.lanrinix.kx.zlty.model;

public class SkinBean {

	private String ocPfpzbm;
	private String vcPfpzmc;
	private String vcPfwjlj;
	private String vcXgwjlj;
	private int nBbh;

	public String getOcPfpzbm() {
		return ocPfpzbm;
	}

	public String getVcPfpzmc() {
		return vcPfpzmc;
	}

	public String getVcPfwjlj() {
		return vcPfwjlj;
	}

	public String getVcXgwjlj() {
		return vcXgwjlj;
	}

	/**
	 * nBbh is a primitive int, so a bean that was never set reports 0 rather than null.
	 */
	public int getnBbh() {
		return nBbh;
	}

	public void setOcPfpzbm(String ocPfpzbm) {
		this.ocPfpzbm = ocPfpzbm;
	}

	public void setVcPfpzmc(String vcPfpzmc) {
		this.vcPfpzmc = vcPfpzmc;
	}

	public void setVcPfwjlj(String vcPfwjlj) {
		this.vcPfwjlj = vcPfwjlj;
	}

	public void setVcXgwjlj(String vcXgwjlj) {
		this.vcXgwjlj = vcXgwjlj;
	}

	public void setnBbh(int nBbh) {
		this.nBbh = nBbh;
	}

}
