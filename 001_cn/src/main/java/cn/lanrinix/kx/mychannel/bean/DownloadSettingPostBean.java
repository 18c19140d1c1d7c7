/*
 * Mutable payload for posting download settings: four string values, a list of DownloadPeopleBean
 * entries and a list of string codes. All are set and read by reference with no checks.
 */
package cn.lanrinix.kx.mychannel.bean;

import java.util.List;

public class DownloadSettingPostBean {
    private String ocYhpdbm;
    private String ocKxytxzfs;
    private String nKxytkxzcs;
    private String nKxytxzfy;
    /**
     * Holds DownloadPeopleBean objects; when they come from its parse methods, their ocKtxzpzbm is
     * still null.
     */
    private List<DownloadPeopleBean> ktxzpzList;
    /**
     * Kept apart from ktxzpzList, and nothing here reconciles the two, so a code can appear in
     * both lists or in neither.
     */
    private List<String> removeBmList;

    public List<DownloadPeopleBean> getKtxzpzList() {
        return ktxzpzList;
    }

    public String getOcKxytxzfs() {
        return ocKxytxzfs;
    }

    public String getOcYhpdbm() {
        return ocYhpdbm;
    }

    public List<String> getRemoveBmList() {
        return removeBmList;
    }

    public String getnKxytkxzcs() {
        return nKxytkxzcs;
    }

    public String getnKxytxzfy() {
        return nKxytxzfy;
    }

    public void setKtxzpzList(List<DownloadPeopleBean> ktxzpzList) {
        this.ktxzpzList = ktxzpzList;
    }

    public void setOcKxytxzfs(String ocKxytxzfs) {
        this.ocKxytxzfs = ocKxytxzfs;
    }

    public void setOcYhpdbm(String ocYhpdbm) {
        this.ocYhpdbm = ocYhpdbm;
    }

    public void setRemoveBmList(List<String> removeBmList) {
        this.removeBmList = removeBmList;
    }

    public void setnKxytkxzcs(String nKxytkxzcs) {
        this.nKxytkxzcs = nKxytkxzcs;
    }

    public void setnKxytxzfy(String nKxytxzfy) {
        this.nKxytxzfy = nKxytxzfy;
    }
}
