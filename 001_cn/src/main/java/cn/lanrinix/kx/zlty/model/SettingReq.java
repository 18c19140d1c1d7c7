/*
 * Holds two boolean flags that are both false until set. isZftgFlag and setZftgFlag read and write
 * the field ocTgzfbz.
 */
package cn.lanrinix.kx.zlty.model;

public class SettingReq {

	private boolean ocTgzfbz = false;

	private boolean zfwcbztsFlag = false;

	public boolean isZftgFlag() {
		return ocTgzfbz;
	}

	public boolean isZfwcbztsFlag() {
		return zfwcbztsFlag;
	}

	public void setZftgFlag(boolean ocTgzfbz) {
		this.ocTgzfbz = ocTgzfbz;
	}

	public void setZfwcbztsFlag(boolean zfwcbztsFlag) {
		this.zfwcbztsFlag = zfwcbztsFlag;
	}

}
