/*
 * Groups a string ocYhpdbm and a type with two member lists, one of UserUnregisterBean and one of
 * UserBaseInfoBean. Setters store the given list references as they are.
 */
package cn.lanrinix.kx.zljx.model;

import java.util.List;

public class ChannelInviteMemberPostBean {

    private String ocYhpdbm;
    private String type;
    /**
     * Holds UserUnregisterBean entries.
     */
    private List<UserUnregisterBean> wzcyhList;
    /**
     * Holds UserBaseInfoBean entries; it is kept apart from wzcyhList.
     */
    private List<UserBaseInfoBean> yhxxList;

    public String getOcYhpdbm() {
        return ocYhpdbm;
    }

    public String getType() {
        return type;
    }

    public List<UserUnregisterBean> getWzcyhList() {
        return wzcyhList;
    }

    public List<UserBaseInfoBean> getYhxxList() {
        return yhxxList;
    }

    public void setOcYhpdbm(String ocYhpdbm) {
        this.ocYhpdbm = ocYhpdbm;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setWzcyhList(List<UserUnregisterBean> wzcyhList) {
        this.wzcyhList = wzcyhList;
    }

    public void setYhxxList(List<UserBaseInfoBean> yhxxList) {
        this.yhxxList = yhxxList;
    }

}
