/*
 * Holds three int counters as a plain bean. Each reads as 0 until its setter runs, and no setter
 * rejects negative values or relates the three counts to one another.
 */
package cn.lanrinix.kx.sale.bean;

public class SaleEventNumberBean {
    private int nDqklqsl;

    private int nDqyhLqsl;

    private int nDslsl;

    public int getnDqklqsl() {
        return nDqklqsl;
    }

    public int getnDqyhLqsl() {
        return nDqyhLqsl;
    }

    public int getnDslsl() {
        return nDslsl;
    }

    public void setnDqklqsl(int nDqklqsl) {
        this.nDqklqsl = nDqklqsl;
    }

    public void setnDqyhLqsl(int nDqyhLqsl) {
        this.nDqyhLqsl = nDqyhLqsl;
    }

    public void setnDslsl(int nDslsl) {
        this.nDslsl = nDslsl;
    }
}
