package cn.lanrinix.common.eventbusmodel;

/**
 * 原图下载申请已审核
 */
public class DownloadAuditChangeEvent {
}
