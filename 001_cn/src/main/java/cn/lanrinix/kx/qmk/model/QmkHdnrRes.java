/*
 * Holds four display strings, filled either one by one through the setters or all at once from a
 * ByjSkxxRes.
 */
package cn.lanrinix.kx.qmk.model;

import cn.lanrinix.common.utils.DateUtils;

public class QmkHdnrRes {

	private String ocYhbm;
	private String vcFsrq;
	private String vcNc;
	private String vcWznr;
	/**
	 * Copies four values and returns this, so new QmkHdnrRes().createHdnrRes(src) builds one in a
	 * single expression; dtFsrq is formatted with the pattern "HH:mm", so only hour and minute are
	 * kept.
	 */
	public QmkHdnrRes createHdnrRes(ByjSkxxRes hdnrRes) {
		vcNc = hdnrRes.getVcFxrxm();
		vcFsrq = DateUtils.formatMillis(hdnrRes.getDtFsrq(), "HH:mm");
		vcWznr=hdnrRes.getVcWznr();
		ocYhbm=hdnrRes.getOcFxryhbm();
		return this;
	}
	public String getOcYhbm() {
		return ocYhbm;
	}
	public String getVcFsrq() {
		return vcFsrq;
	}
	public String getVcNc() {
		return vcNc;
	}
	public String getVcWznr() {
		return vcWznr;
	}
	public void setOcYhbm(String ocYhbm) {
		this.ocYhbm = ocYhbm;
	}
	public void setVcFsrq(String vcFsrq) {
		this.vcFsrq = vcFsrq;
	}
	public void setVcNc(String vcNc) {
		this.vcNc = vcNc;
	}
	public void setVcWznr(String vcWznr) {
		this.vcWznr = vcWznr;
	}
}
