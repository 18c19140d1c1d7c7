package cn.lanrinix.kx.sale.bean;

public class SaleReceiveDetailBean {
    /**
     * dtClsj is kept as text and is never parsed here.
     */
    private String dtClsj;
    private String vcClmsxx;
    private int nSl;/**数量*/

    public String getDtClsj() {
        return dtClsj;
    }

    public String getVcClmsxx() {
        return vcClmsxx;
    }

    public int getnSl() {
        return nSl;
    }

    public void setDtClsj(String dtClsj) {
        this.dtClsj = dtClsj;
    }

    public void setVcClmsxx(String vcClmsxx) {
        this.vcClmsxx = vcClmsxx;
    }

    public void setnSl(int nSl) {
        this.nSl = nSl;
    }
}
