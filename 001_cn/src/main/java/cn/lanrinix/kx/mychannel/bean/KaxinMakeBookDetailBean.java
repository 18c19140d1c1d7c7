/*
 * Plain holder for seven string fields and one list of strings, with a getter and setter for each
 * and no other logic; every field starts null.
 */
package cn.lanrinix.kx.mychannel.bean;

import java.util.List;

public class KaxinMakeBookDetailBean {
	private String vcMbmc;
	private String qmkCount;
	private String ocBjsjfs;
	private String vcMc;
	private String vcFmhbt;
	private String vcFmbt;
	private String ocBslx;
	private List<String> fmyxList;

	public List<String> getFmyxList() {
		return fmyxList;
	}

	public String getOcBjsjfs() {
		return ocBjsjfs;
	}

	public String getOcBslx() {
		return ocBslx;
	}

	/**
	 * qmkCount is a String, not a number, so any arithmetic on it needs parsing first and the
	 * value may be null or non-numeric.
	 */
	public String getQmkCount() {
		return qmkCount;
	}

	public String getVcFmbt() {
		return vcFmbt;
	}

	public String getVcFmhbt() {
		return vcFmhbt;
	}

	public String getVcMbmc() {
		return vcMbmc;
	}

	public String getVcMc() {
		return vcMc;
	}

	/**
	 * Stores the given list reference unchanged, so the bean and the caller share one list;
	 * getFmyxList returns null until this is called.
	 */
	public void setFmyxList(List<String> fmyxList) {
		this.fmyxList = fmyxList;
	}

	public void setOcBjsjfs(String ocBjsjfs) {
		this.ocBjsjfs = ocBjsjfs;
	}

	public void setOcBslx(String ocBslx) {
		this.ocBslx = ocBslx;
	}

	public void setQmkCount(String qmkCount) {
		this.qmkCount = qmkCount;
	}

	public void setVcFmbt(String vcFmbt) {
		this.vcFmbt = vcFmbt;
	}

	public void setVcFmhbt(String vcFmhbt) {
		this.vcFmhbt = vcFmhbt;
	}

	public void setVcMbmc(String vcMbmc) {
		this.vcMbmc = vcMbmc;
	}

	public void setVcMc(String vcMc) {
		this.vcMc = vcMc;
	}

}
