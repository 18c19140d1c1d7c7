/*
 * Holds everything for one outgoing message: recipient and sender codes, text, an image and media
 * path, version and count values kept as strings, a MemberBean receiver list, a type, a question
 * with its answer and a video flag. Values can go in through the bean's own setters or through the
 * nested Builder. Builder collects the same fields through chained setters, and build copies every
 * one of them into a new bean. The class checks no values, and anything never set stays null, or
 * false for the video flag.
 */
package cn.lanrinix.kx.mychannel.bean;

import java.util.List;

public class KaxinSendSingleBean {
	// "ocSxryhbm":"u001", //受邀人用户编码
	private String ocSxryhbm;
	// "vcSxrnc"  //受邀人昵称
	private String vcSxrnc;
	// "vcWznr":"卡信1.0格式",  //文字内容
	private String vcWznr;
	// "vcCjnr1":"图片1",  //冲减图片1
	private String vcCjnr1;
	// "vcYxwjlj":"//..."  //音频,视频,文档地址 或者URL
	private String vcYxwjlj;
	// "ocByjslbm":"10"
	private String ocByjslbm;
	// "ocFzbm":"h334..."
	private String ocFzbm;
	// "ocSslx":1
	private String ocSslx;
	// "nBbh":1
	private String nBbh;
	// "xyxgbz"
	private String xyxgbz;
	// "nHdcs":1
	private String nHdcs;
	// "ocDbxxbm":"h334...",//
	private String ocDbxxbm;
	// "yyxgbs":'a,v,n,pr' //语音,卡心视频,通知视频,小视频
	private String yyxgbs;
	// "skrxxList":[]
	private List<MemberBean> skrxxList;
	// "ocSsbkbm":"b0001",// 所属备忘录
	private String ocSsbkbm;
	// "ocXnyhbm":"z001", // 虚拟用户编码
	private String ocXnyhbm;
	// 卡信类型
	private String type;
	// "vcFkwt":"卡信格式", //反馈问题
	private String vcFkwt;
	// "vcFkwtda":"是", //针对反馈问题的答案
	private String vcFkwtda;
	// 是否视频卡心
	private boolean isVideoKaxin = false;

	/**
	 * Under JavaBeans naming, the accessor pair setVideoKaxin/isVideoKaxin names the property
	 * videoKaxin, not isVideoKaxin.
	 */
	public void setVideoKaxin(boolean isVideoKaxin) {
		this.isVideoKaxin = isVideoKaxin;
	}

	public boolean isVideoKaxin() {
		return isVideoKaxin;
	}

	public String getType() {
		return type;
	}

	public String getVcWznr() {
		return vcWznr;
	}

	public String getVcYxwjlj() {
		return vcYxwjlj;
	}

	public String getXyxgbz() {
		return xyxgbz;
	}

	public String getYyxgbs() {
		return yyxgbs;
	}

	/**
	 * nBbh and nHdcs are Strings despite their prefix, so values travel as text such as "1" and
	 * start null rather than 0.
	 */
	public String getnBbh() {
		return nBbh;
	}

	public String getnHdcs() {
		return nHdcs;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setVcWznr(String vcWznr) {
		this.vcWznr = vcWznr;
	}

	public void setVcYxwjlj(String vcYxwjlj) {
		this.vcYxwjlj = vcYxwjlj;
	}

	public void setXyxgbz(String xyxgbz) {
		this.xyxgbz = xyxgbz;
	}

	public void setYyxgbs(String yyxgbs) {
		this.yyxgbs = yyxgbs;
	}

	public void setnBbh(String nBbh) {
		this.nBbh = nBbh;
	}

	public void setnHdcs(String nHdcs) {
		this.nHdcs = nHdcs;
	}

	public String getOcByjslbm() {
		return ocByjslbm;
	}

	public String getOcDbxxbm() {
		return ocDbxxbm;
	}

	public String getOcFzbm() {
		return ocFzbm;
	}

	public String getOcSsbkbm() {
		return ocSsbkbm;
	}

	public String getOcSslx() {
		return ocSslx;
	}

	public String getOcSxryhbm() {
		return ocSxryhbm;
	}

	public String getOcXnyhbm() {
		return ocXnyhbm;
	}

	/**
	 * Returns the stored list reference itself, so changes made through it are seen by this bean
	 * and by whoever passed the list in.
	 */
	public List<MemberBean> getSkrxxList() {
		return skrxxList;
	}

	public String getVcCjnr1() {
		return vcCjnr1;
	}

	public String getVcFkwt() {
		return vcFkwt;
	}

	public String getVcFkwtda() {
		return vcFkwtda;
	}

	/**
	 * vcNc is declared below its accessors; like the other string fields, it starts null.
	 */
	public String getVcNc() {
		return vcNc;
	}

	public String getVcSxrnc() {
		return vcSxrnc;
	}

	public void setOcByjslbm(String ocByjslbm) {
		this.ocByjslbm = ocByjslbm;
	}

	public void setOcDbxxbm(String ocDbxxbm) {
		this.ocDbxxbm = ocDbxxbm;
	}

	public void setOcFzbm(String ocFzbm) {
		this.ocFzbm = ocFzbm;
	}

	public void setOcSsbkbm(String ocSsbkbm) {
		this.ocSsbkbm = ocSsbkbm;
	}

	public void setOcSslx(String ocSslx) {
		this.ocSslx = ocSslx;
	}

	public void setOcSxryhbm(String ocSxryhbm) {
		this.ocSxryhbm = ocSxryhbm;
	}

	public void setOcXnyhbm(String ocXnyhbm) {
		this.ocXnyhbm = ocXnyhbm;
	}

	public void setSkrxxList(List<MemberBean> skrxxList) {
		this.skrxxList = skrxxList;
	}

	public void setVcCjnr1(String vcCjnr1) {
		this.vcCjnr1 = vcCjnr1;
	}

	public void setVcFkwt(String vcFkwt) {
		this.vcFkwt = vcFkwt;
	}

	public void setVcFkwtda(String vcFkwtda) {
		this.vcFkwtda = vcFkwtda;
	}

	public void setVcNc(String vcNc) {
		this.vcNc = vcNc;
	}

	public void setVcSxrnc(String vcSxrnc) {
		this.vcSxrnc = vcSxrnc;
	}

	// "vcNc"   //昵称
	private String vcNc;

	/**
	 * Collects the same fields as the outer bean, each through a setter that returns this for
	 * chaining. Nothing is sent to a bean until build runs, and the Builder stays usable
	 * afterwards.
	 */
	public static class Builder {
		// "ocSxryhbm":"u001", //受邀人用户编码
		private String ocSxryhbm;
		// "vcSxrnc"  //受邀人昵称
		private String vcSxrnc;
		// "vcWznr":"卡信1.0格式",  //文字内容
		private String vcWznr;
		// "vcCjnr1":"图片1",  //冲减图片1
		private String vcCjnr1;
		// "vcYxwjlj":"//..."  //音频,视频,文档地址
		private String vcYxwjlj;
		// "ocByjslbm":"10"
		private String ocByjslbm;
		// "ocFzbm":"h334..."
		private String ocFzbm;
		// "ocSslx":1
		private String ocSslx;
		// "nBbh":1
		private String nBbh;
		// "xyxgbz"
		private String xyxgbz;
		// "nHdcs":1
		private String nHdcs;
		// "ocDbxxbm":"h334...",
		private String ocDbxxbm;
		// "yyxgbs" //语音,卡心视频,通知视频,小视频
		private String yyxgbs;
		// "skrxxList":[]
		private List<MemberBean> skrxxList;
		// "ocSsbkbm":"b0001",// 所属备忘录
		private String ocSsbkbm;
		// "ocXnyhbm":"z001", // 虚拟用户编码
		private String ocXnyhbm;
		// 卡信类型
		private String type;
		// "vcFkwt":"卡信格式", //反馈问题
		private String vcFkwt;
		// "vcFkwtda":"是", //针对反馈问题的答案
		private String vcFkwtda;

		/**
		 * Defaults to false, so a built bean is not marked as video unless setVideoKaxin(true) was
		 * called.
		 */
		private boolean isVideoKaxin = false;

		// "vcNc"   //昵称
		private String vcNc;

		/**
		 * Creates a new bean on each call and copies all 21 builder fields into it. For example,
		 * new Builder().setVcWznr("hi").setnBbh("1").build() yields vcWznr "hi", nBbh "1",
		 * isVideoKaxin false and null elsewhere.
		 */
		public KaxinSendSingleBean build() {

			KaxinSendSingleBean bean = new KaxinSendSingleBean();
			// Each setter writes a separate field, so the order of these calls does not change the
			// result.
			bean.setOcByjslbm(this.ocByjslbm);
			bean.setOcSsbkbm(this.ocSsbkbm);
			bean.setOcSxryhbm(this.ocSxryhbm);
			bean.setOcXnyhbm(this.ocXnyhbm);
			bean.setVideoKaxin(this.isVideoKaxin);
			bean.setType(this.type);
			bean.setVcCjnr1(this.vcCjnr1);
			bean.setVcFkwt(this.vcFkwt);
			bean.setVcFkwtda(this.vcFkwtda);
			bean.setVcNc(this.vcNc);
			bean.setVcSxrnc(this.vcSxrnc);
			bean.setVcWznr(this.vcWznr);
			bean.setXyxgbz(this.xyxgbz);
			bean.setOcFzbm(this.ocFzbm);

			bean.setnBbh(this.nBbh);
			bean.setnHdcs(this.nHdcs);

			bean.setOcDbxxbm(this.ocDbxxbm);
			bean.setOcSslx(this.ocSslx);
			bean.setYyxgbs(this.yyxgbs);
			// Passes the list reference, not a copy, so several beans built from one Builder share
			// a single receiver list.
			bean.setSkrxxList(this.skrxxList);

			bean.setVcYxwjlj(this.vcYxwjlj);

			return bean;
		}

		/**
		 * Every Builder setter overwrites its field and returns the same Builder, so the last
		 * value set before build wins.
		 */
		public Builder setOcByjslbm(String ocByjslbm) {
			this.ocByjslbm = ocByjslbm;
			return this;
		}

		public Builder setOcDbxxbm(String ocDbxxbm) {
			this.ocDbxxbm = ocDbxxbm;
			return this;
		}

		public Builder setOcFzbm(String ocFzbm) {
			this.ocFzbm = ocFzbm;
			return this;
		}

		public Builder setOcSsbkbm(String ocSsbkbm) {
			this.ocSsbkbm = ocSsbkbm;
			return this;
		}

		public Builder setOcSslx(String ocSslx) {
			this.ocSslx = ocSslx;
			return this;
		}

		public Builder setOcSxryhbm(String ocSxryhbm) {
			this.ocSxryhbm = ocSxryhbm;
			return this;
		}

		public Builder setOcXnyhbm(String ocXnyhbm) {
			this.ocXnyhbm = ocXnyhbm;
			return this;
		}

		public Builder setSkrxxList(List<MemberBean> skrxxList) {
			this.skrxxList = skrxxList;
			return this;
		}

		public Builder setType(String type) {
			this.type = type;
			return this;
		}

		public Builder setVcCjnr1(String vcCjnr1) {
			this.vcCjnr1 = vcCjnr1;
			return this;
		}

		public Builder setVcFkwt(String vcFkwt) {
			this.vcFkwt = vcFkwt;
			return this;
		}

		public Builder setVcFkwtda(String vcFkwtda) {
			this.vcFkwtda = vcFkwtda;
			return this;
		}

		public Builder setVcNc(String vcNc) {
			this.vcNc = vcNc;
			return this;
		}

		public Builder setVcSxrnc(String vcSxrnc) {
			this.vcSxrnc = vcSxrnc;
			return this;
		}

		public Builder setVcWznr(String vcWznr) {
			this.vcWznr = vcWznr;
			return this;
		}

		public Builder setVcYxwjlj(String vcYxwjlj) {
			this.vcYxwjlj = vcYxwjlj;
			return this;
		}

		/**
		 * Only this setter takes a primitive, so it cannot clear its field back to null the way
		 * the String setters can.
		 */
		public Builder setVideoKaxin(boolean isVideoKaxin) {
			this.isVideoKaxin = isVideoKaxin;
			return this;
		}

		public Builder setXyxgbz(String xyxgbz) {
			this.xyxgbz = xyxgbz;
			return this;
		}

		public Builder setYyxgbs(String yyxgbs) {
			this.yyxgbs = yyxgbs;
			return this;
		}

		public Builder setnBbh(String nBbh) {
			this.nBbh = nBbh;
			return this;
		}

		public Builder setnHdcs(String nHdcs) {
			this.nHdcs = nHdcs;
			return this;
		}
	}
}
