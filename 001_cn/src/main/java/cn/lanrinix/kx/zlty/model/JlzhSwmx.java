/*
 * Plain mutable holder of a Date, two strings and an int, with no validation in its accessors.
 */
package cn.lanrinix.kx.zlty.model;

import java.util.Date;

/**
 * 申办计量账户，税务明细
 */
public class JlzhSwmx {
    /**
     * The setter keeps the caller's Date object itself, not a copy, so later changes to that
     * object show up through getDtJlsj.
     */
    private Date dtJlsj;
    private String ocZt;
    private String vcSwlxmc;
    /**
     * Primitive int, so it reads 0 rather than null when never set.
     */
    private int nSl;
	public Date getDtJlsj() {
		return dtJlsj;
	}
	public String getOcZt() {
		return ocZt;
	}
	public String getVcSwlxmc() {
		return vcSwlxmc;
	}
	public int getnSl() {
		return nSl;
	}
	public void setDtJlsj(Date dtJlsj) {
		this.dtJlsj = dtJlsj;
	}
	public void setOcZt(String ocZt) {
		this.ocZt = ocZt;
	}
	public void setVcSwlxmc(String vcSwlxmc) {
		this.vcSwlxmc = vcSwlxmc;
	}
	public void setnSl(int nSl) {
		this.nSl = nSl;
	}
}
