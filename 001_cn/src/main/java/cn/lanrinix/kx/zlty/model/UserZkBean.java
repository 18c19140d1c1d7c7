/*
 * Holds one personal discount record for a user as a plain mutable bean. It stores strings, an int
 * count and a Date acquisition time, and none of its accessors validate or convert the values.
 */
package cn.lanrinix.kx.zlty.model;

import java.util.Date;

public class UserZkBean {
	/**
	 * 用户编码
	 */
	private String ocYhbm;
	/**
	 * 个人折扣编码
	 */
	private String ocGrzkbm;
	/**
	 * 个人折扣名称
	 */
	private String vcGrzkmc;
	/**
	 * 个人折扣类型
	 */
	private String ocZtlx;
	/**
	 * 个人折扣描述
	 */
	private String ocZtms;
	/**
	 * 折扣条件说明
	 */
	private String ocZt;
	/**
	 * 折扣条件数量（根据类型：时间、金额、次数）
	 */
	private int nZtys;
	/**
	 * 有效状态
	 */
	private String ocDqlx;
	/**
	 * 有效描述
	 */
	private String ocDqlxMs;
	/**
	 * 获取时间
	 */
	private Date dtZzsj;
	/**
	 * 效力类型：01时间折扣，02金额折扣，03次数折扣
	 */
	private String ocXglx;

	/**
	 * setDtZzsj keeps the caller's own Date object, and this getter returns that same object.
	 * Changing that Date later shows through here.
	 */
	public Date getDtZzsj() {
		return dtZzsj;
	}

	public String getOcDqlx() {
		return ocDqlx;
	}

	public String getOcDqlxMs() {
		return ocDqlxMs;
	}

	public String getOcGrzkbm() {
		return ocGrzkbm;
	}

	public String getOcXglx() {
		return ocXglx;
	}

	public String getOcYhbm() {
		return ocYhbm;
	}

	public String getOcZt() {
		return ocZt;
	}

	public String getOcZtlx() {
		return ocZtlx;
	}

	public String getOcZtms() {
		return ocZtms;
	}

	public String getVcGrzkmc() {
		return vcGrzkmc;
	}

	/**
	 * nZtys is a primitive int, so an unset record reports 0, whichever of time, amount or count
	 * it stands for.
	 */
	public int getnZtys() {
		return nZtys;
	}

	public void setDtZzsj(Date dtZzsj) {
		this.dtZzsj = dtZzsj;
	}

	public void setOcDqlx(String ocDqlx) {
		this.ocDqlx = ocDqlx;
	}

	public void setOcDqlxMs(String ocDqlxMs) {
		this.ocDqlxMs = ocDqlxMs;
	}

	public void setOcGrzkbm(String ocGrzkbm) {
		this.ocGrzkbm = ocGrzkbm;
	}

	/**
	 * ocXglx is stored as free text; the bean never checks it against the listed codes.
	 */
	public void setOcXglx(String ocXglx) {
		this.ocXglx = ocXglx;
	}

	public void setOcYhbm(String ocYhbm) {
		this.ocYhbm = ocYhbm;
	}

	public void setOcZt(String ocZt) {
		this.ocZt = ocZt;
	}

	/**
	 * setOcZtMs and setOcZtms both assign ocZtms, so either spelling sets the same field.
	 */
	public void setOcZtMs(String ocZtms) {
		this.ocZtms = ocZtms;
	}

	public void setOcZtlx(String ocZtlx) {
		this.ocZtlx = ocZtlx;
	}

	public void setOcZtms(String ocZtms) {
		this.ocZtms = ocZtms;
	}

	public void setVcGrzkmc(String vcGrzkmc) {
		this.vcGrzkmc = vcGrzkmc;
	}

	public void setnZtys(int nZtys) {
		this.nZtys = nZtys;
	}

}
