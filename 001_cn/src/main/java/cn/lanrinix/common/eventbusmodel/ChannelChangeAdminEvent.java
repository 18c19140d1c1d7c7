package cn.lanrinix.common.eventbusmodel;

/**
 * 频道管理员变更
 */
public class ChannelChangeAdminEvent {
}
