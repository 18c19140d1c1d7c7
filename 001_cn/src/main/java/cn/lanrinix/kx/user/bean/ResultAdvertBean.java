/*
 * Pairs a list of AdvertRes entries with a wifiFlag; the list stays null until set, and the flag
 * defaults to false.
 */
package cn.lanrinix.kx.user.bean;

import java.util.List;

public class ResultAdvertBean {

    private List<AdvertRes> ggys;
    private boolean wifiFlag;

    public List<AdvertRes> getGgys() {
        return ggys;
    }

    public boolean isWifiFlag() {
        return wifiFlag;
    }

    public void setGgys(List<AdvertRes> ggys) {
        this.ggys = ggys;
    }

    public void setWifiFlag(boolean wifiFlag) {
        this.wifiFlag = wifiFlag;
    }
}
