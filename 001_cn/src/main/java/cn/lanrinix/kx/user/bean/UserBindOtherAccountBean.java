/*
 * Pairs a vcNc string with an ocLx type code for one bound external account.
 */
package cn.lanrinix.kx.user.bean;

/**
 * 用户绑定的其他账号信息
 */

public class UserBindOtherAccountBean {
	private String vcNc;
	private String ocLx;

	/**
	 * Codes meant for ocLx; setOcLx does not check values against them.
	 */
	public static final String ACCOUNT_WEIXIN = "01";
	public static final String ACCOUNT_QQ = "02";

	public String getOcLx() {
		return ocLx;
	}

	public String getVcNc() {
		return vcNc;
	}

	public void setOcLx(String ocLx) {
		this.ocLx = ocLx;
	}

	public void setVcNc(String vcNc) {
		this.vcNc = vcNc;
	}

}
