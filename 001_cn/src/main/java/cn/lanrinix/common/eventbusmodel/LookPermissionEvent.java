/*
 * Event carrying the new setting for which messages channel admins can see, as a raw string.
 */
package cn.lanrinix.common.eventbusmodel;

/**
 * 频道管理员可见消息的设置变化
 */
public class LookPermissionEvent {
    private String lookPermissionValue;

    public LookPermissionEvent(String lookPermissionValue) {
        this.lookPermissionValue = lookPermissionValue;
    }

    public String getLookPermissionValue() {
        return lookPermissionValue;
    }
}
