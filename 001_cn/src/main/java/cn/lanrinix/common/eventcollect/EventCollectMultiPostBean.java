/*
 * Request body wrapper for the batch upload; its single list field is what gets serialized to
 * JSON.
 */
package cn.lanrinix.common.eventcollect;

import java.util.List;

public class EventCollectMultiPostBean {



    private List<EventCollectMultiBean> yhfwxxList;

    public List<EventCollectMultiBean> getYhfwxxList() {
        return yhfwxxList;
    }

    public void setYhfwxxList(List<EventCollectMultiBean> yhfwxxList) {
        this.yhfwxxList = yhfwxxList;
    }



}
