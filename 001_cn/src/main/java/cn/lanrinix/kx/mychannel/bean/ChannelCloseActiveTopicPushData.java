/*
 * Pairs one string value with a list of strings for a push message. The list reference passes
 * through its setter and getter unchanged.
 */
package cn.lanrinix.kx.mychannel.bean;

import java.util.List;

/**
 * 直接关闭相应活跃状态
 */
public class ChannelCloseActiveTopicPushData {

    private String ocYhpdbm;
    /**
     * If setKxslbms was never called, getKxslbms returns null, not an empty list.
     */
    private List<String> kxslbms;

    public List<String> getKxslbms() {
        return kxslbms;
    }

    public String getOcYhpdbm() {
        return ocYhpdbm;
    }

    public void setKxslbms(List<String> kxslbms) {
        this.kxslbms = kxslbms;
    }

    public void setOcYhpdbm(String ocYhpdbm) {
        this.ocYhpdbm = ocYhpdbm;
    }
}
