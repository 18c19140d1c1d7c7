/*
 * Wraps a single MessageChatBean so it can be posted as one event object. The wrapped bean can be
 * swapped later through the setter.
 */
package cn.lanrinix.kx.message.bean;

public class MessageBeanEvent {
    private MessageChatBean chatBean ;

    public MessageBeanEvent(MessageChatBean messageChatBean) {
        this.chatBean = messageChatBean ;
    }

    public MessageChatBean getChatBean() {
        return chatBean;
    }

    public void setChatBean(MessageChatBean chatBean) {
        this.chatBean = chatBean;
    }
}
