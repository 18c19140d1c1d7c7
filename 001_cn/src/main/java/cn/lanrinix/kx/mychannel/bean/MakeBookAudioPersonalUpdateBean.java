/*
 * Holds two string lists, addList and delList, and one string, ocTxlzzbm. The setters keep the
 * list references they are given, and both lists are null until set.
 */
package cn.lanrinix.kx.mychannel.bean;

import java.util.List;

public class MakeBookAudioPersonalUpdateBean {

	private List<String> addList;
	private List<String> delList;
	private String ocTxlzzbm;

	public List<String> getAddList() {
		return addList;
	}

	public List<String> getDelList() {
		return delList;
	}

	public String getOcTxlzzbm() {
		return ocTxlzzbm;
	}

	public void setAddList(List<String> addList) {
		this.addList = addList;
	}

	public void setDelList(List<String> delList) {
		this.delList = delList;
	}

	public void setOcTxlzzbm(String ocTxlzzbm) {
		this.ocTxlzzbm = ocTxlzzbm;
	}
}
