/*
 * Holds one server reply as three plain strings with getters and setters. The result stays
 * unparsed Json text, so callers parse it into their own type.
 */
package cn.lanrinix.common.model;

/**
 * 服务器返回的数据包：flag 为 "0" 表示成功，msg 为提示信息，result 为数据（Json 文本）
 */
public class HttpModel {

	private String flag;
	private String msg;
	private String result;

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}
}
