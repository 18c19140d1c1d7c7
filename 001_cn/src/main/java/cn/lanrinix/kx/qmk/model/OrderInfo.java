/*
 * Groups one record that can hold several kinds of payload: a single ByjSkxxRes, a list of them,
 * an Order or a KxChangedRes, together with a String type.
 */
package cn.lanrinix.kx.qmk.model;

import cn.lanrinix.kx.mychannel.bean.KxChangedRes;
import cn.lanrinix.kx.zlty.model.Order;

import java.util.List;

public class OrderInfo {

	/**
	 * type is a plain String, and nothing in this class checks it against these three codes or
	 * ties a code to which payload field is filled, so callers must keep the two consistent.
	 */
	public final static String TYPE_ORDER = "01";
	public final static String TYPE_KX = "02";
	public final static String TYPE_KX_CHANGED = "03";
	private ByjSkxxRes byjSkxx;
	private List<ByjSkxxRes> byjSkxxList;

	private Order order;

	private KxChangedRes changedKxsl;

	private String type;

	public ByjSkxxRes getByjSkxx() {
		return byjSkxx;
	}

	public List<ByjSkxxRes> getByjSkxxList() {
		return byjSkxxList;
	}

	public KxChangedRes getChangedKxsl() {
		return changedKxsl;
	}

	public Order getOrder() {
		return order;
	}

	public String getType() {
		return type;
	}

	public void setByjSkxx(ByjSkxxRes byjSkxx) {
		this.byjSkxx = byjSkxx;
	}

	public void setByjSkxxList(List<ByjSkxxRes> byjSkxxList) {
		this.byjSkxxList = byjSkxxList;
	}

	public void setChangedKxsl(KxChangedRes changedKxsl) {
		this.changedKxsl = changedKxsl;
	}

	public void setOrder(Order order) {
		this.order = order;
	}

	public void setType(String type) {
		this.type = type;
	}

}
