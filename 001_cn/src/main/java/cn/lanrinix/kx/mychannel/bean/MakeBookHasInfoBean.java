/*
 * Holds three string values, each with a getter and setter, and all are null until set.
 */
package cn.lanrinix.kx.mychannel.bean;

public class MakeBookHasInfoBean {
	/**
	 * ocTxlzzbm has the same name as the field in MakeBookAudioPersonalUpdateBean, but neither
	 * class reads the other.
	 */
	private String ocTxlzzbm;
	private String vcFmbt;
	private String vcZzxgwjlj;

	public String getOcTxlzzbm() {
		return ocTxlzzbm;
	}

	public String getVcFmbt() {
		return vcFmbt;
	}

	public String getVcZzxgwjlj() {
		return vcZzxgwjlj;
	}

	public void setOcTxlzzbm(String ocTxlzzbm) {
		this.ocTxlzzbm = ocTxlzzbm;
	}

	public void setVcFmbt(String vcFmbt) {
		this.vcFmbt = vcFmbt;
	}

	public void setVcZzxgwjlj(String vcZzxgwjlj) {
		this.vcZzxgwjlj = vcZzxgwjlj;
	}
}
