/*
 * Carries three string values of a registration reply through plain getters and setters; nothing
 * is checked or converted, and any of them may be null.
 */
package cn.lanrinix.kx.user.bean;

public class RegisterResultInfo {

    private String vcNc;
    private String type;
    private String vcZcsjjg;

    public void setVcZcsjjg(String vcZcsjjg) {
        this.vcZcsjjg = vcZcsjjg;
    }

    public String getType() {
        return type;
    }

    public String getVcNc() {
        return vcNc;
    }

    public String getVcZcsjjg() {
        return vcZcsjjg;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVcNc(String vcNc) {
        this.vcNc = vcNc;
    }
}
