/*
 * Serializable address record holding a region code and name, detail address, recipient name and
 * phone, and postal and default flags. It converts itself into an OrderAddressBean or a
 * ReceivingModeBean. Both conversions set method "01", the address code, the recipient, and an
 * address built from the region name followed by the detail address.
 */
package cn.lanrinix.kx.qmk.model;

import android.text.TextUtils;

import cn.lanrinix.kx.mychannel.bean.ReceivingModeBean;

import java.io.Serializable;

public class AddressBean implements Serializable {

	/**
	 * A fixed UID lets serialized copies be read back as long as the field layout is unchanged.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 分发地址编码
	 */
	public static final String ADDRESS_CODE_FEN_FA = "FFBS";

	// 地址编码
	private String ocDzbm;
	private String ocGxbz;
	private String ocRmqxxbm;
	// 所在地区编码
	private String ocSzdqbm;
	// 是否默认地址标志
	private String ocMrdzbz;

	private String ocYhbm;

	// 单位地址信息
	private String vcDwdzxx;
	// 描述信息
	private String vcMsxx;
	// 收件人手机号
	private String vcSjrsjh;
	// 收件人姓名
	private String vcSjrxm;
	// 所在地区名称
	private String vcSzdqmc;
	// 详细地址
	private String vcXzdz;
	// 邮政编码
	private String vcYzbm;
	
	
	/**
	 * Returns "" for a null or empty name, but the conversions read the field directly, so a null
	 * name becomes the text null there.
	 */
	public String getVcSzdqmc() {
		if (TextUtils.isEmpty(vcSzdqmc)) {
			return "";
		}
		return vcSzdqmc;
	}
	
	// 解析成创建订单时的地址类
	public OrderAddressBean parseOrderAddress() {
		OrderAddressBean bean = new OrderAddressBean();
		// "01" here, against the "02" set for a pickup point chosen in ZqzdZdxzActivity.
		bean.setOcQjfs("01");
		// Joined with no separator: region "X" plus detail "Y" gives "XY".
		bean.setVcDzxx(vcSzdqmc + vcXzdz);
		bean.setOcDzbm(ocDzbm);
		
		bean.setVcSjrsjh(vcSjrsjh);
		bean.setVcSjrxm(vcSjrxm);
		return bean;
	}
	// 解析成收货方式对象
	public ReceivingModeBean parseReceivingModeBean() {
		// Uses the same mapping as parseOrderAddress, with a different target type.
		ReceivingModeBean bean = new ReceivingModeBean();
		bean.setOcQjfs("01");
		bean.setVcDzxx(vcSzdqmc + vcXzdz);
		bean.setOcDzbm(ocDzbm);
		
		bean.setVcSjrsjh(vcSjrsjh);
		bean.setVcSjrxm(vcSjrxm);
		return bean;
	}
	public String getOcDzbm() {
		return ocDzbm;
	}
	public String getOcGxbz() {
		return ocGxbz;
	}
	public String getOcMrdzbz() {
		return ocMrdzbz;
	}
	public String getOcRmqxxbm() {
		return ocRmqxxbm;
	}
	public String getOcSzdqbm() {
		return ocSzdqbm;
	}
	public String getOcYhbm() {
		return ocYhbm;
	}
	public String getVcDwdzxx() {
		return vcDwdzxx;
	}
	public String getVcMsxx() {
		return vcMsxx;
	}
	public String getVcSjrsjh() {
		return vcSjrsjh;
	}
	public String getVcSjrxm() {
		return vcSjrxm;
	}
	public String getVcXzdz() {
		return vcXzdz;
	}
	public String getVcYzbm() {
		return vcYzbm;
	}
	public void setOcDzbm(String ocDzbm) {
		this.ocDzbm = ocDzbm;
	}
	public void setOcGxbz(String ocGxbz) {
		this.ocGxbz = ocGxbz;
	}
	public void setOcMrdzbz(String ocMrdzbz) {
		this.ocMrdzbz = ocMrdzbz;
	}
	public void setOcRmqxxbm(String ocRmqxxbm) {
		this.ocRmqxxbm = ocRmqxxbm;
	}
	public void setOcSzdqbm(String ocSzdqbm) {
		this.ocSzdqbm = ocSzdqbm;
	}
	public void setOcYhbm(String ocYhbm) {
		this.ocYhbm = ocYhbm;
	}
	public void setVcDwdzxx(String vcDwdzxx) {
		this.vcDwdzxx = vcDwdzxx;
	}
	public void setVcMsxx(String vcMsxx) {
		this.vcMsxx = vcMsxx;
	}
	public void setVcSjrsjh(String vcSjrsjh) {
		this.vcSjrsjh = vcSjrsjh;
	}
	public void setVcSjrxm(String vcSjrxm) {
		this.vcSjrxm = vcSjrxm;
	}
	public void setVcSzdqmc(String vcSzdqmc) {
		this.vcSzdqmc = vcSzdqmc;
	}
	public void setVcXzdz(String vcXzdz) {
		this.vcXzdz = vcXzdz;
	}
	public void setVcYzbm(String vcYzbm) {
		this.vcYzbm = vcYzbm;
	}
	
	
	
}
