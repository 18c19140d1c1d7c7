/*
 * Gathers several strings, an OrderAddressBean, a list of KaxinMakeBaitaiBean and a list of
 * strings into one object with plain accessors and no logic.
 */
package cn.lanrinix.kx.mychannel.bean;

import cn.lanrinix.kx.qmk.model.OrderAddressBean;

import java.util.List;

public class MakeShowPostBean {
	private String ocCpbm;
	private String ocCpdkbs;
	private String ocSsbkbm;
	private String vcBzxx;
	private String vcMc;
	private OrderAddressBean qmkQjxx;
	/**
	 * btzzList and jlxxList are stored and returned by reference, so a list the caller changes
	 * after setting it changes here too.
	 */
	private List<KaxinMakeBaitaiBean> btzzList;
	public List<String> getJlxxList() {
		return jlxxList;
	}

	public void setJlxxList(List<String> jlxxList) {
		this.jlxxList = jlxxList;
	}

	/**
	 * jlxxList is declared below its accessors, and its place in the source does not affect them.
	 * MakeBookByStylePostBean has a field with the same name and type.
	 */
	private List<String> jlxxList;

	public List<KaxinMakeBaitaiBean> getBtzzList() {
		return btzzList;
	}

	public String getOcCpbm() {
		return ocCpbm;
	}

	public String getOcCpdkbs() {
		return ocCpdkbs;
	}

	public String getOcSsbkbm() {
		return ocSsbkbm;
	}

	public OrderAddressBean getQmkQjxx() {
		return qmkQjxx;
	}

	public String getVcBzxx() {
		return vcBzxx;
	}

	public String getVcMc() {
		return vcMc;
	}

	public void setBtzzList(List<KaxinMakeBaitaiBean> btzzList) {
		this.btzzList = btzzList;
	}

	public void setOcCpbm(String ocCpbm) {
		this.ocCpbm = ocCpbm;
	}

	public void setOcCpdkbs(String ocCpdkbs) {
		this.ocCpdkbs = ocCpdkbs;
	}

	public void setOcSsbkbm(String ocSsbkbm) {
		this.ocSsbkbm = ocSsbkbm;
	}

	public void setQmkQjxx(OrderAddressBean qmkQjxx) {
		this.qmkQjxx = qmkQjxx;
	}

	public void setVcBzxx(String vcBzxx) {
		this.vcBzxx = vcBzxx;
	}

	public void setVcMc(String vcMc) {
		this.vcMc = vcMc;
	}
}
