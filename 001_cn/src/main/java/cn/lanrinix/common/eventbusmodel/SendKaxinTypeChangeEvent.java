/*
 * Event payload holding one type string, set in the constructor and read back through its getter.
 */
package cn.lanrinix.common.eventbusmodel;

/**
 * 发卡信卡的类型切换
 */
public class SendKaxinTypeChangeEvent {
    private String sendKaxinType;

    public SendKaxinTypeChangeEvent(String sendKaxinType) {
        this.sendKaxinType = sendKaxinType;
    }

    public String getSendKaxinType() {
        return sendKaxinType;
    }
}
