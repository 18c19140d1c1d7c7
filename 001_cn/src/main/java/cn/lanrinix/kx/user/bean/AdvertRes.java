/*
 * Plain holder for one advert record, with five string fields and a getter and setter for each. It
 * has no logic of its own.
 */
package cn.lanrinix.kx.user.bean;

/**
 * 广告：编码、类型（1 图片，2 GIF，3 视频）、文件路径、链接地址和链接描述
 */
public class AdvertRes {
	private String ocGgybm;
	/**
	 * Kept as a string, so compare it as text, for example "1".equals(getVcGgylx()). It is not
	 * parsed to a number here.
	 */
	private String vcGgylx;
	private String vcWjlj;
	private String vcLjdz;
	private String vcLjms;

	public String getOcGgybm() {
		return ocGgybm;
	}

	public void setOcGgybm(String ocGgybm) {
		this.ocGgybm = ocGgybm;
	}

	public String getVcGgylx() {
		return vcGgylx;
	}

	public void setVcGgylx(String vcGgylx) {
		this.vcGgylx = vcGgylx;
	}

	public String getVcWjlj() {
		return vcWjlj;
	}

	public void setVcWjlj(String vcWjlj) {
		this.vcWjlj = vcWjlj;
	}

	public String getVcLjdz() {
		return vcLjdz;
	}

	public void setVcLjdz(String vcLjdz) {
		this.vcLjdz = vcLjdz;
	}

	public String getVcLjms() {
		return vcLjms;
	}

	public void setVcLjms(String vcLjms) {
		this.vcLjms = vcLjms;
	}
}
