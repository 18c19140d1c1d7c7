/*
 * Holds ten string fields and one int field, each with a plain getter and setter and no
 * validation. No value is derived or converted, and it does not implement Serializable.
 */
package cn.lanrinix.kx.qmk.model;

public class KaxinMakeBaitaiInfoBean {
	private String ocByjslbm;
	private String ocCzbm;
	private String ocGgbm;
	private String ocRqbs;
	private String ocTjbtbs;
	private String vcBtmc;
	private String vcCzmc;
	private String vcGgmc;
	private String vcRq;
	private String vcYxwjlj;
	/**
	 * The int field defaults to 0 when never set, while each string field defaults to null. So a
	 * caller reading it gets 0 rather than a missing value.
	 */
	private int nZzfs;
	
	public String getOcByjslbm() {
		return ocByjslbm;
	}
	public String getOcCzbm() {
		return ocCzbm;
	}
	public String getOcGgbm() {
		return ocGgbm;
	}
	public String getOcRqbs() {
		return ocRqbs;
	}
	public String getOcTjbtbs() {
		return ocTjbtbs;
	}
	public String getVcBtmc() {
		return vcBtmc;
	}
	public String getVcCzmc() {
		return vcCzmc;
	}
	public String getVcGgmc() {
		return vcGgmc;
	}
	public String getVcRq() {
		return vcRq;
	}
	public String getVcYxwjlj() {
		return vcYxwjlj;
	}
	/**
	 * The name keeps the lowercase n after "get", matching the setter, so both map to the bean
	 * property nZzfs.
	 */
	public int getnZzfs() {
		return nZzfs;
	}
	public void setOcByjslbm(String ocByjslbm) {
		this.ocByjslbm = ocByjslbm;
	}
	public void setOcCzbm(String ocCzbm) {
		this.ocCzbm = ocCzbm;
	}
	public void setOcGgbm(String ocGgbm) {
		this.ocGgbm = ocGgbm;
	}
	public void setOcRqbs(String ocRqbs) {
		this.ocRqbs = ocRqbs;
	}
	public void setOcTjbtbs(String ocTjbtbs) {
		this.ocTjbtbs = ocTjbtbs;
	}
	public void setVcBtmc(String vcBtmc) {
		this.vcBtmc = vcBtmc;
	}
	public void setVcCzmc(String vcCzmc) {
		this.vcCzmc = vcCzmc;
	}
	public void setVcGgmc(String vcGgmc) {
		this.vcGgmc = vcGgmc;
	}
	public void setVcRq(String vcRq) {
		this.vcRq = vcRq;
	}
	public void setVcYxwjlj(String vcYxwjlj) {
		this.vcYxwjlj = vcYxwjlj;
	}
	public void setnZzfs(int nZzfs) {
		this.nZzfs = nZzfs;
	}
}
