/*
 * Holds five String fields with plain getters and setters. It defines no equals or hashCode, so
 * two instances with the same values are still unequal, and each getter returns null until its
 * setter runs.
 */
package cn.lanrinix.kx.qmk.model;

public class SkrxxRes {

	private String ocYhbm;
	private String vcCync;
	private String vcSpell;
	private String vcTxwjlj;
	private	String vcXm;
	public String getOcYhbm() {
		return ocYhbm;
	}
	public String getVcCync() {
		return vcCync;
	}
	public String getVcSpell() {
		return vcSpell;
	}
	public String getVcTxwjlj() {
		return vcTxwjlj;
	}
	public String getVcXm() {
		return vcXm;
	}
	public void setOcYhbm(String ocYhbm) {
		this.ocYhbm = ocYhbm;
	}
	public void setVcCync(String vcCync) {
		this.vcCync = vcCync;
	}
	public void setVcSpell(String vcSpell) {
		this.vcSpell = vcSpell;
	}
	public void setVcTxwjlj(String vcTxwjlj) {
		this.vcTxwjlj = vcTxwjlj;
	}
	public void setVcXm(String vcXm) {
		this.vcXm = vcXm;
	}
	
	
	
	
}
