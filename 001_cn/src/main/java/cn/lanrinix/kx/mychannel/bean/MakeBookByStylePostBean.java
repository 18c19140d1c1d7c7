/*
 * Gathers several strings, an int nZzfs, an OrderAddressBean, a QmkZzfybsxx and a list of strings
 * into one object with plain accessors and no logic.
 */
package cn.lanrinix.kx.mychannel.bean;

import cn.lanrinix.kx.qmk.model.OrderAddressBean;
import cn.lanrinix.kx.qmk.model.QmkZzfybsxx;

import java.util.List;

public class MakeBookByStylePostBean {
	private String ocCpbm;
	private String ocYzzxxbm;
	private String vcBzxx;
	private String vcMc;
	/**
	 * nZzfs is a primitive int, so unlike the string fields it is 0, not null, until setnZzfs
	 * runs. A reader cannot tell an unset value from a real 0.
	 */
	private int nZzfs;
	/**
	 * The accessors for ocSslx sit right after it rather than with the rest, and they behave the
	 * same as the others.
	 */
	private String ocSslx ;

	public String getOcSslx() {
		return ocSslx;
	}

	public void setOcSslx(String ocSslx) {
		this.ocSslx = ocSslx;
	}

	/**
	 * The setters store the given objects and list by reference, so later changes the caller makes
	 * to them show through the getters.
	 */
	private OrderAddressBean qmkQjxx;
	private QmkZzfybsxx qmkZzfybsxx;
	private List<String> jlxxList;

	public List<String> getJlxxList() {
		return jlxxList;
	}

	public String getOcCpbm() {
		return ocCpbm;
	}

	public String getOcYzzxxbm() {
		return ocYzzxxbm;
	}

	public OrderAddressBean getQmkQjxx() {
		return qmkQjxx;
	}

	public QmkZzfybsxx getQmkZzfybsxx() {
		return qmkZzfybsxx;
	}

	public String getVcBzxx() {
		return vcBzxx;
	}

	public String getVcMc() {
		return vcMc;
	}

	public int getnZzfs() {
		return nZzfs;
	}

	public void setJlxxList(List<String> jlxxList) {
		this.jlxxList = jlxxList;
	}

	public void setOcCpbm(String ocCpbm) {
		this.ocCpbm = ocCpbm;
	}

	public void setOcYzzxxbm(String ocYzzxxbm) {
		this.ocYzzxxbm = ocYzzxxbm;
	}

	public void setQmkQjxx(OrderAddressBean qmkQjxx) {
		this.qmkQjxx = qmkQjxx;
	}

	public void setQmkZzfybsxx(QmkZzfybsxx qmkZzfybsxx) {
		this.qmkZzfybsxx = qmkZzfybsxx;
	}

	public void setVcBzxx(String vcBzxx) {
		this.vcBzxx = vcBzxx;
	}

	public void setVcMc(String vcMc) {
		this.vcMc = vcMc;
	}

	public void setnZzfs(int nZzfs) {
		this.nZzfs = nZzfs;
	}

}
