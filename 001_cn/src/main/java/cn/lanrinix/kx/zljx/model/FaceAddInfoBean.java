/*
 * Bundles three string values with a list of FaceAddPeopleBean entries. Getters and setters pass
 * values through unchanged, and the list reference is stored as given.
 */
package cn.lanrinix.kx.zljx.model;

import java.util.List;

public class FaceAddInfoBean {

    private String ocJrbz;
    private String ocYhpdbm;
    private String vcUuid;
    /**
     * Each entry is a FaceAddPeopleBean; the field is null until setUserList is called.
     */
    private List<FaceAddPeopleBean> userList;

    public String getOcJrbz() {
        return ocJrbz;
    }

    public String getOcYhpdbm() {
        return ocYhpdbm;
    }

    public List<FaceAddPeopleBean> getUserList() {
        return userList;
    }

    public String getVcUuid() {
        return vcUuid;
    }

    public void setOcJrbz(String ocJrbz) {
        this.ocJrbz = ocJrbz;
    }

    public void setOcYhpdbm(String ocYhpdbm) {
        this.ocYhpdbm = ocYhpdbm;
    }

    public void setUserList(List<FaceAddPeopleBean> userList) {
        this.userList = userList;
    }

    public void setVcUuid(String vcUuid) {
        this.vcUuid = vcUuid;
    }
}
