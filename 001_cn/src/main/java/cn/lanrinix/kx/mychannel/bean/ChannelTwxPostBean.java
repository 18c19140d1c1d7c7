/*
 * Gathers the fields of one post: the text vcWznr, the string codes ocFdewmbz, ocJwbs, ocTwxlx and
 * ocJcmbbm, and a list of codes, kxslbmList. The list is held by reference and stays null until it
 * is set. Where ChannelPushData carries a single ocKxslbm, this class carries a list of them.
 */
package cn.lanrinix.kx.mychannel.bean;

import java.util.List;

public class ChannelTwxPostBean {

    private String ocFdewmbz;
    private String vcWznr;
    private String ocJwbs;
    private String ocTwxlx;
    private String ocJcmbbm;
    private List<String> kxslbmList;

    public List<String> getKxslbmList() {
        return kxslbmList;
    }

    public String getOcFdewmbz() {
        return ocFdewmbz;
    }

    public String getOcJcmbbm() {
        return ocJcmbbm;
    }

    public String getOcJwbs() {
        return ocJwbs;
    }

    public String getOcTwxlx() {
        return ocTwxlx;
    }

    public String getVcWznr() {
        return vcWznr;
    }

    public void setKxslbmList(List<String> kxslbmList) {
        this.kxslbmList = kxslbmList;
    }

    public void setOcFdewmbz(String ocFdewmbz) {
        this.ocFdewmbz = ocFdewmbz;
    }

    public void setOcJcmbbm(String ocJcmbbm) {
        this.ocJcmbbm = ocJcmbbm;
    }

    public void setOcJwbs(String ocJwbs) {
        this.ocJwbs = ocJwbs;
    }

    public void setOcTwxlx(String ocTwxlx) {
        this.ocTwxlx = ocTwxlx;
    }

    public void setVcWznr(String vcWznr) {
        this.vcWznr = vcWznr;
    }
}
