package cn.lanrinix.kx.zljx.model;

/**
 * Holds an ocYhbm and a vcNc as plain strings, both null until set.
 */
public class UserBaseInfoBean {

    private String ocYhbm;
    private String vcNc;

    public String getOcYhbm() {
        return ocYhbm;
    }

    public String getVcNc() {
        return vcNc;
    }

    public void setOcYhbm(String ocYhbm) {
        this.ocYhbm = ocYhbm;
    }

    public void setVcNc(String vcNc) {
        this.vcNc = vcNc;
    }
}
