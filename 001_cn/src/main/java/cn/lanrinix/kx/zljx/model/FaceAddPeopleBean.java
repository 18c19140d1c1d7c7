/*
 * Holds four string values with plain getters and setters. Nothing is checked or derived, and each
 * field stays null until set. Entries of this type make up the userList of FaceAddInfoBean.
 */
package cn.lanrinix.kx.zljx.model;

public class FaceAddPeopleBean {

    private String ocYhbm;
    private String uuid;
    private String vcTxwjlj;
    private String vcXm;

    public String getOcYhbm() {
        return ocYhbm;
    }

    public String getUuid() {
        return uuid;
    }

    public String getVcTxwjlj() {
        return vcTxwjlj;
    }

    public String getVcXm() {
        return vcXm;
    }

    public void setOcYhbm(String ocYhbm) {
        this.ocYhbm = ocYhbm;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setVcTxwjlj(String vcTxwjlj) {
        this.vcTxwjlj = vcTxwjlj;
    }

    public void setVcXm(String vcXm) {
        this.vcXm = vcXm;
    }
}
