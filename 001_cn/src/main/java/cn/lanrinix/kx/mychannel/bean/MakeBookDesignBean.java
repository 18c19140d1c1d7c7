/*
 * Holds three strings: ocBm, ocMrxz and vcMc. MakeShowPaperBean and MakeShowSizeBean fill ocBm and
 * vcMc but leave ocMrxz null.
 */
package cn.lanrinix.kx.mychannel.bean;

public class MakeBookDesignBean {
	private String ocBm;
	private String ocMrxz;
	private String vcMc;

	public String getOcBm() {
		return ocBm;
	}

	public String getOcMrxz() {
		return ocMrxz;
	}

	public String getVcMc() {
		return vcMc;
	}

	public void setOcBm(String ocBm) {
		this.ocBm = ocBm;
	}

	public void setOcMrxz(String ocMrxz) {
		this.ocMrxz = ocMrxz;
	}

	public void setVcMc(String vcMc) {
		this.vcMc = vcMc;
	}
}
