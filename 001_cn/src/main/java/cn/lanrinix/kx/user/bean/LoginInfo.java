/*
 * Plain holder for saved login data, with a getter and setter per field.
 * SettingModifyPasswordActivity reads it, replaces passwd with the MD5 hex of a new password and
 * saves it back.
 */
package cn.lanrinix.kx.user.bean;

/**
 * 登录信息：登录名、推送(XMPP)登录用的密码、用户编码和自动登录标志
 */
public class LoginInfo {
	private String userName;
	private String passwd;
	private String ocYhbm;
	/**
	 * Defaults to false until set.
	 */
	private boolean autoLoginFlag;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPasswd() {
		return passwd;
	}

	public void setPasswd(String passwd) {
		this.passwd = passwd;
	}

	public String getOcYhbm() {
		return ocYhbm;
	}

	public void setOcYhbm(String ocYhbm) {
		this.ocYhbm = ocYhbm;
	}

	public boolean isAutoLoginFlag() {
		return autoLoginFlag;
	}

	public void setAutoLoginFlag(boolean autoLoginFlag) {
		this.autoLoginFlag = autoLoginFlag;
	}
}
