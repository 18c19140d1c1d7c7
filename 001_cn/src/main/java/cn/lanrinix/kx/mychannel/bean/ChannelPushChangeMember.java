/*
 * Carries ocClzt, ocYhpdbm, ztpdFlag and a list of strings, yhbmList, in one object. The list
 * accessors hand over the same List reference they were given, so a change made through either
 * side shows in the bean. A list that was never set is null, not empty.
 */
package cn.lanrinix.kx.mychannel.bean;

import java.util.List;

public class ChannelPushChangeMember {

    private String ocClzt;
    private String ocYhpdbm;
    private String ztpdFlag;
    private List<String> yhbmList;

    public String getOcClzt() {
        return ocClzt;
    }

    public String getOcYhpdbm() {
        return ocYhpdbm;
    }

    public List<String> getYhbmList() {
        return yhbmList;
    }

    public String getZtpdFlag() {
        return ztpdFlag;
    }

    public void setOcClzt(String ocClzt) {
        this.ocClzt = ocClzt;
    }

    public void setOcYhpdbm(String ocYhpdbm) {
        this.ocYhpdbm = ocYhpdbm;
    }

    public void setYhbmList(List<String> yhbmList) {
        this.yhbmList = yhbmList;
    }

    public void setZtpdFlag(String ztpdFlag) {
        this.ztpdFlag = ztpdFlag;
    }
}
