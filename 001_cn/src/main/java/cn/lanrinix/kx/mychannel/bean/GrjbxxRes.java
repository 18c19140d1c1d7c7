/*
 * Plain holder of seven string properties, with matching getters and setters that neither convert
 * nor check what passes through them.
 */
package cn.lanrinix.kx.mychannel.bean;

public class GrjbxxRes {
    /**
     * No field has an initial value, so each getter returns null until its setter runs; code that
     * displays these values should handle that.
     */
    private String vcGrah;
    private String vcNc;        //昵称
    private String vcSjh;       //手机号
    private String ocZybm;
    private String vcXsxxmc;
    private String ocSex;
    private String vcXm;

    public String getOcSex() {
        return ocSex;
    }

    public String getOcZybm() {
        return ocZybm;
    }

    public String getVcGrah() {
        return vcGrah;
    }

    public String getVcNc() {
        return vcNc;
    }

    public String getVcSjh() {
        return vcSjh;
    }

    public String getVcXm() {
        return vcXm;
    }

    public String getVcXsxxmc() {
        return vcXsxxmc;
    }

    /**
     * Stores the value as given; no allowed set of codes is enforced here.
     */
    public void setOcSex(String ocSex) {
        this.ocSex = ocSex;
    }

    public void setOcZybm(String ocZybm) {
        this.ocZybm = ocZybm;
    }

    public void setVcGrah(String vcGrah) {
        this.vcGrah = vcGrah;
    }

    public void setVcNc(String vcNc) {
        this.vcNc = vcNc;
    }

    public void setVcSjh(String vcSjh) {
        this.vcSjh = vcSjh;
    }

    public void setVcXm(String vcXm) {
        this.vcXm = vcXm;
    }

    public void setVcXsxxmc(String vcXsxxmc) {
        this.vcXsxxmc = vcXsxxmc;
    }
}
