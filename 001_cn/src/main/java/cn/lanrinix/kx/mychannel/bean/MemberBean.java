/*
 * Pairs two strings, ocSxryhbm and vcSxrnc, set either by the two-argument constructor or by the
 * setters.
 */
package cn.lanrinix.kx.mychannel.bean;

public class MemberBean {

	private String ocSxryhbm;
	private String vcSxrnc;

	/**
	 * Leaves both fields null, for code that builds the object first and fills it through the
	 * setters.
	 */
	public MemberBean() {
	}

	public MemberBean(String ocSxryhbm, String vcSxrnc) {
		this.ocSxryhbm = ocSxryhbm;
		this.vcSxrnc = vcSxrnc;
	}

	public String getOcSxryhbm() {
		return ocSxryhbm;
	}

	public String getVcSxrnc() {
		return vcSxrnc;
	}

	public void setOcSxryhbm(String ocSxryhbm) {
		this.ocSxryhbm = ocSxryhbm;
	}

	public void setVcSxrnc(String vcSxrnc) {
		this.vcSxrnc = vcSxrnc;
	}

}
