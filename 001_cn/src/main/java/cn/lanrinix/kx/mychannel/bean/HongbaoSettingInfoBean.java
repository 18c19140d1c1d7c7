/*
 * Holds one int and three string properties behind plain getters and setters.
 */
package cn.lanrinix.kx.mychannel.bean;

public class HongbaoSettingInfoBean {
    /**
     * Reads 0 if never set, while the three String fields read null.
     */
    private int nDgzdje;
    private String vcYxq;
    private String vcBt;
    private String vcMsxx;

    public String getVcBt() {
        return vcBt;
    }

    public String getVcMsxx() {
        return vcMsxx;
    }

    public String getVcYxq() {
        return vcYxq;
    }

    public int getnDgzdje() {
        return nDgzdje;
    }

    public void setVcBt(String vcBt) {
        this.vcBt = vcBt;
    }

    public void setVcMsxx(String vcMsxx) {
        this.vcMsxx = vcMsxx;
    }

    public void setVcYxq(String vcYxq) {
        this.vcYxq = vcYxq;
    }

    public void setnDgzdje(int nDgzdje) {
        this.nDgzdje = nDgzdje;
    }
}
