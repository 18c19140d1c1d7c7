/*
 * Holds two strings and an int, nFy, and can turn the two strings into a MakeBookDesignBean.
 */
package cn.lanrinix.kx.mychannel.bean;

public class MakeShowSizeBean {
	private String ocGgbm;
	/**
	 * nFy is an int that defaults to 0, and parseDesignBean does not copy it.
	 */
	private int nFy;
	private String vcGgmc;

	public MakeBookDesignBean parseDesignBean() {
		MakeBookDesignBean bean = new MakeBookDesignBean();
		bean.setOcBm(ocGgbm);
		bean.setVcMc(vcGgmc);
		return bean;
	}

	public String getOcGgbm() {
		return ocGgbm;
	}

	public String getVcGgmc() {
		return vcGgmc;
	}

	public int getnFy() {
		return nFy;
	}

	public void setOcGgbm(String ocGgbm) {
		this.ocGgbm = ocGgbm;
	}

	public void setVcGgmc(String vcGgmc) {
		this.vcGgmc = vcGgmc;
	}

	public void setnFy(int nFy) {
		this.nFy = nFy;
	}
}
