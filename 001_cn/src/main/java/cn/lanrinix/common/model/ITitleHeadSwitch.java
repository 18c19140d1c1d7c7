/*
 * Adds handlers for left and right switch clicks to the title head.
 */
package cn.lanrinix.common.model;

public interface ITitleHeadSwitch extends ITitleHead {

	void doSwitchLeftClick();

	void doSwitchRightClick();

}
