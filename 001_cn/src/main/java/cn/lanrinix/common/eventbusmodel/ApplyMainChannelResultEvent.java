/*
 * Event carrying the result text of a main channel application to its subscribers.
 */
package cn.lanrinix.common.eventbusmodel;

/**
 * 申请主题频道的结果
 */
public class ApplyMainChannelResultEvent {
    private String result;

    public ApplyMainChannelResultEvent(String result) {
        this.result = result;
    }

    public String getResult() {
        return result;
    }
}
