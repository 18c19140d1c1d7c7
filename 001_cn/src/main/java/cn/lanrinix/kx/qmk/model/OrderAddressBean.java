/*
 * Carries seven String fields with plain getters and setters and no checks, and implements
 * Serializable so an instance can be written out and read back as a whole.
 */
package cn.lanrinix.kx.qmk.model;

import java.io.Serializable;

public class OrderAddressBean implements Serializable {

	/**
	 * Kept fixed so that written instances can still be read back while the set of fields stays
	 * the same.
	 */
	private static final long serialVersionUID = 1L;

	private String ocDzbm;
	/**
	 * ocQjfs starts as "01" while every other field starts null; setOcQjfs replaces it with
	 * whatever it is given, null included.
	 */
	private String ocQjfs="01";
	private String ocZqcddbm;
	private String ocZqszdqbm;
	private String vcDzxx;
	private String vcSjrsjh;
	private String vcSjrxm;
	public String getOcDzbm() {
		return ocDzbm;
	}
	public String getOcQjfs() {
		return ocQjfs;
	}
	public String getOcZqcddbm() {
		return ocZqcddbm;
	}
	public String getOcZqszdqbm() {
		return ocZqszdqbm;
	}
	public String getVcDzxx() {
		return vcDzxx;
	}
	public String getVcSjrsjh() {
		return vcSjrsjh;
	}
	public String getVcSjrxm() {
		return vcSjrxm;
	}
	public void setOcDzbm(String ocDzbm) {
		this.ocDzbm = ocDzbm;
	}
	public void setOcQjfs(String ocQjfs) {
		this.ocQjfs = ocQjfs;
	}
	public void setOcZqcddbm(String ocZqcddbm) {
		this.ocZqcddbm = ocZqcddbm;
	}
	public void setOcZqszdqbm(String ocZqszdqbm) {
		this.ocZqszdqbm = ocZqszdqbm;
	}
	public void setVcDzxx(String vcDzxx) {
		this.vcDzxx = vcDzxx;
	}
	public void setVcSjrsjh(String vcSjrsjh) {
		this.vcSjrsjh = vcSjrsjh;
	}
	public void setVcSjrxm(String vcSjrxm) {
		this.vcSjrxm = vcSjrxm;
	}
	
	
	
}
