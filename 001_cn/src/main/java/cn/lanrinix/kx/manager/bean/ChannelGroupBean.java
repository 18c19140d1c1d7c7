/*
 * Holds four strings (ocPdzbm, vcPdzmc, vcMsxx and vcBjtpwjlj), each with a getter and a setter
 * and no other logic. It is filled by a JSON mapper or a caller and used as the element type of
 * ChannelGroupResultBean's lists.
 */
package cn.lanrinix.kx.manager.bean;

public class ChannelGroupBean {

    private String ocPdzbm;
    private String vcPdzmc;
    private String vcMsxx;
    private String vcBjtpwjlj;

    public String getOcPdzbm() {
        return ocPdzbm;
    }

    public String getVcPdzmc() {
        return vcPdzmc;
    }

    public String getVcMsxx() {
        return vcMsxx;
    }

    public String getVcBjtpwjlj() {
        return vcBjtpwjlj;
    }

    public void setOcPdzbm(String ocPdzbm) {
        this.ocPdzbm = ocPdzbm;
    }

    public void setVcPdzmc(String vcPdzmc) {
        this.vcPdzmc = vcPdzmc;
    }

    public void setVcMsxx(String vcMsxx) {
        this.vcMsxx = vcMsxx;
    }

    public void setVcBjtpwjlj(String vcBjtpwjlj) {
        this.vcBjtpwjlj = vcBjtpwjlj;
    }
}
