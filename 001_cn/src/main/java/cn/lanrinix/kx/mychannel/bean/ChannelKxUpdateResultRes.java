/*
 * Pairs a string flag with a KxChangedRes payload.
 */
package cn.lanrinix.kx.mychannel.bean;

public class ChannelKxUpdateResultRes {

    private String xgcgbz;
    /**
     * The payload stays null until setData runs, and nothing here ties whether it is present to
     * the value of xgcgbz.
     */
    private KxChangedRes data;

    public String getXgcgbz() {
        return xgcgbz;
    }

    public void setXgcgbz(String xgcgbz) {
        this.xgcgbz = xgcgbz;
    }

    public KxChangedRes getData() {
        return data;
    }

    public void setData(KxChangedRes data) {
        this.data = data;
    }
}
