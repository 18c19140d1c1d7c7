/*
 * Holds a recipient code and nickname, a text, several codes, an image field name and a question
 * with its answer. Most accessors store and return values as given. getVcWznr is the exception,
 * turning a null text into an empty string, and ocZdfkbs starts as the string "0".
 */
package cn.lanrinix.kx.mychannel.bean;

public class KaxinSendListBean {
	// "ocSxryhbm":"u001",  //受邀人用户编码
	private String ocSxryhbm;
	// "vcSxrnc"  //受邀人昵称
	private String vcSxrnc;
	// "vcWznr":"卡信1.0格式", //文字内容
	private String vcWznr;
	private String imgFieldName;

	public String getVcWznr() {
		// Replaces a null text with an empty string and writes it back to the field, so this
		// getter never returns null; a later setVcWznr(null) puts null back until the next get.
		if(this.vcWznr==null){
			this.vcWznr="";
		}
		return vcWznr;
	}

	public String getImgFieldName() {
		return imgFieldName;
	}

	public String getOcByjslbm() {
		return ocByjslbm;
	}

	public String getOcFzbm() {
		return ocFzbm;
	}

	public String getOcSsbkbm() {
		return ocSsbkbm;
	}

	public String getOcSxryhbm() {
		return ocSxryhbm;
	}

	public String getOcXnyhbm() {
		return ocXnyhbm;
	}

	/**
	 * Returns "0" until set, because the field is initialised to that string below;
	 * setOcZdfkbs(null) makes it return null.
	 */
	public String getOcZdfkbs() {
		return ocZdfkbs;
	}

	public String getVcFkwt() {
		return vcFkwt;
	}

	public String getVcFkwtda() {
		return vcFkwtda;
	}

	public String getVcSxrnc() {
		return vcSxrnc;
	}

	public void setImgFieldName(String imgFieldName) {
		this.imgFieldName = imgFieldName;
	}

	public void setOcByjslbm(String ocByjslbm) {
		this.ocByjslbm = ocByjslbm;
	}

	public void setOcFzbm(String ocFzbm) {
		this.ocFzbm = ocFzbm;
	}

	public void setOcSsbkbm(String ocSsbkbm) {
		this.ocSsbkbm = ocSsbkbm;
	}

	public void setOcSxryhbm(String ocSxryhbm) {
		this.ocSxryhbm = ocSxryhbm;
	}

	public void setOcXnyhbm(String ocXnyhbm) {
		this.ocXnyhbm = ocXnyhbm;
	}

	public void setOcZdfkbs(String ocZdfkbs) {
		this.ocZdfkbs = ocZdfkbs;
	}

	public void setVcFkwt(String vcFkwt) {
		this.vcFkwt = vcFkwt;
	}

	public void setVcFkwtda(String vcFkwtda) {
		this.vcFkwtda = vcFkwtda;
	}

	public void setVcSxrnc(String vcSxrnc) {
		this.vcSxrnc = vcSxrnc;
	}

	public void setVcWznr(String vcWznr) {
		this.vcWznr = vcWznr;
	}

	// "ocByjslbm":"10"
	private String ocByjslbm;
	// "ocFzbm":"h334..."
	private String ocFzbm;
	// "ocSsbkbm":"b0002"
	private String ocSsbkbm;
	// "ocXnyhbm":"z001",  //虚拟用户编码
	private String ocXnyhbm;
	// "ocZdfkbs":0, //不设置为0
	private String ocZdfkbs = "0";
	// "vcFkwt":"卡信格式", //反馈问题
	private String vcFkwt;
	// "vcFkwtda":"是", //针对反馈问题的答案
	private String vcFkwtda;
}
