/*
 * Plain holder for an address to be filled in: a fill flag, a region code and name, a unit
 * address, a detail address and a type field, with getters and setters. The three constants are
 * string codes for address kinds.
 */
package cn.lanrinix.kx.qmk.model;

public class AddressFillBean {

	/**
	 * Constants are strings, so compare them with equals, not ==.
	 */
	public static final String ADDRESS_TYPE_RECEIV = "01";		//领图地址
	public static final String ADDRESS_TYPE_COMMON = "02";		//个人常用地址
	public static final String ADDRESS_TYPE_CHECK = "03";		//体验地址
	
	private String ocFillBz;	//填充标志
	private String ocSzdqbm;    //所在地区编码
	private String ocTcdzlx;
	private String vcDwdzxx;    //单位地址信息
	private String vcSzdqmc;    //所在地区名称
	private String vcXzdz;      //详细地址
	
	/**
	 * Fields start null; callers fill them through the setters.
	 */
	public AddressFillBean() {
	}
	
	public String getOcFillBz() {
		return ocFillBz;
	}
	public String getOcSzdqbm() {
		return ocSzdqbm;
	}
	public String getOcTcdzlx() {
		return ocTcdzlx;
	}
	public String getVcDwdzxx() {
		return vcDwdzxx;
	}
	public String getVcSzdqmc() {
		return vcSzdqmc;
	}
	public String getVcXzdz() {
		return vcXzdz;
	}
	public void setOcFillBz(String ocFillBz) {
		this.ocFillBz = ocFillBz;
	}
	public void setOcSzdqbm(String ocSzdqbm) {
		this.ocSzdqbm = ocSzdqbm;
	}
	public void setOcTcdzlx(String ocTcdzlx) {
		this.ocTcdzlx = ocTcdzlx;
	}
	public void setVcDwdzxx(String vcDwdzxx) {
		this.vcDwdzxx = vcDwdzxx;
	}
	public void setVcSzdqmc(String vcSzdqmc) {
		this.vcSzdqmc = vcSzdqmc;
	}
	public void setVcXzdz(String vcXzdz) {
		this.vcXzdz = vcXzdz;
	}
	
}
