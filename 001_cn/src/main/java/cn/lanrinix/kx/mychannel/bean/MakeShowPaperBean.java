/*
 * Holds two strings and a list of MakeShowSizeBean, and can turn the two strings into a
 * MakeBookDesignBean.
 */
package cn.lanrinix.kx.mychannel.bean;

import java.util.List;

/**
 * <pre>
 * 描  述：制作展板纸张规格
 * </pre>
 */

public class MakeShowPaperBean {
	
	private String ocCzbm;
	private String vcCzmc;
	private List<MakeShowSizeBean> ggxxList;

	/**
	 * Builds a new MakeBookDesignBean on each call, with ocBm from ocCzbm and vcMc from vcCzmc.
	 * ocMrxz stays null, and ggxxList is not carried over.
	 */
	public MakeBookDesignBean parseDesignBean() {
		MakeBookDesignBean bean = new MakeBookDesignBean();
		bean.setOcBm(ocCzbm);
		bean.setVcMc(vcCzmc);
		return bean;
	}

	public List<MakeShowSizeBean> getGgxxList() {
		return ggxxList;
	}

	public String getOcCzbm() {
		return ocCzbm;
	}

	public String getVcCzmc() {
		return vcCzmc;
	}

	public void setGgxxList(List<MakeShowSizeBean> ggxxList) {
		this.ggxxList = ggxxList;
	}

	public void setOcCzbm(String ocCzbm) {
		this.ocCzbm = ocCzbm;
	}

	public void setVcCzmc(String vcCzmc) {
		this.vcCzmc = vcCzmc;
	}
}
