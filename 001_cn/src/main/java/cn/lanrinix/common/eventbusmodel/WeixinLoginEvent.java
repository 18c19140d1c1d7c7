package cn.lanrinix.common.eventbusmodel;

/**
 * 微信登录事件
 */
public class WeixinLoginEvent {
}
