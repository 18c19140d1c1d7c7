/*
 * Groups one Order with two lists of DownloadBatchBean entries. Each list is stored and returned
 * by reference as given, so a change made through either the caller's list or the getter's result
 * is seen by both.
 */
package cn.lanrinix.kx.mychannel.bean;

import cn.lanrinix.kx.zlty.model.Order;

import java.util.List;

public class DownloadKaxinImageBean {
    /**
     * Two-character code strings "00", "01" and "02"; none is read inside this class, so callers
     * checking a type should compare with equals.
     */
    public static final String DOWNLOAD_TYPE_NONE = "00";
    public static final String DOWNLOAD_TYPE_ALLOW = "01";
    public static final String DOWNLOAD_TYPE_PAY = "02";
    private Order order;
    private List<DownloadBatchBean> kxzList;
    private List<DownloadBatchBean> dfkList;

    public List<DownloadBatchBean> getDfkList() {
        return dfkList;
    }

    public List<DownloadBatchBean> getKxzList() {
        return kxzList;
    }

    public Order getOrder() {
        return order;
    }

    public void setDfkList(List<DownloadBatchBean> dfkList) {
        this.dfkList = dfkList;
    }

    public void setKxzList(List<DownloadBatchBean> kxzList) {
        this.kxzList = kxzList;
    }

    public void setOrder(Order order) {
        this.order = order;
    }
}
