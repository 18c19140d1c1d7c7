/*
 * Carries two string flags and a string list for a member-add request, alongside two code
 * constants for the join modes.
 */
package cn.lanrinix.kx.mychannel.bean;

import java.util.List;

public class ChannelAddMemberBean {
    //直接加入
    public static final String JOIN_DIRECT = "pz_ptcyjr_zjjr";
    //扫码加入
    public static final String JOIN_SCAN_CODE = "pz_ptcyjr_smjr";

    /**
     * No member of this class compares these fields with JOIN_DIRECT or JOIN_SCAN_CODE.
     */
    private String ocPtcySmjrbz;
    private String  ocPtcyZjjrbz;
    /**
     * The setter stores the caller's list reference, so later edits through either side are
     * visible to both.
     */
    private List<String> qxList;

    public String getOcPtcySmjrbz() {
        return ocPtcySmjrbz;
    }

    public String getOcPtcyZjjrbz() {
        return ocPtcyZjjrbz;
    }

    public List<String> getQxList() {
        return qxList;
    }

    public void setOcPtcySmjrbz(String ocPtcySmjrbz) {
        this.ocPtcySmjrbz = ocPtcySmjrbz;
    }

    public void setOcPtcyZjjrbz(String ocPtcyZjjrbz) {
        this.ocPtcyZjjrbz = ocPtcyZjjrbz;
    }

    public void setQxList(List<String> qxList) {
        this.qxList = qxList;
    }
}
