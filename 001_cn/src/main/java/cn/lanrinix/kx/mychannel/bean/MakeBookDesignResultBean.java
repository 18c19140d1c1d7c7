/*
 * Groups three separate lists of MakeBookDesignBean, bjsj, fmsj and tpsj, and each is null until
 * its setter runs.
 */
package cn.lanrinix.kx.mychannel.bean;

import java.util.List;

public class MakeBookDesignResultBean {
	/**
	 * Each list is returned exactly as stored, so every caller reading it shares the same list and
	 * can change it.
	 */
	private List<MakeBookDesignBean> bjsj;
	private List<MakeBookDesignBean> fmsj;
	private List<MakeBookDesignBean> tpsj;

	public List<MakeBookDesignBean> getBjsj() {
		return bjsj;
	}

	public List<MakeBookDesignBean> getFmsj() {
		return fmsj;
	}

	public List<MakeBookDesignBean> getTpsj() {
		return tpsj;
	}

	public void setBjsj(List<MakeBookDesignBean> bjsj) {
		this.bjsj = bjsj;
	}

	public void setFmsj(List<MakeBookDesignBean> fmsj) {
		this.fmsj = fmsj;
	}

	public void setTpsj(List<MakeBookDesignBean> tpsj) {
		this.tpsj = tpsj;
	}
}
