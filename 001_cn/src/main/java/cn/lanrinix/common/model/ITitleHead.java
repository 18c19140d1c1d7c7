/*
 * Contract for a title head: provides settings and handles image clicks.
 */
package cn.lanrinix.common.model;

public interface ITitleHead {

	public HeadSetting getHeadSetting();

	void doLeftImageClick();

	void doRightImageClick();

}
