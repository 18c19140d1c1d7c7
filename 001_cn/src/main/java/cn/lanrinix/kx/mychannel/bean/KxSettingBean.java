/*
 * Holds eight string values with plain accessors and no logic, and every field is null until it is
 * set.
 */
package cn.lanrinix.kx.mychannel.bean;

public class KxSettingBean {
	/**
	 * ocByjslbm, vcOrder and vcYxwjlj also appear in KxChoiceBean with the same type, but no code
	 * here copies values between the two classes.
	 */
	private String ocByjslbm;
	private String ocKxytxzfs;
	private String ocZt;
	private String vcKxytxzfsMsxx;
	private String vcOrder;
	private String vcYxwjlj;
	/**
	 * nKxytkxzcs and nKxytxzfy are strings despite the n prefix, so callers must parse them and
	 * handle null or non-numeric text.
	 */
	private String nKxytkxzcs;
	private String nKxytxzfy;

	public String getOcByjslbm() {
		return ocByjslbm;
	}

	public String getOcKxytxzfs() {
		return ocKxytxzfs;
	}

	public String getOcZt() {
		return ocZt;
	}

	public String getVcKxytxzfsMsxx() {
		return vcKxytxzfsMsxx;
	}

	public String getVcOrder() {
		return vcOrder;
	}

	public String getVcYxwjlj() {
		return vcYxwjlj;
	}

	public String getnKxytkxzcs() {
		return nKxytkxzcs;
	}

	public String getnKxytxzfy() {
		return nKxytxzfy;
	}

	public void setOcByjslbm(String ocByjslbm) {
		this.ocByjslbm = ocByjslbm;
	}

	public void setOcKxytxzfs(String ocKxytxzfs) {
		this.ocKxytxzfs = ocKxytxzfs;
	}

	public void setOcZt(String ocZt) {
		this.ocZt = ocZt;
	}

	public void setVcKxytxzfsMsxx(String vcKxytxzfsMsxx) {
		this.vcKxytxzfsMsxx = vcKxytxzfsMsxx;
	}

	public void setVcOrder(String vcOrder) {
		this.vcOrder = vcOrder;
	}

	public void setVcYxwjlj(String vcYxwjlj) {
		this.vcYxwjlj = vcYxwjlj;
	}

	public void setnKxytkxzcs(String nKxytkxzcs) {
		this.nKxytkxzcs = nKxytkxzcs;
	}

	public void setnKxytxzfy(String nKxytxzfy) {
		this.nKxytxzfy = nKxytxzfy;
	}

}
