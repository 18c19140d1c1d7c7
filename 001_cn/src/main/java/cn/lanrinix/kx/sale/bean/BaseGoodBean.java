/*
 * Plain mutable data holder with no logic: twelve private fields, eleven String and one Integer,
 * each read and overwritten directly by its own getter and setter. Nothing is validated or
 * converted, so every value reads back exactly as last set, or null if never set.
 */
package cn.lanrinix.kx.sale.bean;

public class BaseGoodBean {
    private String ocHzbm;
    private String ocSjbm;
    private String ocSjcplx;
    private String ocSjcpxbm;
    private String vcHyjYxwjlj;
    private String vcSjmc;
    private String vcSjmsxx;
    private String vcTbwjlj;
    /**
     * nCpje, nCpjeMax and nHyje are Strings, so a caller that treats them as numbers must parse
     * them first; compared as text, "10" orders before "9".
     */
    private String nCpje;
    private String nCpjeMax;
    private String nHyje;
    /**
     * nKgmsl is the only boxed Integer here. It stays null until set, and unboxing it into an int
     * while null throws NullPointerException.
     */
    private Integer nKgmsl;

    public String getOcHzbm() {
        return ocHzbm;
    }

    public String getOcSjbm() {
        return ocSjbm;
    }

    public String getOcSjcplx() {
        return ocSjcplx;
    }

    public String getOcSjcpxbm() {
        return ocSjcpxbm;
    }

    public String getVcHyjYxwjlj() {
        return vcHyjYxwjlj;
    }

    public String getVcSjmc() {
        return vcSjmc;
    }

    public String getVcSjmsxx() {
        return vcSjmsxx;
    }

    public String getVcTbwjlj() {
        return vcTbwjlj;
    }

    /**
     * Accessors for n-prefixed fields keep the lowercase n after get or set. Under the JavaBeans
     * naming rule, getnCpje yields the property name nCpje and matches the field, while getNCpje
     * would yield NCpje.
     */
    public String getnCpje() {
        return nCpje;
    }

    public String getnCpjeMax() {
        return nCpjeMax;
    }

    public String getnHyje() {
        return nHyje;
    }

    public Integer getnKgmsl() {
        return nKgmsl;
    }

    public void setOcHzbm(String ocHzbm) {
        this.ocHzbm = ocHzbm;
    }

    public void setOcSjbm(String ocSjbm) {
        this.ocSjbm = ocSjbm;
    }

    public void setOcSjcplx(String ocSjcplx) {
        this.ocSjcplx = ocSjcplx;
    }

    public void setOcSjcpxbm(String ocSjcpxbm) {
        this.ocSjcpxbm = ocSjcpxbm;
    }

    public void setVcHyjYxwjlj(String vcHyjYxwjlj) {
        this.vcHyjYxwjlj = vcHyjYxwjlj;
    }

    public void setVcSjmc(String vcSjmc) {
        this.vcSjmc = vcSjmc;
    }

    public void setVcSjmsxx(String vcSjmsxx) {
        this.vcSjmsxx = vcSjmsxx;
    }

    public void setVcTbwjlj(String vcTbwjlj) {
        this.vcTbwjlj = vcTbwjlj;
    }

    public void setnCpje(String nCpje) {
        this.nCpje = nCpje;
    }

    public void setnCpjeMax(String nCpjeMax) {
        this.nCpjeMax = nCpjeMax;
    }

    public void setnHyje(String nHyje) {
        this.nHyje = nHyje;
    }

    public void setnKgmsl(Integer nKgmsl) {
        this.nKgmsl = nKgmsl;
    }
}
