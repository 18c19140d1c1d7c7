/*
 * Holds nine string fields, each with a plain getter and setter, and has no other logic. Every
 * field is null until its setter runs, so callers must handle null for any value that was never
 * filled in. Nothing is parsed or range-checked here.
 */
package cn.lanrinix.kx.mychannel.bean;

public class KxChoiceBean {
	private String dtFsrq;
	private String ocByjslbm;
	private String vcFxrxm;
	private String vcOrder;
	private String vcSykxzcs;
	private String vcTxwjlj;
	private String vcWznr;
	private String vcYxwjlj;
	private String nKxytxzfy;

	public String getDtFsrq() {
		return dtFsrq;
	}

	public String getOcByjslbm() {
		return ocByjslbm;
	}

	public String getVcFxrxm() {
		return vcFxrxm;
	}

	public String getVcOrder() {
		return vcOrder;
	}

	public String getVcSykxzcs() {
		return vcSykxzcs;
	}

	public String getVcTxwjlj() {
		return vcTxwjlj;
	}

	public String getVcWznr() {
		return vcWznr;
	}

	public String getVcYxwjlj() {
		return vcYxwjlj;
	}

	/**
	 * The lowercase letter after get means the JavaBeans property name derived from this pair
	 * stays nKxytxzfy, the same as the field name.
	 */
	public String getnKxytxzfy() {
		return nKxytxzfy;
	}

	public void setDtFsrq(String dtFsrq) {
		this.dtFsrq = dtFsrq;
	}

	public void setOcByjslbm(String ocByjslbm) {
		this.ocByjslbm = ocByjslbm;
	}

	public void setVcFxrxm(String vcFxrxm) {
		this.vcFxrxm = vcFxrxm;
	}

	public void setVcOrder(String vcOrder) {
		this.vcOrder = vcOrder;
	}

	public void setVcSykxzcs(String vcSykxzcs) {
		this.vcSykxzcs = vcSykxzcs;
	}

	public void setVcTxwjlj(String vcTxwjlj) {
		this.vcTxwjlj = vcTxwjlj;
	}

	public void setVcWznr(String vcWznr) {
		this.vcWznr = vcWznr;
	}

	public void setVcYxwjlj(String vcYxwjlj) {
		this.vcYxwjlj = vcYxwjlj;
	}

	public void setnKxytxzfy(String nKxytxzfy) {
		this.nKxytxzfy = nKxytxzfy;
	}

}
