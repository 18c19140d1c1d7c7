/*
 * Holds the fields of one post request as a plain mutable bean. Every field is a String with a
 * getter and a setter that store and return the value exactly as given, with no checks, trimming
 * or conversion. The class has no logic beyond these accessors and three type-code constants.
 */
package cn.lanrinix.kx.zlty.model;

public class QinXuanDangAnMakePostBean {
	/**
	 * 攻略资讯类型
	 */
	public final static String WZLX_NEWS = "01";
	/**
	 * The type codes are two-digit strings, so compare them with equals on the text, not as
	 * numbers. This class never checks that ocWzlx holds one of them.
	 */
	public final static String WZLX_VIDEO = "02";
	public final static String WZLX_CHANNEL = "03";
	// 攻略资讯编码
	private String ocWzbm;
	// 攻略资讯类型
	private String ocWzlx;
	// 用户评定编号
	private String ocYhpdbm;
	// 评论编号
	private String ocPlbm;
	// 父媒体信息数次编号
	private String fmyxscbs;
	// 消息内容
	private String vcContent;
	// 消息标题
	private String vcTitle;
	// 消息栏目编号（来自攻略栏目表）
	private String ocCpqbm;
	// 消息标题字号
	private String nBtzh;
	// 父媒体信息路径，需要转换编码，若为多个可用竖杠（|）分割
	private String vcFmyxlj;
	// 父多维媒体信息数，需要转换编码，若为多个可用竖杠（|）分割
	private String vcFdwjxxs;
	// 描述信息
	private String vcMsxx;

	public String getFmyxscbs() {
		return fmyxscbs;
	}

	public String getOcCpqbm() {
		return ocCpqbm;
	}

	public String getOcPlbm() {
		return ocPlbm;
	}

	public String getOcWzbm() {
		return ocWzbm;
	}

	public String getOcWzlx() {
		return ocWzlx;
	}

	public String getOcYhpdbm() {
		return ocYhpdbm;
	}

	public String getVcContent() {
		return vcContent;
	}

	public String getVcFdwjxxs() {
		return vcFdwjxxs;
	}

	/**
	 * Returns the whole pipe-joined text as it was set; this bean never splits it or converts its
	 * encoding.
	 */
	public String getVcFmyxlj() {
		return vcFmyxlj;
	}

	public String getVcMsxx() {
		return vcMsxx;
	}

	public String getVcTitle() {
		return vcTitle;
	}

	/**
	 * The size is kept as a String, so any text, numeric or not, passes through unparsed.
	 */
	public String getnBtzh() {
		return nBtzh;
	}

	public void setFmyxscbs(String fmyxscbs) {
		this.fmyxscbs = fmyxscbs;
	}

	public void setOcCpqbm(String ocCpqbm) {
		this.ocCpqbm = ocCpqbm;
	}

	public void setOcPlbm(String ocPlbm) {
		this.ocPlbm = ocPlbm;
	}

	public void setOcWzbm(String ocWzbm) {
		this.ocWzbm = ocWzbm;
	}

	public void setOcWzlx(String ocWzlx) {
		this.ocWzlx = ocWzlx;
	}

	public void setOcYhpdbm(String ocYhpdbm) {
		this.ocYhpdbm = ocYhpdbm;
	}

	public void setVcContent(String vcContent) {
		this.vcContent = vcContent;
	}

	public void setVcFdwjxxs(String vcFdwjxxs) {
		this.vcFdwjxxs = vcFdwjxxs;
	}

	public void setVcFmyxlj(String vcFmyxlj) {
		this.vcFmyxlj = vcFmyxlj;
	}

	public void setVcMsxx(String vcMsxx) {
		this.vcMsxx = vcMsxx;
	}

	public void setVcTitle(String vcTitle) {
		this.vcTitle = vcTitle;
	}

	public void setnBtzh(String nBtzh) {
		this.nBtzh = nBtzh;
	}
}
