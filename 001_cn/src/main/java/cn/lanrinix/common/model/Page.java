/*
 * Holds one page of results: the row list of type T and a total count, plus string, int and long
 * fields carried with them. It is a plain bean with no logic, and every field starts as null, 0 or
 * 0L until its setter is called. Nothing here ties total to the size of rows or checks any value.
 */
package cn.lanrinix.common.model;

import java.util.List;

/**
 * 翻页数据对象
 * 
 */
public class Page<T> {

	private String id;
	private String jrbz;
	private String maxId;
	private String ocDrpdy;
	private String ocFkbz;
	private String preId;
	private String preTime;
	private List<T> rows;

	private int kxsl;

	private int maxJlspsj;
	private int total;

	private long sjc;
	// 按什么排序
	private String vcOrder;
	// 总收费额
	private String vcSumJe;

	public Page() {
		super();
	}

	public String getId() {
		return id;
	}

	/**
	 * 
	 * @return 当前用户接人编号，具体看 接人编号: （1-现金，2-一卡通 3微信 4 POS
	 *         5-其他支付方式），入口接人:（6-车牌录入，有牌） 5 出口包车：（7 无牌包车，8-有牌包车）
	 *         出口替代：（9-无牌辆急电，10-无牌月租，11-无牌授权，12-有牌授权，13-补录入口，14-补录出口），
	 *         15 按车牌锁定
	 */
	public String getJrbz() {
		// The codes are held as a String, so callers must compare text such as "1", not the number
		// 1.
		return jrbz;
	}

	public String getMaxId() {
		return maxId;
	}

	public String getOcDrpdy() {
		return ocDrpdy;
	}

	/**
	 * 
	 * @return ocFkbz特殊免费标志： （1 授权，2-内部车辆 3-命令放行，4-无牌肥牛(手动消费)，5-有牌肥牛(手动消费)，6-抬杆抬杆，7-本地消费
	 *         8-无牌月租 9-有牌月租，11-缴费逃单 12-系统问题，13-P6异常，14-临时车逃单，
	 *         15-手动抬杆。16表示误退车辆放行 17月租车新车绑定数据）
	 */
	public String getOcFkbz() {
		// Also a String, so compare with text such as "6"; nothing here checks the value against
		// the listed codes.
		return ocFkbz;
	}

	public String getPreId() {
		return preId;
	}

	public String getPreTime() {
		return preTime;
	}

	public List<T> getRows() {
		// Returns null until set, and otherwise the caller's list by reference with no copy.
		return rows;
	}

	public long getSjc() {
		// A long and 0 until set.
		return sjc;
	}

	public int getTotal() {
		// Set on its own and 0 by default; it is not derived from rows, so it can differ from
		// rows.size().
		return total;
	}

	public String getVcOrder() {
		return vcOrder;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setJrbz(String jrbz) {
		this.jrbz = jrbz;
	}

	public void setMaxId(String maxId) {
		this.maxId = maxId;
	}

	public void setOcDrpdy(String ocDrpdy) {
		this.ocDrpdy = ocDrpdy;
	}

	public void setOcFkbz(String ocFkbz) {
		this.ocFkbz = ocFkbz;
	}

	public void setPreId(String preId) {
		this.preId = preId;
	}

	public void setPreTime(String preTime) {
		this.preTime = preTime;
	}

	public void setRows(List<T> rows) {
		this.rows = rows;
	}

	public void setSjc(long sjc) {
		this.sjc = sjc;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public void setVcOrder(String vcOrder) {
		this.vcOrder = vcOrder;
	}

	public int getKxsl() {
		return kxsl;
	}

	public void setKxsl(int kxsl) {
		this.kxsl = kxsl;
	}

	public int getMaxJlspsj() {
		return maxJlspsj;
	}

	public void setMaxJlspsj(int maxJlspsj) {
		this.maxJlspsj = maxJlspsj;
	}

	public String getVcSumJe() {
		// Kept as text, so nothing here parses or checks it as a number.
		return vcSumJe;
	}

	public void setVcSumJe(String vcSumJe) {
		this.vcSumJe = vcSumJe;
	}

}
