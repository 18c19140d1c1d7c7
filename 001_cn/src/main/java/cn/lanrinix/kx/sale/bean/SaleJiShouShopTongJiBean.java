/*
 * Holds five shop statistics counts as a plain bean. All of them are Strings rather than ints, so
 * an absent count reads as null rather than 0, and summing or comparing them requires parsing each
 * one first.
 */
package cn.lanrinix.kx.sale.bean;

public class SaleJiShouShopTongJiBean {

    private String nYxjsl;

    private String nDshsl;

    private String nDclsl;

    private String nYwcsl;

    private String nXszsl;

    public String getnDclsl() {
        return nDclsl;
    }

    public String getnDshsl() {
        return nDshsl;
    }

    public String getnXszsl() {
        return nXszsl;
    }

    public String getnYwcsl() {
        return nYwcsl;
    }

    public String getnYxjsl() {
        return nYxjsl;
    }

    public void setnDclsl(String nDclsl) {
        this.nDclsl = nDclsl;
    }

    public void setnDshsl(String nDshsl) {
        this.nDshsl = nDshsl;
    }

    public void setnXszsl(String nXszsl) {
        this.nXszsl = nXszsl;
    }

    public void setnYwcsl(String nYwcsl) {
        this.nYwcsl = nYwcsl;
    }

    public void setnYxjsl(String nYxjsl) {
        this.nYxjsl = nYxjsl;
    }
}
