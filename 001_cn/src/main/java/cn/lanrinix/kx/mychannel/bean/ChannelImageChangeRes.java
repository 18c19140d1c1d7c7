/*
 * Holds two int counters, xgsj and xgcs, and both default to 0 until they are set.
 */
package cn.lanrinix.kx.mychannel.bean;

public class ChannelImageChangeRes {

    private int xgsj;
    private int xgcs;

    public int getXgcs() {
        return xgcs;
    }

    public int getXgsj() {
        return xgsj;
    }

    public void setXgcs(int xgcs) {
        this.xgcs = xgcs;
    }

    public void setXgsj(int xgsj) {
        this.xgsj = xgsj;
    }
}
