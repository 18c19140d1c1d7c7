package cn.lanrinix.kx.zljx.model;

/**
 * Holds three strings: ocRmqxxbm, ocRmyhbm and vcNc. Lists of this type fill the wzcyhList of
 * ChannelInviteMemberPostBean.
 */
public class UserUnregisterBean {

    private String ocRmqxxbm;
    private String ocRmyhbm;
    private String vcNc;

    public String getOcRmqxxbm() {
        return ocRmqxxbm;
    }

    public String getOcRmyhbm() {
        return ocRmyhbm;
    }

    public String getVcNc() {
        return vcNc;
    }

    public void setOcRmqxxbm(String ocRmqxxbm) {
        this.ocRmqxxbm = ocRmqxxbm;
    }

    public void setOcRmyhbm(String ocRmyhbm) {
        this.ocRmyhbm = ocRmyhbm;
    }

    public void setVcNc(String vcNc) {
        this.vcNc = vcNc;
    }
}
