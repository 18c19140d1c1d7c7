/*
 * Describes one prize entry as a plain bean of five Strings and one int count. nSl reads as 0
 * until it is set, and no setter validates its input.
 */
package cn.lanrinix.kx.sale.bean;

public class SaleEventPrizeInfoBean {
    private String ocSjcpxbm;

    private String vcMc;

    private String vcSjmc;

    private String vcTbwjlj;

    /**
     * The nHdje amount is kept as text, which preserves its decimal form exactly as set, so any
     * arithmetic on it needs parsing by the caller.
     */
    private String nHdje;

    private int nSl;

    public String getOcSjcpxbm() {
        return ocSjcpxbm;
    }

    public String getVcMc() {
        return vcMc;
    }

    public String getVcSjmc() {
        return vcSjmc;
    }

    public String getVcTbwjlj() {
        return vcTbwjlj;
    }

    public String getnHdje() {
        return nHdje;
    }

    public int getnSl() {
        return nSl;
    }

    public void setOcSjcpxbm(String ocSjcpxbm) {
        this.ocSjcpxbm = ocSjcpxbm;
    }

    public void setVcMc(String vcMc) {
        this.vcMc = vcMc;
    }

    public void setVcSjmc(String vcSjmc) {
        this.vcSjmc = vcSjmc;
    }

    public void setVcTbwjlj(String vcTbwjlj) {
        this.vcTbwjlj = vcTbwjlj;
    }

    public void setnHdje(String nHdje) {
        this.nHdje = nHdje;
    }

    public void setnSl(int nSl) {
        this.nSl = nSl;
    }
}
