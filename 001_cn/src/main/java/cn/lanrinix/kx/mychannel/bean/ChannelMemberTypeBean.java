/*
 * Plain holder for two strings, ocCylxbm and vcCylxmc. Its getters and setters store and return
 * the values unchanged, including null.
 */
package cn.lanrinix.kx.mychannel.bean;

public class ChannelMemberTypeBean {
    private String ocCylxbm;
    private String vcCylxmc;
    public String getOcCylxbm() {
        return ocCylxbm;
    }

    public String getVcCylxmc() {
        return vcCylxmc;
    }

    public void setOcCylxbm(String ocCylxbm) {
        this.ocCylxbm = ocCylxbm;
    }

    public void setVcCylxmc(String vcCylxmc) {
        this.vcCylxmc = vcCylxmc;
    }
}
