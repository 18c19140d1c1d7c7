/*
 * Mutable holder for a record with six text fields and three int counts, plus string constants for
 * two type codes and three status codes. Nothing here links a constant to a field or checks any
 * value that is set.
 */
package cn.lanrinix.kx.zlty.model;

public class MyOrderFenFaManagerBean {
	/**
	 * Type codes are two-digit strings with a leading zero, while the STATUS_ codes below are
	 * single digits, so "1" matches STATUS_NORMAL but never a type code.
	 */
	public static final String FXLX_WEI_XIN = "01";
	public static final String FXLX_APP = "03";
	/**正常*/
	public static final String STATUS_NORMAL = "1";
	/**已领取，全部**/
	public static final String STATUS_HAS_TAKE_NONE = "2";
	/**下架**/
	public static final String STATUS_XIA_JIA = "0";
	private String vcFxlx;
	private String ocFxlx;
	/**
	 * Held as a String, not a Date, so no date parsing or formatting happens here.
	 */
	private String dtFfsj;
	private String ocFfbm;
	private String ocZt;
	private String vcZt;
	/**
	 * The three counts are primitive ints that start at 0, and no setter checks one count against
	 * another.
	 */
	private int nLqsl;
	private int nYlqsl;
	private int nSl;
	public String getDtFfsj() {
		return dtFfsj;
	}
	public String getOcFfbm() {
		return ocFfbm;
	}
	public String getOcFxlx() {
		return ocFxlx;
	}
	public String getOcZt() {
		return ocZt;
	}
	public String getVcFxlx() {
		return vcFxlx;
	}
	public String getVcZt() {
		return vcZt;
	}
	public int getnLqsl() {
		return nLqsl;
	}
	public int getnSl() {
		return nSl;
	}
	public int getnYlqsl() {
		return nYlqsl;
	}
	public void setDtFfsj(String dtFfsj) {
		this.dtFfsj = dtFfsj;
	}
	public void setOcFfbm(String ocFfbm) {
		this.ocFfbm = ocFfbm;
	}
	public void setOcFxlx(String ocFxlx) {
		this.ocFxlx = ocFxlx;
	}
	public void setOcZt(String ocZt) {
		this.ocZt = ocZt;
	}
	public void setVcFxlx(String vcFxlx) {
		this.vcFxlx = vcFxlx;
	}
	public void setVcZt(String vcZt) {
		this.vcZt = vcZt;
	}
	public void setnLqsl(int nLqsl) {
		this.nLqsl = nLqsl;
	}
	public void setnSl(int nSl) {
		this.nSl = nSl;
	}
	public void setnYlqsl(int nYlqsl) {
		this.nYlqsl = nYlqsl;
	}
}
