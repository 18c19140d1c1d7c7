/*
 * Holds a few string fields with plain getters and setters; the create and update beans in this
 * package both store an instance of it in their hdHbpz field.
 */
package cn.lanrinix.kx.zlty.model;

public class PostEventCreateGuanLianBean {
    private String ocHbpzbm;
    private String ocSjcpxbm;
    private String ocXslx;
    private String vcHbpzmc;
    /**
     * nCpje and nMaxGmsl are Strings despite the n prefix, so a value like "10" must be parsed
     * before any comparison, and null stays possible.
     */
    private String nCpje;
    private String nMaxGmsl;


    public String getOcHbpzbm() {
        return ocHbpzbm;
    }

    public String getOcSjcpxbm() {
        return ocSjcpxbm;
    }

    public String getOcXslx() {
        return ocXslx;
    }

    public String getVcHbpzmc() {
        return vcHbpzmc;
    }

    public String getnCpje() {
        return nCpje;
    }

    public String getnMaxGmsl() {
        return nMaxGmsl;
    }

    public void setOcHbpzbm(String ocHbpzbm) {
        this.ocHbpzbm = ocHbpzbm;
    }

    public void setOcSjcpxbm(String ocSjcpxbm) {
        this.ocSjcpxbm = ocSjcpxbm;
    }

    public void setOcXslx(String ocXslx) {
        this.ocXslx = ocXslx;
    }

    public void setVcHbpzmc(String vcHbpzmc) {
        this.vcHbpzmc = vcHbpzmc;
    }

    public void setnCpje(String nCpje) {
        this.nCpje = nCpje;
    }

    public void setnMaxGmsl(String nMaxGmsl) {
        this.nMaxGmsl = nMaxGmsl;
    }
}
