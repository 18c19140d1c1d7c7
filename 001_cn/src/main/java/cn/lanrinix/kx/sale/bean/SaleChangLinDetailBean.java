/*
 * Holds five Strings with plain getters and setters and no logic; every field reads null until
 * set.
 */
package cn.lanrinix.kx.sale.bean;

public class SaleChangLinDetailBean {

    private String      dtCzrq;
    private String      ocUserid;
    private String      vcSjh;
    private String      vcXm;
    /**
     * nJkje is a String, so any numeric use needs the caller to parse it. A null value makes
     * Double.parseDouble or new BigDecimal throw NullPointerException, and non-numeric text makes
     * them throw NumberFormatException.
     */
    private String      nJkje;

    public String getDtCzrq() {
        return dtCzrq;
    }

    public String getOcUserid() {
        return ocUserid;
    }

    public String getVcSjh() {
        return vcSjh;
    }

    public String getVcXm() {
        return vcXm;
    }

    public String getnJkje() {
        return nJkje;
    }

    public void setDtCzrq(String dtCzrq) {
        this.dtCzrq = dtCzrq;
    }

    public void setOcUserid(String ocUserid) {
        this.ocUserid = ocUserid;
    }

    public void setVcSjh(String vcSjh) {
        this.vcSjh = vcSjh;
    }

    public void setVcXm(String vcXm) {
        this.vcXm = vcXm;
    }

    public void setnJkje(String nJkje) {
        this.nJkje = nJkje;
    }
}
