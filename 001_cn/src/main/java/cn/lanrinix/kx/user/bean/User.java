/*
 * Carries one user's account and profile strings as a plain bean with no behavior beyond field
 * access. A new instance has every field null except vcFkxxmc, which starts with a fixed
 * school-name string. Setters store whatever reference they receive, including null or empty
 * strings, with no validation or conversion, and getters return the stored value unchanged.
 */
package cn.lanrinix.kx.user.bean;

public class User {

	private String ocYhbm;

	private String ocUsername;

	private String vcXh;

	/**
	 * Held as given; nothing in this class hashes, trims or hides it, so whatever the setter
	 * receives is what getVcPasswd returns.
	 */
	private String vcPasswd;

	private String vcSjh;

	private String ocBysjh;

	private String ocZclx;

	private String ocQq;

	private String ocWeixiid;

	private String vcXm;

	/**
	 * The only field with an initial value, so callers that read it before any setter see this
	 * string rather than null; setVcFkxxmc(null) clears it.
	 */
	private String vcFkxxmc = "北京邮电大学";

	private String ocSex;

	private String ocXsxxbm;

	private String ocKxtyyhbm;

	private String ocQjm;

	private String ocYqm;

	private String ocTxdzbm;

	private String ocCardid;

	private String ocZybm;

	private String ocXxdzbm;

	private String ocXszybm;

	/**
	 * Getters are listed alphabetically and each returns its field directly, so unset fields read
	 * as null.
	 */
	public String getOcBysjh() {
		return ocBysjh;
	}

	public String getOcCardid() {
		return ocCardid;
	}

	public String getOcKxtyyhbm() {
		return ocKxtyyhbm;
	}

	public String getOcQjm() {
		return ocQjm;
	}

	public String getOcQq() {
		return ocQq;
	}

	public String getOcSex() {
		return ocSex;
	}

	public String getOcTxdzbm() {
		return ocTxdzbm;
	}

	public String getOcUsername() {
		return ocUsername;
	}

	public String getOcWeixiid() {
		return ocWeixiid;
	}

	public String getOcXsxxbm() {
		return ocXsxxbm;
	}

	public String getOcXszybm() {
		return ocXszybm;
	}

	public String getOcXxdzbm() {
		return ocXxdzbm;
	}

	public String getOcYhbm() {
		return ocYhbm;
	}

	public String getOcYqm() {
		return ocYqm;
	}

	public String getOcZclx() {
		return ocZclx;
	}

	public String getOcZybm() {
		return ocZybm;
	}

	public String getVcFkxxmc() {
		return vcFkxxmc;
	}

	public String getVcPasswd() {
		return vcPasswd;
	}

	public String getVcSjh() {
		return vcSjh;
	}

	public String getVcXh() {
		return vcXh;
	}

	public String getVcXm() {
		return vcXm;
	}

	public void setOcBysjh(String ocBysjh) {
		this.ocBysjh = ocBysjh;
	}

	public void setOcCardid(String ocCardid) {
		this.ocCardid = ocCardid;
	}

	public void setOcKxtyyhbm(String ocKxtyyhbm) {
		this.ocKxtyyhbm = ocKxtyyhbm;
	}

	public void setOcQjm(String ocQjm) {
		this.ocQjm = ocQjm;
	}

	public void setOcQq(String ocQq) {
		this.ocQq = ocQq;
	}

	public void setOcSex(String ocSex) {
		this.ocSex = ocSex;
	}

	public void setOcTxdzbm(String ocTxdzbm) {
		this.ocTxdzbm = ocTxdzbm;
	}

	public void setOcUsername(String ocUsername) {
		this.ocUsername = ocUsername;
	}

	public void setOcWeixiid(String ocWeixiid) {
		this.ocWeixiid = ocWeixiid;
	}

	public void setOcXsxxbm(String ocXsxxbm) {
		this.ocXsxxbm = ocXsxxbm;
	}

	public void setOcXszybm(String ocXszybm) {
		this.ocXszybm = ocXszybm;
	}

	public void setOcXxdzbm(String ocXxdzbm) {
		this.ocXxdzbm = ocXxdzbm;
	}

	public void setOcYhbm(String ocYhbm) {
		this.ocYhbm = ocYhbm;
	}

	public void setOcYqm(String ocYqm) {
		this.ocYqm = ocYqm;
	}

	public void setOcZclx(String ocZclx) {
		this.ocZclx = ocZclx;
	}

	public void setOcZybm(String ocZybm) {
		this.ocZybm = ocZybm;
	}

	/**
	 * Overwrites the default from the field declaration; this class offers no way to restore it
	 * other than setting the same string again.
	 */
	public void setVcFkxxmc(String vcFkxxmc) {
		this.vcFkxxmc = vcFkxxmc;
	}

	public void setVcPasswd(String vcPasswd) {
		this.vcPasswd = vcPasswd;
	}

	public void setVcSjh(String vcSjh) {
		this.vcSjh = vcSjh;
	}

	public void setVcXh(String vcXh) {
		this.vcXh = vcXh;
	}

	public void setVcXm(String vcXm) {
		this.vcXm = vcXm;
	}

}
