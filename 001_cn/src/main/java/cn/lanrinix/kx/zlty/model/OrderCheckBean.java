/*
 * Holds two primitive floats, each 0 until set, with plain accessors that do no rounding.
 */
package cn.lanrinix.kx.zlty.model;

public class OrderCheckBean {
	/**应付金额*/
	private float nYfje;
	/**已优惠金额*/
	private float nYhje;
	
	
	
	public float getnYfje() {
		return nYfje;
	}
	public float getnYhje() {
		return nYhje;
	}
	public void setnYfje(float nYfje) {
		this.nYfje = nYfje;
	}
	public void setnYhje(float nYhje) {
		this.nYhje = nYhje;
	}
	
	
}
