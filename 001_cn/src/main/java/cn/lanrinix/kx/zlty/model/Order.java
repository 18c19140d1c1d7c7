/*
 * Serializable mutable record of an order with nineteen properties, accessed through getters and
 * setters. Only setOcDdlx and setOcOrderbm transform their input, by trimming it; every other
 * setter stores its argument unchanged. Numeric values are a mix of String, Float and Integer, so
 * parsing and null checks fall to callers.
 */
package cn.lanrinix.kx.zlty.model;

import java.io.Serializable;
import java.util.Date;

public class Order implements Serializable{
	
	/**
	 * A two-character string code, so compare it with equals rather than numerically.
	 */
	public static final String ORDER_ZT_PRICE_FREE = "10";
	/**
	 * Fixed at 1, so Java serialization treats saved forms as compatible with this class until the
	 * value changes; change it when a field change breaks old data.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * 订单类型
	 */
	private String ocDdlx;
	
	/**
	 * 订单交易时间
	 */
	private String vcMxsj;
	
	/**
	 * 订单编码
	 */
	private String ocOrderbm;
	
	/**
	 * 订单金额
	 */
	private String nSfje;
	
	/**
	 * 支付金额权限
	 */
	private String ocFkjeqx;

	private String ocZt;

	private String ocCpqbm;

	private Date dtCjsj;

	private String nZje;

	private String vcPdmc;

	private String nJlje;

	/**
	 * Boxed Float, so it may be null, and as binary floating point it holds decimal amounts only
	 * approximately.
	 */
	private Float nYzfje;

	private String vcXsrymc;
	
	/**
	 * Starts true, so isChecked reports true for every new Order until setChecked(false) is
	 * called.
	 */
	private boolean checked = true;
	
	private String vcDdlxmc;
	
	/**
	 * 购买商品数量
	 */
	private Integer nSpsl;

	
	private String vcZt;
	
	/**商户名称*/
	private String vcYhmc;
	/**手机号*/
	private String vcSjh;
	
	
	public Date getDtCjsj() {
		return dtCjsj;
	}

	public String getOcCpqbm() {
		return ocCpqbm;
	}

	public String getOcDdlx() {
		return ocDdlx;
	}

	public String getOcFkjeqx() {
		return ocFkjeqx;
	}

	public String getOcOrderbm() {
		return ocOrderbm;
	}

	public String getOcZt() {
		return ocZt;
	}

	public String getVcDdlxmc() {
		return vcDdlxmc;
	}

	public String getVcMxsj() {
		return vcMxsj;
	}

	public String getVcPdmc() {
		return vcPdmc;
	}

	public String getVcSjh() {
		return vcSjh;
	}

	public String getVcXsrymc() {
		return vcXsrymc;
	}

	public String getVcYhmc() {
		return vcYhmc;
	}

	public String getVcZt() {
		return vcZt;
	}

	

	public String getnJlje() {
		return nJlje;
	}

	public String getnSfje() {
		return nSfje;
	}

	public Integer getnSpsl() {
		return nSpsl;
	}

	public Float getnYzfje() {
		return nYzfje;
	}

	public String getnZje() {
		return nZje;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public void setDtCjsj(Date dtCjsj) {
		this.dtCjsj = dtCjsj;
	}

	public void setOcCpqbm(String ocCpqbm) {
		this.ocCpqbm = ocCpqbm;
	}

	/**
	 * Trims surrounding whitespace, so " 02 " is stored as "02"; a null argument stays null
	 * instead of throwing on trim.
	 */
	public void setOcDdlx(String categories) {
		this.ocDdlx = categories == null ? null : categories.trim();
	}

	public void setOcFkjeqx(String ocFkjeqx) {
		this.ocFkjeqx = ocFkjeqx;
	}

	/**
	 * Same null-safe trimming as setOcDdlx, so lookups by this code are not thrown off by stray
	 * spaces in the input.
	 */
	public void setOcOrderbm(String categories) {
		this.ocOrderbm = categories == null ? null : categories.trim();
	}

	public void setOcZt(String ocZt) {
		this.ocZt = ocZt;
	}

	

	public void setVcDdlxmc(String vcDdlxmc) {
		this.vcDdlxmc = vcDdlxmc;
	}

	public void setVcMxsj(String vcMxsj) {
		this.vcMxsj = vcMxsj;
	}

	public void setVcPdmc(String vcPdmc) {
		this.vcPdmc = vcPdmc;
	}

	public void setVcSjh(String vcSjh) {
		this.vcSjh = vcSjh;
	}

	public void setVcXsrymc(String vcXsrymc) {
		this.vcXsrymc = vcXsrymc;
	}

	public void setVcYhmc(String vcYhmc) {
		this.vcYhmc = vcYhmc;
	}

	public void setVcZt(String vcZt) {
		this.vcZt = vcZt;
	}

	public void setnJlje(String nJlje) {
		this.nJlje = nJlje;
	}

	public void setnSfje(String nSfje) {
		this.nSfje = nSfje;
	}

	public void setnSpsl(Integer nSpsl) {
		this.nSpsl = nSpsl;
	}

	public void setnYzfje(Float nYzfje) {
		this.nYzfje = nYzfje;
	}

	public void setnZje(String nZje) {
		this.nZje = nZje;
	}
	
	
}
