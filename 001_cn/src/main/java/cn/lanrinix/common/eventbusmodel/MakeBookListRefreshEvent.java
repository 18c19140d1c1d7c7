package cn.lanrinix.common.eventbusmodel;

/**
 * 制作记录有变化（如取消制作），制作进度列表从第一页重新加载
 */
public class MakeBookListRefreshEvent {
}
