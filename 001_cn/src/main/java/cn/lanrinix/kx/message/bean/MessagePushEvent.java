/*
 * Wraps a list of chat messages as one event. The list reference is stored as given, so later
 * changes to it show through.
 */
package cn.lanrinix.kx.message.bean;

import java.util.List;

/**
 * <p>聊天界面刷新消息实体类</p>
 */

public class MessagePushEvent {

    private List<MessageChatBean> list ;

    public MessagePushEvent(List<MessageChatBean> list) {
        this.list = list ;
    }

    public List<MessageChatBean> getList() {
        return list;
    }

    public void setList(List<MessageChatBean> list) {
        this.list = list;
    }
}
