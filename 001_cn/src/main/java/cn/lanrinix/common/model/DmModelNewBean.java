/*
 * Plain holder for a code and name pair, like DmModel but with no JSON mapping, parcel support or
 * equality rules.
 */
package cn.lanrinix.common.model;

/**
 * 代码库对象数据
 * 
 */
public class DmModelNewBean {
	private String ocDm;
	private String vcMc;
	public String getOcDm() {
		return ocDm;
	}
	public String getVcMc() {
		return vcMc;
	}
	public void setOcDm(String ocDm) {
		this.ocDm = ocDm;
	}
	public void setVcMc(String vcMc) {
		this.vcMc = vcMc;
	}
	

}
