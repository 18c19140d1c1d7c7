/*
 * Holds three strings with plain accessors; prices are text, so nothing is parsed or formatted
 * here.
 */
package cn.lanrinix.kx.zlty.model;

/**结算-- 优惠应收 -- 退款列表*/
public class OrderCheckPayBean {
	/**
	 * The color codes are the strings "1" and "2"; setOcYslx accepts any string, not only these
	 * two.
	 */
	public static final String MONEY_FONT_COLOR_RED = "1";
	public static final String MONEY_FONT_COLOR_GREEN = "2";
	/**标签*/
	private String vcMc;
	/**价格*/
	private String vcJe;
	/**列表中颜色*/
	private String ocYslx;
	
	
	
	
	
	public String getOcYslx() {
		return ocYslx;
	}
	public String getVcJe() {
		return vcJe;
	}
	public String getVcMc() {
		return vcMc;
	}
	public void setOcYslx(String ocYslx) {
		this.ocYslx = ocYslx;
	}
	public void setVcJe(String vcJe) {
		this.vcJe = vcJe;
	}
	public void setVcMc(String vcMc) {
		this.vcMc = vcMc;
	}
	
	
}
