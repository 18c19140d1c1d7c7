package cn.lanrinix.common.listener;

/**
 * "我的频道"工具菜单（ChannelMenuDialog）各项的响应
 */
public interface ChannelActionListener2 {
    void openMakeBookCompleted();//历史书

    void openMakeBookInProgress();//制书进度

    void openChannelDelete();//频道收纳

    void openApplyManager();//主题频道申请管理

    void openOfflineKaxin();//线下发卡

    void openQmkZyb();//资源包

    void openDownloadImages();//待下载原图

    void openWaitUploadImages();//待上传原图
}
