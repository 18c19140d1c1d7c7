/*
 * Holds two string values, ocDyzt and ocYhpdbm, each with a getter and setter and null until set.
 */
package cn.lanrinix.kx.mychannel.bean;

public class PdDyckRes {
	private String ocDyzt;
	private String ocYhpdbm;

	public String getOcDyzt() {
		return ocDyzt;
	}

	public String getOcYhpdbm() {
		return ocYhpdbm;
	}

	public void setOcDyzt(String ocDyzt) {
		this.ocDyzt = ocDyzt;
	}

	public void setOcYhpdbm(String ocYhpdbm) {
		this.ocYhpdbm = ocYhpdbm;
	}
}
