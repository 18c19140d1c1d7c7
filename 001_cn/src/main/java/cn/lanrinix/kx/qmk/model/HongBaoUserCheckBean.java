/*
 * Holds two string fields with plain getters and setters. Unlike the Serializable classes, it does
 * not implement Serializable, and both fields stay null until set.
 */
package cn.lanrinix.kx.qmk.model;

public class HongBaoUserCheckBean {
	private String ocSfyzxxtxbz;
	private String ocWxbdbz;
	
	public String getOcSfyzxxtxbz() {
		return ocSfyzxxtxbz;
	}
	public String getOcWxbdbz() {
		return ocWxbdbz;
	}
	public void setOcSfyzxxtxbz(String ocSfyzxxtxbz) {
		this.ocSfyzxxtxbz = ocSfyzxxtxbz;
	}
	public void setOcWxbdbz(String ocWxbdbz) {
		this.ocWxbdbz = ocWxbdbz;
	}
}
