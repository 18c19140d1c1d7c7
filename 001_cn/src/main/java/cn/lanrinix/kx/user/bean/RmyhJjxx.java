/*
 * Holds two codes, ocRmyhbm and ocYhbm, with a count nJjcs kept as a nullable Integer, and has no
 * logic beyond plain accessors.
 */
package cn.lanrinix.kx.user.bean;

public class RmyhJjxx {
	private String ocRmyhbm;
	private String ocYhbm;
	private Integer nJjcs;

	public String getOcRmyhbm() {
		return ocRmyhbm;
	}

	public String getOcYhbm() {
		return ocYhbm;
	}

	public Integer getnJjcs() {
		return nJjcs;
	}

	public void setOcRmyhbm(String ocRmyhbm) {
		this.ocRmyhbm = ocRmyhbm;
	}

	public void setOcYhbm(String ocYhbm) {
		this.ocYhbm = ocYhbm;
	}

	public void setnJjcs(Integer nJjcs) {
		this.nJjcs = nJjcs;
	}

}
