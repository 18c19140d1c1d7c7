/*
 * Holds thirteen String fields, nine with the oc prefix and four with vc, each with a plain getter
 * and setter. No field has a default value, so every getter returns null until its setter runs,
 * and no setter checks or converts its argument. The fields are independent: setting one never
 * changes another. Unlike OrderAddressBean, this class does not implement Serializable.
 */
package cn.lanrinix.kx.qmk.model;

public class QmkZzfybsxx {

	/**
	 * Fields are declared in alphabetical order of their names, and the getters and setters below
	 * follow the same order.
	 */
	private String ocBjsjfs;
	private String ocBslx;
	private String ocBzxzybm;
	private String ocFmbz;
	private String ocFmsjfs;
	private String ocGglx;
	private String ocNylx;
	private String ocTpsjfs;
	private String ocZdfs;
	private String vcBzxx;
	private String vcBzxzymc;
	private String vcFmbt;
	private String vcFmhbt;
	public String getOcBjsjfs() {
		return ocBjsjfs;
	}
	public String getOcBslx() {
		return ocBslx;
	}
	public String getOcBzxzybm() {
		return ocBzxzybm;
	}
	public String getOcFmbz() {
		return ocFmbz;
	}
	public String getOcFmsjfs() {
		return ocFmsjfs;
	}
	public String getOcGglx() {
		return ocGglx;
	}
	public String getOcNylx() {
		return ocNylx;
	}
	public String getOcTpsjfs() {
		return ocTpsjfs;
	}
	public String getOcZdfs() {
		return ocZdfs;
	}
	public String getVcBzxx() {
		return vcBzxx;
	}
	public String getVcBzxzymc() {
		return vcBzxzymc;
	}
	public String getVcFmbt() {
		return vcFmbt;
	}
	public String getVcFmhbt() {
		return vcFmhbt;
	}
	public void setOcBjsjfs(String ocBjsjfs) {
		this.ocBjsjfs = ocBjsjfs;
	}
	public void setOcBslx(String ocBslx) {
		this.ocBslx = ocBslx;
	}
	public void setOcBzxzybm(String ocBzxzybm) {
		this.ocBzxzybm = ocBzxzybm;
	}
	public void setOcFmbz(String ocFmbz) {
		this.ocFmbz = ocFmbz;
	}
	public void setOcFmsjfs(String ocFmsjfs) {
		this.ocFmsjfs = ocFmsjfs;
	}
	public void setOcGglx(String ocGglx) {
		this.ocGglx = ocGglx;
	}
	public void setOcNylx(String ocNylx) {
		this.ocNylx = ocNylx;
	}
	public void setOcTpsjfs(String ocTpsjfs) {
		this.ocTpsjfs = ocTpsjfs;
	}
	public void setOcZdfs(String ocZdfs) {
		this.ocZdfs = ocZdfs;
	}
	public void setVcBzxx(String vcBzxx) {
		this.vcBzxx = vcBzxx;
	}
	public void setVcBzxzymc(String vcBzxzymc) {
		this.vcBzxzymc = vcBzxzymc;
	}
	public void setVcFmbt(String vcFmbt) {
		this.vcFmbt = vcFmbt;
	}
	public void setVcFmhbt(String vcFmhbt) {
		this.vcFmhbt = vcFmhbt;
	}
	
	
	
}
