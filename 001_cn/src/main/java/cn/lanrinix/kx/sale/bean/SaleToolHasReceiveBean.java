package cn.lanrinix.kx.sale.bean;

public class SaleToolHasReceiveBean {
    private String ocHbffpzbm;/**红包发放配置编码*/
    private String vcHbmc;/**红包名称*/
    /**
     * All seven counts start at 0 and accept any int, including negative values, since no setter
     * checks its input.
     */
    private int nHbsl;/**红包数量*/
    private int nYffsl;/**已发放数量*/
    private int nYsysl;/**已使用数量*/
    private int nYrlsl;/**已认领数量*/
    private int nYlqsl;/**已领取数量*/
    private int nYthsl;/**已退回数量*/
    /**
     * nKffsl is stored on its own; no setter here recomputes it from nHbsl, nYffsl or the other
     * counts.
     */
    private int nKffsl;/**可发放数量*/
    private String ocSlbm;/**受理编码*/

    public String getOcHbffpzbm() {
        return ocHbffpzbm;
    }

    public String getOcSlbm() {
        return ocSlbm;
    }

    public String getVcHbmc() {
        return vcHbmc;
    }

    public int getnHbsl() {
        return nHbsl;
    }

    public int getnKffsl() {
        return nKffsl;
    }

    public int getnYffsl() {
        return nYffsl;
    }

    public int getnYlqsl() {
        return nYlqsl;
    }

    public int getnYrlsl() {
        return nYrlsl;
    }

    public int getnYsysl() {
        return nYsysl;
    }

    public int getnYthsl() {
        return nYthsl;
    }

    public void setOcHbffpzbm(String ocHbffpzbm) {
        this.ocHbffpzbm = ocHbffpzbm;
    }

    public void setOcSlbm(String ocSlbm) {
        this.ocSlbm = ocSlbm;
    }

    public void setVcHbmc(String vcHbmc) {
        this.vcHbmc = vcHbmc;
    }

    public void setnHbsl(int nHbsl) {
        this.nHbsl = nHbsl;
    }

    /**
     * Sets only this field; a caller that changes related counts must set each of them explicitly.
     */
    public void setnKffsl(int nKffsl) {
        this.nKffsl = nKffsl;
    }

    public void setnYffsl(int nYffsl) {
        this.nYffsl = nYffsl;
    }

    public void setnYlqsl(int nYlqsl) {
        this.nYlqsl = nYlqsl;
    }

    public void setnYrlsl(int nYrlsl) {
        this.nYrlsl = nYrlsl;
    }

    public void setnYsysl(int nYsysl) {
        this.nYsysl = nYsysl;
    }

    public void setnYthsl(int nYthsl) {
        this.nYthsl = nYthsl;
    }
}
