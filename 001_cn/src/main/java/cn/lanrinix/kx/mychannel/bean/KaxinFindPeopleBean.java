/*
 * Bundles a KaxinFaceBean, a string flag and a list of ByjSkxxRes results, each stored and
 * returned by reference.
 */
package cn.lanrinix.kx.mychannel.bean;

import cn.lanrinix.kx.qmk.model.ByjSkxxRes;

import java.util.List;

public class KaxinFindPeopleBean {
    private KaxinFaceBean faceData;
    /**
     * A String with no fixed set of values here; compare it with equals, and expect null until it
     * is set.
     */
    private String faceFlag;
    private List<ByjSkxxRes> kxslList;

    public KaxinFaceBean getFaceData() {
        return faceData;
    }

    public String getFaceFlag() {
        return faceFlag;
    }

    public List<ByjSkxxRes> getKxslList() {
        return kxslList;
    }

    public void setFaceData(KaxinFaceBean faceData) {
        this.faceData = faceData;
    }

    public void setFaceFlag(String faceFlag) {
        this.faceFlag = faceFlag;
    }

    public void setKxslList(List<ByjSkxxRes> kxslList) {
        this.kxslList = kxslList;
    }
}
