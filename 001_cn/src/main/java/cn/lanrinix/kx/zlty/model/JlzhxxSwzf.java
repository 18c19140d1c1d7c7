/*
 * Mutable holder of a Date and three strings with plain accessors and no checks.
 */
package cn.lanrinix.kx.zlty.model;

import java.util.Date;

/**
 * 计量账户信息(税务支付)
 */
public class JlzhxxSwzf {
	
	/**
	 * The setter keeps the given Date object, not a copy, so later changes to it by the caller are
	 * visible through getDtGqsj.
	 */
	private Date dtGqsj;
	private String ocSwjlbm;
	private String vcJlmsxx;
	private String vcSwlxmc;
	public Date getDtGqsj() {
		return dtGqsj;
	}
	public String getOcSwjlbm() {
		return ocSwjlbm;
	}
	public String getVcJlmsxx() {
		return vcJlmsxx;
	}
	public String getVcSwlxmc() {
		return vcSwlxmc;
	}
	public void setDtGqsj(Date dtGqsj) {
		this.dtGqsj = dtGqsj;
	}
	public void setOcSwjlbm(String ocSwjlbm) {
		this.ocSwjlbm = ocSwjlbm;
	}
	public void setVcJlmsxx(String vcJlmsxx) {
		this.vcJlmsxx = vcJlmsxx;
	}
	public void setVcSwlxmc(String vcSwlxmc) {
		this.vcSwlxmc = vcSwlxmc;
	}
}
