/*
 * Mutable record of nineteen properties mixing strings, dates and numbers, each with a plain
 * getter and setter and no logic linking one field to another.
 */
package cn.lanrinix.kx.zlty.model;

import java.util.Date;

/**
 * 计量账户信息
 */
public class JlzhxxRes {
	
	/**
	 * Numbers mix boxed and primitive types: nJlje, nSl and nYsyje can hold null when absent,
	 * while nYsycs is an int that reads 0 when never set, so a real zero and an unset value look
	 * the same there.
	 */
	private String ocJlxxbm;
	private String vcMc;//计量账户名称
	/**
	 * Float is binary floating point, so a decimal amount such as 0.1 is not stored exactly; round
	 * before showing or comparing values.
	 */
	private Float nJlje;//计量账户金额
	private Integer nSl;//计量账户数量
	private String vcSypz;
	/**
	 * Held as a String, unlike the Date fields below, so it is never parsed or checked here.
	 */
	private String vcYxq;//有效期
	private String vcSypd;//使用判断
	private String vcVcsx;
	private String ocZt;//状态
	private String vcSxfj;
	private int nYsycs;
	private String vcSymsxx;
	/**
	 * The three Date fields keep the caller's objects as given, so mutating a Date after setting
	 * it changes what the getter returns.
	 */
	private Date dtJlsj;
	private Date dtGqsj;
	/**
	 * The same Float precision caveat as nJlje applies here, and a null must be checked before
	 * unboxing it into a float.
	 */
	private Float nYsyje;
	private Date dtSysj;
	private String vcLxms;
	private String ocLx;
	private String ocDybz;
	
	public String getVcLxms() {
		return vcLxms;
	}
	public String getOcLx() {
		return ocLx;
	}
	public String getOcDybz() {
		return ocDybz;
	}
	public void setVcLxms(String vcLxms) {
		this.vcLxms = vcLxms;
	}
	public void setOcLx(String ocLx) {
		this.ocLx = ocLx;
	}
	public void setOcDybz(String ocDybz) {
		this.ocDybz = ocDybz;
	}
	public Date getDtGqsj() {
		return dtGqsj;
	}
	public Date getDtJlsj() {
		return dtJlsj;
	}
	public Date getDtSysj() {
		return dtSysj;
	}
	public String getOcJlxxbm() {
		return ocJlxxbm;
	}
	public String getOcZt() {
		return ocZt;
	}
	public String getVcMc() {
		return vcMc;
	}
	public String getVcSxfj() {
		return vcSxfj;
	}
	public String getVcSymsxx() {
		return vcSymsxx;
	}
	public String getVcSypd() {
		return vcSypd;
	}
	public String getVcSypz() {
		return vcSypz;
	}
	public String getVcVcsx() {
		return vcVcsx;
	}
	public String getVcYxq() {
		return vcYxq;
	}
	public Float getnJlje() {
		return nJlje;
	}
	public Integer getnSl() {
		return nSl;
	}
	public int getnYsycs() {
		return nYsycs;
	}
	public Float getnYsyje() {
		return nYsyje;
	}
	public void setDtGqsj(Date dtGqsj) {
		this.dtGqsj = dtGqsj;
	}
	public void setDtJlsj(Date dtJlsj) {
		this.dtJlsj = dtJlsj;
	}
	public void setDtSysj(Date dtSysj) {
		this.dtSysj = dtSysj;
	}
	public void setOcJlxxbm(String ocJlxxbm) {
		this.ocJlxxbm = ocJlxxbm;
	}
	public void setOcZt(String ocZt) {
		this.ocZt = ocZt;
	}
	public void setVcMc(String vcMc) {
		this.vcMc = vcMc;
	}
	public void setVcSxfj(String vcSxfj) {
		this.vcSxfj = vcSxfj;
	}
	public void setVcSymsxx(String vcSymsxx) {
		this.vcSymsxx = vcSymsxx;
	}
	public void setVcSypd(String vcSypd) {
		this.vcSypd = vcSypd;
	}
	public void setVcSypz(String vcSypz) {
		this.vcSypz = vcSypz;
	}
	public void setVcVcsx(String vcVcsx) {
		this.vcVcsx = vcVcsx;
	}
	public void setVcYxq(String vcYxq) {
		this.vcYxq = vcYxq;
	}
	public void setnJlje(Float nJlje) {
		this.nJlje = nJlje;
	}
	public void setnSl(Integer nSl) {
		this.nSl = nSl;
	}
	public void setnYsycs(int nYsycs) {
		this.nYsycs = nYsycs;
	}
	public void setnYsyje(Float nYsyje) {
		this.nYsyje = nYsyje;
	}
}
