/*
 * Pairs a code and a name, ocBm and vcMc; it is the element type of SpecificationBindingBean's
 * mxList.
 */
package cn.lanrinix.kx.mychannel.bean;

public class SpecificationInnerPaperBean {
    private String ocBm;
    private String vcMc;

    public String getOcBm() {
        return ocBm;
    }

    public String getVcMc() {
        return vcMc;
    }

    public void setOcBm(String ocBm) {
        this.ocBm = ocBm;
    }

    public void setVcMc(String vcMc) {
        this.vcMc = vcMc;
    }
}
