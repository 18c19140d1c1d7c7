/*
 * Holds an int nCs, which reads 0 until set, and two Strings, nZje and dtDqsj, which read null
 * until set. No field is parsed or checked.
 */
package cn.lanrinix.kx.sale.bean;

public class SaleChangLinCountBean {

    private int    nCs;
    private String nZje;
    private String dtDqsj;

    public int getnCs() {
        return nCs;
    }

    public String getnZje() {
        return nZje;
    }

    public String getDtDqsj() {
        return dtDqsj;
    }

    public void setnCs(int nCs) {
        this.nCs = nCs;
    }

    public void setnZje(String nZje) {
        this.nZje = nZje;
    }

    public void setDtDqsj(String dtDqsj) {
        this.dtDqsj = dtDqsj;
    }
}
