/*
 * Carries six string fields plus a checked flag, all exposed through plain getters and setters. It
 * is Serializable with a fixed version, so instances can go through Java object streams.
 */
package cn.lanrinix.kx.qmk.model;

import java.io.Serializable;

public class CddxxRes implements Serializable {
	private static final long serialVersionUID = 1L;
	private String ocCddbm;
	private String ocSzdqbm;
	private String vcCddmc;
	private String vcLxdh;
	private String vcSzdqmc;
	private String vcXxdz;
	private boolean checked = false;//选中状态，true为选中
	
	public String getOcCddbm() {
		return ocCddbm;
	}
	public String getOcSzdqbm() {
		return ocSzdqbm;
	}
	public String getVcCddmc() {
		return vcCddmc;
	}
	public String getVcLxdh() {
		return vcLxdh;
	}
	public String getVcSzdqmc() {
		return vcSzdqmc;
	}
	public String getVcXxdz() {
		return vcXxdz;
	}
	/**
	 * The boolean accessor uses the "is" prefix, so bean tools see a property named checked. The
	 * flag is an ordinary per-instance field that changes only through setChecked.
	 */
	public boolean isChecked() {
		return checked;
	}
	public void setChecked(boolean checked) {
		this.checked = checked;
	}
	public void setOcCddbm(String ocCddbm) {
		this.ocCddbm = ocCddbm;
	}
	public void setOcSzdqbm(String ocSzdqbm) {
		this.ocSzdqbm = ocSzdqbm;
	}
	public void setVcCddmc(String vcCddmc) {
		this.vcCddmc = vcCddmc;
	}
	public void setVcLxdh(String vcLxdh) {
		this.vcLxdh = vcLxdh;
	}
	public void setVcSzdqmc(String vcSzdqmc) {
		this.vcSzdqmc = vcSzdqmc;
	}
	public void setVcXxdz(String vcXxdz) {
		this.vcXxdz = vcXxdz;
	}
}
