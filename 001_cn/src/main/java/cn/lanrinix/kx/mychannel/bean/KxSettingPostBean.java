/*
 * Bundles a DownloadSettingPostBean, a string and two string lists into one object. The setters
 * store the references they are given, so a list the caller changes after setting it also changes
 * here.
 */
package cn.lanrinix.kx.mychannel.bean;

import java.util.List;

/**
 * <pre>
 * 描  述：下载设置post数据
 * </pre>
 */

public class KxSettingPostBean {
	
	private DownloadSettingPostBean kxytXzpz;
	private String ocByjslbm;
	private List<String> kxslbmList;
	public List<String> getKxslbmList() {
		return kxslbmList;
	}
	public void setKxslbmList(List<String> kxslbmList) {
		this.kxslbmList = kxslbmList;
	}
	public List<String> getWfkKxslbmList() {
		return wfkKxslbmList;
	}
	public void setWfkKxslbmList(List<String> wfkKxslbmList) {
		this.wfkKxslbmList = wfkKxslbmList;
	}

	/**
	 * wfkKxslbmList is declared after its accessors, and the order of fields in the source has no
	 * effect on how they work.
	 */
	private List<String> wfkKxslbmList;

	public DownloadSettingPostBean getKxytXzpz() {
		return kxytXzpz;
	}

	public String getOcByjslbm() {
		return ocByjslbm;
	}

	public void setKxytXzpz(DownloadSettingPostBean kxytXzpz) {
		this.kxytXzpz = kxytXzpz;
	}

	public void setOcByjslbm(String ocByjslbm) {
		this.ocByjslbm = ocByjslbm;
	}
}
