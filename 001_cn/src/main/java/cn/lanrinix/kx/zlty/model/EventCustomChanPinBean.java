/*
 * Plain holder for one product record with a getter and a setter for each of its 22 fields. Every
 * field is a String, including the n-prefixed ones such as nCpje, nFfsl and nScsl, so any
 * arithmetic needs parsing first.
 */
package cn.lanrinix.kx.zlty.model;

//客户购买产品对象
public class EventCustomChanPinBean {
    /**
     * Every field is null on a new object until its setter runs, so callers must guard against
     * null before parsing or displaying.
     */
    private String dtCzrq;
    private String ocCjyhpdbz;
    private String ocQjfs;
    private String ocSjbm;
    private String ocSjcplx;
    private String ocSjcpxbm;
    private String ocSslx;
    private String ocTjyhbm;
    private String ocXslx;
    private String vcCplbxx;
    private String vcNc;
    private String vcSjmc;
    private String vcSjmsxx;
    private String vcTbwjlj;
    private String vcTxwjlj;
    /**
     * nCpje, nCxkj and nPxkj also appear as Strings in EventCustomChanPinPriceRangeBean, so their
     * values can be copied across without conversion.
     */
    private String nCpje;
    /**
     * As text, "9" compares greater than "10", so parse these values before sorting or comparing
     * them.
     */
    private String nCxkj;
    private String nFfsl;
    private String nHyje;
    private String nPxkj;
    private String nScsl;
    private String nYhmbje;

    /**
     * Getters return the stored reference unchanged and never fall back to a default value.
     */
    public String getDtCzrq() {
        return dtCzrq;
    }

    public String getOcCjyhpdbz() {
        return ocCjyhpdbz;
    }

    public String getOcQjfs() {
        return ocQjfs;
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

    public String getOcSslx() {
        return ocSslx;
    }

    public String getOcTjyhbm() {
        return ocTjyhbm;
    }

    public String getOcXslx() {
        return ocXslx;
    }

    public String getVcCplbxx() {
        return vcCplbxx;
    }

    public String getVcNc() {
        return vcNc;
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

    public String getVcTxwjlj() {
        return vcTxwjlj;
    }

    public String getnCpje() {
        return nCpje;
    }

    public String getnCxkj() {
        return nCxkj;
    }

    public String getnFfsl() {
        return nFfsl;
    }

    public String getnHyje() {
        return nHyje;
    }

    public String getnPxkj() {
        return nPxkj;
    }

    public String getnScsl() {
        return nScsl;
    }

    public String getnYhmbje() {
        return nYhmbje;
    }

    /**
     * Setters accept null, empty or non-numeric text without checking, so any validation must
     * happen before the call or after reading the value back.
     */
    public void setDtCzrq(String dtCzrq) {
        this.dtCzrq = dtCzrq;
    }

    public void setOcCjyhpdbz(String ocCjyhpdbz) {
        this.ocCjyhpdbz = ocCjyhpdbz;
    }

    public void setOcQjfs(String ocQjfs) {
        this.ocQjfs = ocQjfs;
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

    public void setOcSslx(String ocSslx) {
        this.ocSslx = ocSslx;
    }

    public void setOcTjyhbm(String ocTjyhbm) {
        this.ocTjyhbm = ocTjyhbm;
    }

    public void setOcXslx(String ocXslx) {
        this.ocXslx = ocXslx;
    }

    public void setVcCplbxx(String vcCplbxx) {
        this.vcCplbxx = vcCplbxx;
    }

    public void setVcNc(String vcNc) {
        this.vcNc = vcNc;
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

    public void setVcTxwjlj(String vcTxwjlj) {
        this.vcTxwjlj = vcTxwjlj;
    }

    public void setnCpje(String nCpje) {
        this.nCpje = nCpje;
    }

    public void setnCxkj(String nCxkj) {
        this.nCxkj = nCxkj;
    }

    public void setnFfsl(String nFfsl) {
        this.nFfsl = nFfsl;
    }

    public void setnHyje(String nHyje) {
        this.nHyje = nHyje;
    }

    public void setnPxkj(String nPxkj) {
        this.nPxkj = nPxkj;
    }

    public void setnScsl(String nScsl) {
        this.nScsl = nScsl;
    }

    public void setnYhmbje(String nYhmbje) {
        this.nYhmbje = nYhmbje;
    }
}
