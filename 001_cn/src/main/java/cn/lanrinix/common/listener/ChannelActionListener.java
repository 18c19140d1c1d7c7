package cn.lanrinix.common.listener;

/**
 * 频道工具菜单（ChannelMenuView）各项的响应
 */
public interface ChannelActionListener {
    void toggleDanmu();//开放/关闭答疑

    void openApplyMain();//申请主题频道

    void openAutoSendKaxin();//自动发卡

    void openOfflineKaxinImport();//导入线下卡信

    void openImportSources();//导入发布

    void openGroupManager();//分组

    void openMembers();//成员

    void openResourcePackage();//资源包

    void openZydb();//同版

    void openKxSend();//发言

    void openHongbaoSend();//发红包

    void openVideoSend();//发视频

    void openChannelSetting();//设置

    void showScopeChoice();//相似频道

    void onTwxChannel();//图文秀

    void showImagePicker();//发卡信图片
}
