/*
 * Mutable holder for nine text properties of an invoice record, plus three status codes. Values
 * are set and read only through matching setters and getters. Nothing here validates, converts or
 * copies a value, so each getter returns exactly what the last setter stored, including null.
 */
package cn.lanrinix.kx.zlty.model;

/**
 * The STATE_ codes are two-digit strings with a leading zero, so they must be compared as strings:
 * "1" does not equal STATE_IN.
 */
public class InvoiceHaveBean {
    /** 待提交 */
	public static final String STATE_IN = "01";
	/** 待受理 */
	public static final String STATE_RECEIPT = "02";
	/** 已处理 */
	public static final String STATE_COMPLETE = "03";
    /**
     * No constructor sets any field, so every property reads null until its setter is called.
     */
    private String ocFpbm;
    private String ocZt;
    private String vcCpqmc;
    private String vcFpje;
    private String vcFplx;
    private String vcFpwjlj;
    private String vcKprmc;
    private String vcKpsqsj;
    private String vcZt;
	public String getOcFpbm() {
		return ocFpbm;
	}
	public String getOcZt() {
		return ocZt;
	}
	public String getVcCpqmc() {
		return vcCpqmc;
	}
	public String getVcFpje() {
		return vcFpje;
	}
	public String getVcFplx() {
		return vcFplx;
	}
	public String getVcFpwjlj() {
		return vcFpwjlj;
	}
	public String getVcKprmc() {
		return vcKprmc;
	}
	public String getVcKpsqsj() {
		return vcKpsqsj;
	}
	public String getVcZt() {
		return vcZt;
	}
	public void setOcFpbm(String ocFpbm) {
		this.ocFpbm = ocFpbm;
	}
	public void setOcZt(String ocZt) {
		this.ocZt = ocZt;
	}
	public void setVcCpqmc(String vcCpqmc) {
		this.vcCpqmc = vcCpqmc;
	}
	public void setVcFpje(String vcFpje) {
		this.vcFpje = vcFpje;
	}
	public void setVcFplx(String vcFplx) {
		this.vcFplx = vcFplx;
	}
	public void setVcFpwjlj(String vcFpwjlj) {
		this.vcFpwjlj = vcFpwjlj;
	}
	public void setVcKprmc(String vcKprmc) {
		this.vcKprmc = vcKprmc;
	}
	public void setVcKpsqsj(String vcKpsqsj) {
		this.vcKpsqsj = vcKpsqsj;
	}
	public void setVcZt(String vcZt) {
		this.vcZt = vcZt;
	}
}
