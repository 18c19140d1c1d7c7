/*
 * Pairs two strings, ocDmbm and vcDmmc, with plain accessors, and both stay null until set.
 */
package cn.lanrinix.kx.mychannel.bean;

public class PdTslxRes {
	private String ocDmbm;
	private String vcDmmc;

	public String getOcDmbm() {
		return ocDmbm;
	}

	public String getVcDmmc() {
		return vcDmmc;
	}

	public void setOcDmbm(String ocDmbm) {
		this.ocDmbm = ocDmbm;
	}

	public void setVcDmmc(String vcDmmc) {
		this.vcDmmc = vcDmmc;
	}

}
