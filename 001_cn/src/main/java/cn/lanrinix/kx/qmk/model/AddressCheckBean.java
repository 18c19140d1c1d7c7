/*
 * Plain holder for a region code and name, a detail address, a postal flag and two further text
 * fields, with getters and setters and no logic.
 */
package cn.lanrinix.kx.qmk.model;

/**
 * No constructor or defaults are declared, so every field is null until set.
 */
public class AddressCheckBean {

	private String ocSzdqbm;  //所在地区编码
	private String ocTcdzlx ;
	private String ocYzbz  ; // 邮政标志
	private String vcSzdqmc; // 所在地区名称
	private String vcXxdwmc;
	private String vcXzdz;    //详细地址
	public String getOcSzdqbm() {
		return ocSzdqbm;
	}
	public String getOcTcdzlx() {
		return ocTcdzlx;
	}
	public String getOcYzbz() {
		return ocYzbz;
	}
	public String getVcSzdqmc() {
		return vcSzdqmc;
	}
	public String getVcXxdwmc() {
		return vcXxdwmc;
	}
	public String getVcXzdz() {
		return vcXzdz;
	}
	public void setOcSzdqbm(String ocSzdqbm) {
		this.ocSzdqbm = ocSzdqbm;
	}
	public void setOcTcdzlx(String ocTcdzlx) {
		this.ocTcdzlx = ocTcdzlx;
	}
	public void setOcYzbz(String ocYzbz) {
		this.ocYzbz = ocYzbz;
	}
	public void setVcSzdqmc(String vcSzdqmc) {
		this.vcSzdqmc = vcSzdqmc;
	}
	public void setVcXxdwmc(String vcXxdwmc) {
		this.vcXxdwmc = vcXxdwmc;
	}
	public void setVcXzdz(String vcXzdz) {
		this.vcXzdz = vcXzdz;
	}
	
	
}
