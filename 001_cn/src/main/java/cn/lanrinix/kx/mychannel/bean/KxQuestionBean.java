/*
 * Pairs two strings, vcFkwt and vcFkwtda, set either by the two-argument constructor or by setters
 * after the no-argument one.
 */
package cn.lanrinix.kx.mychannel.bean;

public class KxQuestionBean {
	private String vcFkwt;
	private String vcFkwtda;

	/**
	 * Leaves both fields null, for code that builds the object empty and fills it through the
	 * setters.
	 */
	public KxQuestionBean() {
	}

	public KxQuestionBean(String vcFkwt, String vcFkwtda) {
		this.vcFkwt = vcFkwt;
		this.vcFkwtda = vcFkwtda;
	}

	public String getVcFkwt() {
		return vcFkwt;
	}

	public String getVcFkwtda() {
		return vcFkwtda;
	}

	public void setVcFkwt(String vcFkwt) {
		this.vcFkwt = vcFkwt;
	}

	public void setVcFkwtda(String vcFkwtda) {
		this.vcFkwtda = vcFkwtda;
	}
}
