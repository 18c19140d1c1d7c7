/*
 * Holds a user code, two int fields named as maximums and a long last-sync value; new instances
 * start with null and zeros.
 */
package cn.lanrinix.kx.user.bean;

public class UserSync {
	private String ocYhbm;
	private int maxQxdaSpsc;
	private int maxQxdaSpSize;
	/**
	 * Stored as a plain long; this class does no unit conversion and never reads a clock.
	 */
	private long lastSyncTime;

	public long getLastSyncTime() {
		return lastSyncTime;
	}

	public int getMaxQxdaSpSize() {
		return maxQxdaSpSize;
	}

	public int getMaxQxdaSpsc() {
		return maxQxdaSpsc;
	}

	public String getOcYhbm() {
		return ocYhbm;
	}

	public void setLastSyncTime(long lastSyncTime) {
		this.lastSyncTime = lastSyncTime;
	}

	public void setMaxQxdaSpSize(int maxQxdaSpSize) {
		this.maxQxdaSpSize = maxQxdaSpSize;
	}

	public void setMaxQxdaSpsc(int maxQxdaSpsc) {
		this.maxQxdaSpsc = maxQxdaSpsc;
	}

	public void setOcYhbm(String ocYhbm) {
		this.ocYhbm = ocYhbm;
	}

}
