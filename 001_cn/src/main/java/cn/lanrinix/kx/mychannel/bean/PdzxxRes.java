/*
 * Holds three strings through plain accessor pairs. There is only the default constructor, so
 * every field stays null until its setter is called.
 */
package cn.lanrinix.kx.mychannel.bean;

public class PdzxxRes {
    private String ocPdzbm;
    private String ocPdzlx;
    private String vcPdzmc;

    public String getOcPdzbm() {
        return ocPdzbm;
    }

    public String getOcPdzlx() {
        return ocPdzlx;
    }

    public String getVcPdzmc() {
        return vcPdzmc;
    }

    public void setOcPdzbm(String ocPdzbm) {
        this.ocPdzbm = ocPdzbm;
    }

    public void setOcPdzlx(String ocPdzlx) {
        this.ocPdzlx = ocPdzlx;
    }

    public void setVcPdzmc(String vcPdzmc) {
        this.vcPdzmc = vcPdzmc;
    }
}
