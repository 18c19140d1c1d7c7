/*
 * Event carrying the new network state as one int code, read through its getter.
 */
package cn.lanrinix.common.eventbusmodel;

/**
 * 网络状态变化: -1 无网络, 0 移动网络, 1 wifi
 */
public class NetMessageEvent {
    private final int netMessageEvent;

    public NetMessageEvent(int netMessageEvent) {
        this.netMessageEvent = netMessageEvent;
    }

    public int getNetMessageEvent() {
        return netMessageEvent;
    }
}
