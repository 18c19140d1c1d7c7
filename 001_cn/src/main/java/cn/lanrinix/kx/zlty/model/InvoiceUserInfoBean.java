/*
 * Holds a numeric type code and three text properties, set and read through plain accessors.
 */
package cn.lanrinix.kx.zlty.model;

public class InvoiceUserInfoBean {
	public static final int TYPE_PERSONAL = 1;
	public static final int TYPE_COMPANY = 2;
	public static final int TYPE_ZHUANPIAO = 3;
	/**
	 * Starts at -1, outside the TYPE_ constants 1 to 3, so a bean whose setType never ran can be
	 * told apart from any real type; setType itself accepts any int.
	 */
	private int type = -1;
	private String vcCompanyShuiHao;
	private String vcEmail;
	private String vcName;
	public int getType() {
		return type;
	}
	public String getVcCompanyShuiHao() {
		return vcCompanyShuiHao;
	}
	public String getVcEmail() {
		return vcEmail;
	}
	public String getVcName() {
		return vcName;
	}
	public void setType(int type) {
		this.type = type;
	}
	public void setVcCompanyShuiHao(String vcCompanyShuiHao) {
		this.vcCompanyShuiHao = vcCompanyShuiHao;
	}
	public void setVcEmail(String vcEmail) {
		this.vcEmail = vcEmail;
	}
	public void setVcName(String vcName) {
		this.vcName = vcName;
	}
}
