/*
 * Event carrying a batch list of kaxin whose original-image download state changed, together with
 * the new state string shared by the whole batch.
 */
package cn.lanrinix.common.eventbusmodel;

import java.util.List;

import cn.lanrinix.kx.mychannel.bean.DownloadBatchBean;

/**
 * 一批卡信的原图下载状态变化
 */
public class DownloadStateChangeListEvent {
    private List<DownloadBatchBean> list;
    private String states;

    public DownloadStateChangeListEvent(List<DownloadBatchBean> list, String states) {
        this.list = list;
        this.states = states;
    }

    public List<DownloadBatchBean> getList() {
        return list;
    }

    public String getStates() {
        return states;
    }
}
