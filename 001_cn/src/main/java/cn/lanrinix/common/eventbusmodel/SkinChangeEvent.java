/*
 * Event payload with one flag, set at construction and returned by getChanged.
 */
package cn.lanrinix.common.eventbusmodel;

/**
 * 换肤事件
 */
public class SkinChangeEvent {
    private boolean isChanged;

    public SkinChangeEvent(boolean isChanged) {
        this.isChanged = isChanged;
    }

    public boolean getChanged() {
        return isChanged;
    }
}
