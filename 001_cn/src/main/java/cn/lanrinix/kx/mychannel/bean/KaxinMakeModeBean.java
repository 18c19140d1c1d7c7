/*
 * Holds product data, a nested KaxinMakeModeOtherBean, a list of strings and an int, alongside
 * five public string constants. The class itself never reads those constants, so they only supply
 * fixed values to other code. All accessors store and return values as given, with no checks.
 */
package cn.lanrinix.kx.mychannel.bean;

import java.util.List;

public class KaxinMakeModeBean {
	/**
	 * Four of the constants are two-digit numeric strings and one is a word, so comparisons
	 * against them must use String.equals, not numeric or reference checks.
	 */
	public static final String MODE_BAITAI = "04";
	public static final String MODE_TWX = "TWX";
	public static final String MODE_PAPER = "02";
	public static final String MODE_YUNHEYING = "05";
	//电子卡心
	public static final String MODE_ELECTRONIC = "06";
	private String ocCpbm;
    
	private List<String> xqtpList;
	/**
	 * An int field, so it reads 0 until setnKdksl is called rather than null.
	 */
	private int nKdksl;

	public String getOcCpbm() {
		return this.ocCpbm;
	}

	public String getOcCplx() {
		return this.ocCplx;
	}

	public String getOcCplxbsm() {
		return this.ocCplxbsm;
	}

	public String getOcSjcpxbm() {
		return this.ocSjcpxbm;
	}

	public KaxinMakeModeOtherBean getOther() {
		return other;
	}

	public String getVcCpmc() {
		return this.vcCpmc;
	}

	public String getVcTbwjlj() {
		return this.vcTbwjlj;
	}

	public List<String> getXqtpList() {
		return xqtpList;
	}

	public void setOcCpbm(String ocCpbm) {
		this.ocCpbm = ocCpbm;
	}

	public void setOcCplx(String ocCplx) {
		this.ocCplx = ocCplx;
	}

	public void setOcCplxbsm(String ocCplxbsm) {
		this.ocCplxbsm = ocCplxbsm;
	}

	public void setOcSjcpxbm(String ocSjcpxbm) {
		this.ocSjcpxbm = ocSjcpxbm;
	}

	public void setOther(KaxinMakeModeOtherBean other) {
		this.other = other;
	}

	public void setVcCpmc(String vcCpmc) {
		this.vcCpmc = vcCpmc;
	}

	public void setVcTbwjlj(String vcTbwjlj) {
		this.vcTbwjlj = vcTbwjlj;
	}

	public void setXqtpList(List<String> xqtpList) {
		this.xqtpList = xqtpList;
	}

	public int getnKdksl() {
		return nKdksl;
	}

	public void setnKdksl(int nKdksl) {
		this.nKdksl = nKdksl;
	}

	/**
	 * These fields sit after the accessors that use them, which Java allows because fields are
	 * visible throughout the class body; all of them start null.
	 */
	private String ocCplx;
	private String ocCplxbsm;

	private KaxinMakeModeOtherBean other;
	private String vcTbwjlj;
	private String vcCpmc;
	private String ocSjcpxbm;

}
