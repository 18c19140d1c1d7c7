/*
 * Carries three values per goods line: a String code, an amount kept as a String and an int
 * quantity. The amount must be parsed before it can be combined with the quantity, and the
 * quantity reads as 0 when unset.
 */
package cn.lanrinix.kx.sale.bean;

//计算收益金额时使用到的商品信息（商品码、商品金额、商品数量）
public class SaleJiShouCalIncomePriceGoodInfoBean {

    //商品码
    private String ocPlbm;
    //商品金额
    private String nCpje;
    //商品数量
    private int nSl;

    public String getOcPlbm() {
        return ocPlbm;
    }

    public String getnCpje() {
        return nCpje;
    }

    public int getnSl() {
        return nSl;
    }

    public void setOcPlbm(String ocPlbm) {
        this.ocPlbm = ocPlbm;
    }

    public void setnCpje(String nCpje) {
        this.nCpje = nCpje;
    }

    public void setnSl(int nSl) {
        this.nSl = nSl;
    }
}
