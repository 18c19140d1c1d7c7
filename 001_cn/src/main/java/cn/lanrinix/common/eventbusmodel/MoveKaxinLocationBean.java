/*
 * Event carrying the just-sent kaxin so the list can scroll to it.
 */
package cn.lanrinix.common.eventbusmodel;

import cn.lanrinix.kx.qmk.model.ByjSkxxRes;

/**
 * 发送卡信后，列表定位到这条卡信
 */
public class MoveKaxinLocationBean {
    private ByjSkxxRes bean;

    public MoveKaxinLocationBean(ByjSkxxRes bean) {
        this.bean = bean;
    }

    public ByjSkxxRes getBean() {
        return bean;
    }
}
