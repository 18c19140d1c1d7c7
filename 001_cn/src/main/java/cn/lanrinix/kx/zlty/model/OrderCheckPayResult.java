/*
 * Groups three lists of OrderCheckPayBean rows. Getters return the very list that was set, not a
 * copy, so changes through either reference are shared. A list that was never set reads null
 * rather than empty.
 */
package cn.lanrinix.kx.zlty.model;

import java.util.List;

/**结算-- 优惠应收 -- 退款*/
public class OrderCheckPayResult {
	/**停车相关*/
	private List<OrderCheckPayBean> mxList1; 
	/**优惠明细*/
	private List<OrderCheckPayBean> mxList2; 
	/**应收明细*/
	private List<OrderCheckPayBean> mxList3; 
	
	public List<OrderCheckPayBean> getMxList1() {
		return mxList1;
	}
	public List<OrderCheckPayBean> getMxList2() {
		return mxList2;
	}
	public List<OrderCheckPayBean> getMxList3() {
		return mxList3;
	}
	public void setMxList1(List<OrderCheckPayBean> mxList1) {
		this.mxList1 = mxList1;
	}
	public void setMxList2(List<OrderCheckPayBean> mxList2) {
		this.mxList2 = mxList2;
	}
	public void setMxList3(List<OrderCheckPayBean> mxList3) {
		this.mxList3 = mxList3;
	}
	
}
