/*
 * Pairs one PeopleForNet with a flag, which stays false until setNewAdd changes it.
 */
package cn.lanrinix.kx.zljx.model;

import cn.lanrinix.kx.user.bean.PeopleForNet;

public class AddFriendPushBean {
    private PeopleForNet bean;
    private boolean isNewAdd;

    public PeopleForNet getBean() {
        return bean;
    }

    public boolean isNewAdd() {
        return isNewAdd;
    }

    public void setBean(PeopleForNet bean) {
        this.bean = bean;
    }

    public void setNewAdd(boolean newAdd) {
        isNewAdd = newAdd;
    }
}
