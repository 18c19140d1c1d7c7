package cn.lanrinix.common.eventbusmodel;

/**
 * 发送卡信成功事件
 */
public class SendKaxinSuccessEvent {
}
