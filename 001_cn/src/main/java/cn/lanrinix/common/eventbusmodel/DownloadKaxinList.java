/*
 * Event carrying kaxin download batches and a success flag to subscribers.
 */
package cn.lanrinix.common.eventbusmodel;

import java.util.List;

import cn.lanrinix.kx.mychannel.bean.DownloadBatchBean;

/**
 * 待下载的卡信批次列表
 */
public class DownloadKaxinList {
    /**
     * Held as passed in, not copied: the poster and every subscriber see the same list object.
     */
    private final List<DownloadBatchBean> list;
    private final boolean downloadSuccess;

    public DownloadKaxinList(List<DownloadBatchBean> list, boolean downloadSuccess) {
        this.list = list;
        this.downloadSuccess = downloadSuccess;
    }

    public List<DownloadBatchBean> getList() {
        return list;
    }

    public boolean isDownloadSuccess() {
        return downloadSuccess;
    }
}
