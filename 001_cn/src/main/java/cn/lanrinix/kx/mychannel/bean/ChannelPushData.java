/*
 * Pairs two string codes, ocYhpdbm and ocKxslbm, with plain accessors. ChannelPushChangeMember and
 * ChannelQbczRes also carry an ocYhpdbm field.
 */
package cn.lanrinix.kx.mychannel.bean;

public class ChannelPushData {
    private String ocYhpdbm;
    private String ocKxslbm;
    public String getOcYhpdbm() {
        return ocYhpdbm;
    }

    public String getOcKxslbm() {
        return ocKxslbm;
    }

    public void setOcYhpdbm(String ocYhpdbm) {
        this.ocYhpdbm = ocYhpdbm;
    }

    public void setOcKxslbm(String ocKxslbm) {
        this.ocKxslbm = ocKxslbm;
    }
}
