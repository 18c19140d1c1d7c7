/*
 * Event holding a pushed chat message as unparsed JSON and the sender's user code; both are set
 * once in the constructor and only read afterwards.
 */
package cn.lanrinix.common.eventbusmodel;

/**
 * 频道文字弹屏推送（1028）：消息内容（JSON）和发送人的用户编码
 */
public class ChannelTextChatEvent {
    private String data;
    private String userCode;

    public ChannelTextChatEvent(String data, String userCode) {
        this.data = data;
        this.userCode = userCode;
    }

    public String getData() {
        return data;
    }

    public String getUserCode() {
        return userCode;
    }
}
