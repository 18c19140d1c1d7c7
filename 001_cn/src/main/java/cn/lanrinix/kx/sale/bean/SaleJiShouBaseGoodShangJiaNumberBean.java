/*
 * Pairs a goods code with an int count as a plain bean. The count reads as 0 until it is set, and
 * no setter rejects negative values.
 */
package cn.lanrinix.kx.sale.bean;

/**
 * 基本/其他商品 可售卖的数量和商品码
 */
public class SaleJiShouBaseGoodShangJiaNumberBean {
    //商品码
    private String ocCpbm;
    //商品数量
    private int nSl;

    public String getOcCpbm() {
        return ocCpbm;
    }

    public int getnSl() {
        return nSl;
    }

    public void setOcCpbm(String ocCpbm) {
        this.ocCpbm = ocCpbm;
    }

    public void setnSl(int nSl) {
        this.nSl = nSl;
    }
}
