/*
 * Pairs a list of string-keyed maps with a list of strings; the setters keep the caller's lists
 * themselves, so later changes to them show here.
 */
package cn.lanrinix.kx.qmk.model;

import java.util.List;
import java.util.Map;

public class QxszRes {

	private List<Map<String, Object>> param;

	private List<String> qx;

	public List<Map<String, Object>> getParam() {
		return param;
	}

	public List<String> getQx() {
		return qx;
	}

	public void setParam(List<Map<String, Object>> param) {
		this.param = param;
	}

	public void setQx(List<String> qx) {
		this.qx = qx;
	}

}
