/*
 * Holds three String fields with plain accessors; dtClsj is stored exactly as given, with no
 * parsing or validation.
 */
package cn.lanrinix.kx.qmk.model;

public class QmkZzlsxxMxRes {

	private String dtClsj;
	private String ocZt;
	private String vcZtms;
	public String getDtClsj() {
		return dtClsj;
	}
	public String getOcZt() {
		return ocZt;
	}
	public String getVcZtms() {
		return vcZtms;
	}
	public void setDtClsj(String dtClsj) {
		this.dtClsj = dtClsj;
	}
	public void setOcZt(String ocZt) {
		this.ocZt = ocZt;
	}
	public void setVcZtms(String vcZtms) {
		this.vcZtms = vcZtms;
	}
	
	

	
}
