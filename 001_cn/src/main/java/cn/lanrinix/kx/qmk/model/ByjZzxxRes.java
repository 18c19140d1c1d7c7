/*
 * Holds one flat record of twenty string fields and two int fields. Each field is reached only
 * through a plain getter and setter, with no checks, conversion or derived values. Because it
 * implements Serializable, instances can be written to and read back from Java object streams.
 * Every field is a non-transient instance field, so all of them take part in that.
 */
package cn.lanrinix.kx.qmk.model;

import java.io.Serializable;

public class ByjZzxxRes implements Serializable {
	/**
	 * Fixed serialization version. Changing it makes streams written with the old value fail to
	 * deserialize with InvalidClassException. Adding or removing fields while keeping it still
	 * reads, and leaves any new fields at their defaults.
	 */
	private static final long serialVersionUID = 1L;
	private String dtSqzzsj;
	private String ocBslxbm;
	private String ocDbxxbm;
	private String ocOrderbm;
	private String ocPdbm;
	private String ocQjfs;
	private String ocSyztbm;
	private String ocSyztfg;
	private String ocSyztlx;
	private String ocTxlzzbm;
	private String ocYhpdbm;
	private String ocZt;
	private String ocZylx;
	private String vcBsmsxx;
	private String vcBzxzymc;
	private String vcKddh;
	private String vcKdgsmc;
	private String vcMc;
	private String vcZtmsxx;
	private String yjfcsj;
	/**
	 * The string fields start as null, but the two int fields start at 0. So a record whose count
	 * was never set reads as 0 and cannot be told apart from an explicit 0.
	 */
	private int nSl;
	private int nZzfs;
	
	public String getDtSqzzsj() {
		return dtSqzzsj;
	}
	public String getOcBslxbm() {
		return ocBslxbm;
	}
	public String getOcDbxxbm() {
		return ocDbxxbm;
	}
	public String getOcOrderbm() {
		return ocOrderbm;
	}
	public String getOcPdbm() {
		return ocPdbm;
	}
	public String getOcQjfs() {
		return ocQjfs;
	}
	public String getOcSyztbm() {
		return ocSyztbm;
	}
	public String getOcSyztfg() {
		return ocSyztfg;
	}
	public String getOcSyztlx() {
		return ocSyztlx;
	}
	public String getOcTxlzzbm() {
		return ocTxlzzbm;
	}
	public String getOcYhpdbm() {
		return ocYhpdbm;
	}
	public String getOcZt() {
		return ocZt;
	}
	public String getOcZylx() {
		return ocZylx;
	}
	public String getVcBsmsxx() {
		return vcBsmsxx;
	}
	public String getVcBzxzymc() {
		return vcBzxzymc;
	}
	public String getVcKddh() {
		return vcKddh;
	}
	public String getVcKdgsmc() {
		return vcKdgsmc;
	}
	public String getVcMc() {
		return vcMc;
	}
	public String getVcZtmsxx() {
		return vcZtmsxx;
	}
	public String getYjfcsj() {
		return yjfcsj;
	}
	/**
	 * The accessor keeps the field name after "get" unchanged, so the JavaBeans introspector
	 * reports the property as nSl rather than a capitalized form.
	 */
	public int getnSl() {
		return nSl;
	}
	public int getnZzfs() {
		return nZzfs;
	}
	public void setDtSqzzsj(String dtSqzzsj) {
		this.dtSqzzsj = dtSqzzsj;
	}
	public void setOcBslxbm(String ocBslxbm) {
		this.ocBslxbm = ocBslxbm;
	}
	public void setOcDbxxbm(String ocDbxxbm) {
		this.ocDbxxbm = ocDbxxbm;
	}
	public void setOcOrderbm(String ocOrderbm) {
		this.ocOrderbm = ocOrderbm;
	}
	public void setOcPdbm(String ocPdbm) {
		this.ocPdbm = ocPdbm;
	}
	public void setOcQjfs(String ocQjfs) {
		this.ocQjfs = ocQjfs;
	}
	public void setOcSyztbm(String ocSyztbm) {
		this.ocSyztbm = ocSyztbm;
	}
	public void setOcSyztfg(String ocSyztfg) {
		this.ocSyztfg = ocSyztfg;
	}
	public void setOcSyztlx(String ocSyztlx) {
		this.ocSyztlx = ocSyztlx;
	}
	public void setOcTxlzzbm(String ocTxlzzbm) {
		this.ocTxlzzbm = ocTxlzzbm;
	}
	public void setOcYhpdbm(String ocYhpdbm) {
		this.ocYhpdbm = ocYhpdbm;
	}
	public void setOcZt(String ocZt) {
		this.ocZt = ocZt;
	}
	public void setOcZylx(String ocZylx) {
		this.ocZylx = ocZylx;
	}
	public void setVcBsmsxx(String vcBsmsxx) {
		this.vcBsmsxx = vcBsmsxx;
	}
	public void setVcBzxzymc(String vcBzxzymc) {
		this.vcBzxzymc = vcBzxzymc;
	}
	public void setVcKddh(String vcKddh) {
		this.vcKddh = vcKddh;
	}
	public void setVcKdgsmc(String vcKdgsmc) {
		this.vcKdgsmc = vcKdgsmc;
	}
	public void setVcMc(String vcMc) {
		this.vcMc = vcMc;
	}
	public void setVcZtmsxx(String vcZtmsxx) {
		this.vcZtmsxx = vcZtmsxx;
	}
	public void setYjfcsj(String yjfcsj) {
		this.yjfcsj = yjfcsj;
	}
	public void setnSl(int nSl) {
		this.nSl = nSl;
	}
	public void setnZzfs(int nZzfs) {
		this.nZzfs = nZzfs;
	}
}
