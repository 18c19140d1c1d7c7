/*
 * Gathers nineteen string fields, three string lists and two nested objects, of types
 * OrderAddressBean and QmkZzfybsxx, behind plain getters and setters. No method validates, copies
 * or derives anything, so every value reads back exactly as last set. Every field stays null until
 * its setter runs. It does not implement Serializable.
 */
package cn.lanrinix.kx.qmk.model;

import java.util.List;

public class KaxinMakeBookBean {
	private String ocHdqbm;
	private String ocSjclbs;
	private String vcMc;
	private String vcXqmsxx;
	private String vcBzxx;
	private String ocMbbm;
	private String vcMbmc;
	/**
	 * The three lists are stored by reference. A caller that changes the list it passed in, or the
	 * one a getter returned, changes this bean's contents too, and a null list stays null.
	 */
	private List<String> qmkList;
	private List<String> fmkbmList;
	private String ocCpbm;
	private String ocDbxxbm;
	private String ocCpdkbs;
	/**
	 * Nested objects are also held by reference, and the bean never creates them, so getQmkQjxx
	 * and getQmkZzfybsxx return null until their setters run.
	 */
	private OrderAddressBean qmkQjxx;
	private List<String> jlxxList;
	/**
	 * This field is typed String here, whereas the same-named field in ByjZzxxRes and
	 * KaxinMakeBaitaiInfoBean is an int. Moving a value between them needs an explicit conversion
	 * such as Integer.parseInt or String.valueOf, and parseInt throws NumberFormatException on
	 * null or non-numeric text.
	 */
	private String nZzfs;
	private String ocSyztlx;
	private String ocSyztbm;
	private String ocSyztfg;
	private String ocZylx;	
	private String ocScfmyxbz;
	private String ocSslx;
	private String ocHdKxslbm;
	private String ocSsbkbm;
	private QmkZzfybsxx qmkZzfybsxx;
	
	
	public String getOcHdqbm() {
		return ocHdqbm;
	}
	public String getOcSjclbs() {
		return ocSjclbs;
	}
	public String getVcMc() {
		return vcMc;
	}
	public String getVcXqmsxx() {
		return vcXqmsxx;
	}
	public String getVcBzxx() {
		return vcBzxx;
	}
	public String getOcMbbm() {
		return ocMbbm;
	}
	public String getVcMbmc() {
		return vcMbmc;
	}
	public List<String> getQmkList() {
		return qmkList;
	}
	public List<String> getFmkbmList() {
		return fmkbmList;
	}
	public String getOcCpbm() {
		return ocCpbm;
	}
	public String getOcDbxxbm() {
		return ocDbxxbm;
	}
	public String getOcCpdkbs() {
		return ocCpdkbs;
	}
	public OrderAddressBean getQmkQjxx() {
		return qmkQjxx;
	}
	public List<String> getJlxxList() {
		return jlxxList;
	}
	/**
	 * Returns the stored string as is, with no parsing, so an empty string or null passes straight
	 * through to the caller.
	 */
	public String getnZzfs() {
		return nZzfs;
	}
	public String getOcSyztlx() {
		return ocSyztlx;
	}
	public String getOcSyztbm() {
		return ocSyztbm;
	}
	public String getOcSyztfg() {
		return ocSyztfg;
	}
	public String getOcZylx() {
		return ocZylx;
	}
	public String getOcScfmyxbz() {
		return ocScfmyxbz;
	}
	public String getOcSslx() {
		return ocSslx;
	}
	public String getOcHdKxslbm() {
		return ocHdKxslbm;
	}
	public String getOcSsbkbm() {
		return ocSsbkbm;
	}
	public QmkZzfybsxx getQmkZzfybsxx() {
		return qmkZzfybsxx;
	}
	public void setOcHdqbm(String ocHdqbm) {
		this.ocHdqbm = ocHdqbm;
	}
	public void setOcSjclbs(String ocSjclbs) {
		this.ocSjclbs = ocSjclbs;
	}
	public void setVcMc(String vcMc) {
		this.vcMc = vcMc;
	}
	public void setVcXqmsxx(String vcXqmsxx) {
		this.vcXqmsxx = vcXqmsxx;
	}
	public void setVcBzxx(String vcBzxx) {
		this.vcBzxx = vcBzxx;
	}
	public void setOcMbbm(String ocMbbm) {
		this.ocMbbm = ocMbbm;
	}
	public void setVcMbmc(String vcMbmc) {
		this.vcMbmc = vcMbmc;
	}
	public void setQmkList(List<String> qmkList) {
		this.qmkList = qmkList;
	}
	public void setFmkbmList(List<String> fmkbmList) {
		this.fmkbmList = fmkbmList;
	}
	public void setOcCpbm(String ocCpbm) {
		this.ocCpbm = ocCpbm;
	}
	public void setOcDbxxbm(String ocDbxxbm) {
		this.ocDbxxbm = ocDbxxbm;
	}
	public void setOcCpdkbs(String ocCpdkbs) {
		this.ocCpdkbs = ocCpdkbs;
	}
	public void setQmkQjxx(OrderAddressBean qmkQjxx) {
		this.qmkQjxx = qmkQjxx;
	}
	public void setJlxxList(List<String> jlxxList) {
		this.jlxxList = jlxxList;
	}
	public void setnZzfs(String nZzfs) {
		this.nZzfs = nZzfs;
	}
	public void setOcSyztlx(String ocSyztlx) {
		this.ocSyztlx = ocSyztlx;
	}
	public void setOcSyztbm(String ocSyztbm) {
		this.ocSyztbm = ocSyztbm;
	}
	public void setOcSyztfg(String ocSyztfg) {
		this.ocSyztfg = ocSyztfg;
	}
	public void setOcZylx(String ocZylx) {
		this.ocZylx = ocZylx;
	}
	public void setOcScfmyxbz(String ocScfmyxbz) {
		this.ocScfmyxbz = ocScfmyxbz;
	}
	public void setOcSslx(String ocSslx) {
		this.ocSslx = ocSslx;
	}
	public void setOcHdKxslbm(String ocHdKxslbm) {
		this.ocHdKxslbm = ocHdKxslbm;
	}
	public void setOcSsbkbm(String ocSsbkbm) {
		this.ocSsbkbm = ocSsbkbm;
	}
	public void setQmkZzfybsxx(QmkZzfybsxx qmkZzfybsxx) {
		this.qmkZzfybsxx = qmkZzfybsxx;
	}
}
