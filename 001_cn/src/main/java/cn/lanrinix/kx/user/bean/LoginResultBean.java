/*
 * Plain holder for a login reply: type and qtdlxxKey as strings and user as a UserReq, each with a
 * getter and setter and no logic.
 */
package cn.lanrinix.kx.user.bean;

/**
 * 登录结果：type 为结果类型（1 成功，9 需绑定手机，其余为各种失败），user 为登录用户，
 * qtdlxxKey 为第三方登录信息的 key
 */
public class LoginResultBean {
	/**
	 * Kept as a string, so result codes are compared as text, not as numbers.
	 */
	private String type;
	private UserReq user;
	private String qtdlxxKey;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public UserReq getUser() {
		return user;
	}

	public void setUser(UserReq user) {
		this.user = user;
	}

	public String getQtdlxxKey() {
		return qtdlxxKey;
	}

	public void setQtdlxxKey(String qtdlxxKey) {
		this.qtdlxxKey = qtdlxxKey;
	}
}
