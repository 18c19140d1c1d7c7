/*
 * Plain holder that pairs a string flag with a ChannelApplyMainStateBean. Both values are only
 * stored and returned by the accessors, with no checks and no defaults.
 */
package cn.lanrinix.kx.mychannel.bean;

public class ChannelMainDownOrUpBean {

    private String flag;
    private ChannelApplyMainStateBean ztpdpz;
    public String getFlag() {
        return flag;
    }

    public ChannelApplyMainStateBean getZtpdpz() {
        return ztpdpz;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setZtpdpz(ChannelApplyMainStateBean ztpdpz) {
        this.ztpdpz = ztpdpz;
    }

}
