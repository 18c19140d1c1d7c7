/*
 * Carries nine string values, each with a getter and setter, and has no logic. Nothing is
 * validated or converted, so every value is stored as raw text and may be null, including the ones
 * whose names start with n.
 */
package cn.lanrinix.kx.mychannel.bean;

public class KxReadInfoBean {
	private String ocDjbz;
	private String ocFdckbz;
	private String ocKfgrzlFlag;
	private String ocYdFlag;
	private String ocYdlx;
	/**
	 * vcFkwt has the same name as the field in KxQuestionBean, but nothing here links the two
	 * classes.
	 */
	private String vcFkwt;
	/**
	 * vcFy and nFy are separate fields, so setting one leaves the other unchanged.
	 */
	private String vcFy;
	private String nFy;

	/**
	 * nKxjlydsj is also a String, so any arithmetic on it needs parsing by the caller, which must
	 * handle null or non-numeric text.
	 */
	private String nKxjlydsj;

	public String getOcDjbz() {
		return ocDjbz;
	}

	public String getOcFdckbz() {
		return ocFdckbz;
	}

	public String getOcKfgrzlFlag() {
		return ocKfgrzlFlag;
	}

	public String getOcYdFlag() {
		return ocYdFlag;
	}

	public String getOcYdlx() {
		return ocYdlx;
	}

	public String getVcFkwt() {
		return vcFkwt;
	}

	public String getVcFy() {
		return vcFy;
	}

	public String getnFy() {
		return nFy;
	}

	public String getnKxjlydsj() {
		return nKxjlydsj;
	}

	public void setOcDjbz(String ocDjbz) {
		this.ocDjbz = ocDjbz;
	}

	public void setOcFdckbz(String ocFdckbz) {
		this.ocFdckbz = ocFdckbz;
	}

	public void setOcKfgrzlFlag(String ocKfgrzlFlag) {
		this.ocKfgrzlFlag = ocKfgrzlFlag;
	}

	public void setOcYdFlag(String ocYdFlag) {
		this.ocYdFlag = ocYdFlag;
	}

	public void setOcYdlx(String ocYdlx) {
		this.ocYdlx = ocYdlx;
	}

	public void setVcFkwt(String vcFkwt) {
		this.vcFkwt = vcFkwt;
	}

	public void setVcFy(String vcFy) {
		this.vcFy = vcFy;
	}

	public void setnFy(String nFy) {
		this.nFy = nFy;
	}

	public void setnKxjlydsj(String nKxjlydsj) {
		this.nKxjlydsj = nKxjlydsj;
	}

}
