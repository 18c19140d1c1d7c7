/*
 * Holds a user's nickname, openid, user id, type and avatar path as five Strings. Each has a
 * getter and a setter that pass the value through unchanged.
 */
package cn.lanrinix.kx.zlty.model;

public class WeixinInfoBean {
	/**
	 * 用户昵称
	 */
	private String vcNc;

	/**
	 * 用户分配的openid
	 */
	private String openid;
	/**
	 * 用户编号
	 */
	private String ocUserid;
	/**
	 * 用户类型
	 */
	private String ocLx;
	/**
	 * 头像文件路径
	 */
	private String vcTxwjlj;

	public String getOcLx() {
		return ocLx;
	}

	public String getOcUserid() {
		return ocUserid;
	}

	public String getOpenid() {
		return openid;
	}

	public String getVcNc() {
		return vcNc;
	}

	/**
	 * The avatar path is returned exactly as stored; no path or URL check is made here.
	 */
	public String getVcTxwjlj() {
		return vcTxwjlj;
	}

	public void setOcLx(String ocLx) {
		this.ocLx = ocLx;
	}

	public void setOcUserid(String ocUserid) {
		this.ocUserid = ocUserid;
	}

	public void setOpenid(String openid) {
		this.openid = openid;
	}

	public void setVcNc(String vcNc) {
		this.vcNc = vcNc;
	}

	public void setVcTxwjlj(String vcTxwjlj) {
		this.vcTxwjlj = vcTxwjlj;
	}

}
