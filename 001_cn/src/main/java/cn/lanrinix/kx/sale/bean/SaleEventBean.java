/*
 * Mutable holder for fourteen Strings and one int, plus five public String constants grouped under
 * the prefixes OCLX_ and OCZT_. The class itself ties no constant to any field. The accessors
 * accept any string, so matching a field's value against these constants is left to callers.
 */
package cn.lanrinix.kx.sale.bean;

public class SaleEventBean {
    /**
     * Compare against these with String.equals, not ==, because a string built at runtime, for
     * example by a parser, is not guaranteed to be the same object as the literal.
     */
    public static final String OCLX_TAKE_OR_USE = "2";
    public static final String OCLX_REN_LING = "1";

    /**
     * OCZT_ values are two-character strings with a leading zero, so "5" matches none of them
     * while "05" matches OCZT_ING.
     */
    public static final String OCZT_NOT_START = "08";
    public static final String OCZT_ING = "05";
    public static final String OCZT_HAS_END = "09";

    private String ocZt;
    private String dtHdksrq;
    private String ocHdlb;
    private String vcHdlx;
    private String vcMc;
    private String ocHdbm;
    private String ocShopbm;
    private String ocTjszbs;
    private String dtHkjsrq;
    private String ocKffbz;
    private String vcZt;
    private String ocSlbm;
    private String ocHdlx;
    private String ocSjcpxbm;
    /**
     * nNumber is a primitive int, so it never reads null; it reads 0 until setnNumber is called.
     */
    private int nNumber;

    public String getDtHdksrq() {
        return dtHdksrq;
    }

    public String getDtHkjsrq() {
        return dtHkjsrq;
    }

    public String getOcHdbm() {
        return ocHdbm;
    }

    public String getOcHdlb() {
        return ocHdlb;
    }

    public String getOcHdlx() {
        return ocHdlx;
    }

    public String getOcKffbz() {
        return ocKffbz;
    }

    public String getOcShopbm() {
        return ocShopbm;
    }

    public String getOcSjcpxbm() {
        return ocSjcpxbm;
    }

    public String getOcSlbm() {
        return ocSlbm;
    }

    public String getOcTjszbs() {
        return ocTjszbs;
    }

    public String getOcZt() {
        return ocZt;
    }

    public String getVcHdlx() {
        return vcHdlx;
    }

    public String getVcMc() {
        return vcMc;
    }

    public String getVcZt() {
        return vcZt;
    }

    public int getnNumber() {
        return nNumber;
    }

    public void setDtHdksrq(String dtHdksrq) {
        this.dtHdksrq = dtHdksrq;
    }

    public void setDtHkjsrq(String dtHkjsrq) {
        this.dtHkjsrq = dtHkjsrq;
    }

    public void setOcHdbm(String ocHdbm) {
        this.ocHdbm = ocHdbm;
    }

    public void setOcHdlb(String ocHdlb) {
        this.ocHdlb = ocHdlb;
    }

    public void setOcHdlx(String ocHdlx) {
        this.ocHdlx = ocHdlx;
    }

    public void setOcKffbz(String ocKffbz) {
        this.ocKffbz = ocKffbz;
    }

    public void setOcShopbm(String ocShopbm) {
        this.ocShopbm = ocShopbm;
    }

    public void setOcSjcpxbm(String ocSjcpxbm) {
        this.ocSjcpxbm = ocSjcpxbm;
    }

    public void setOcSlbm(String ocSlbm) {
        this.ocSlbm = ocSlbm;
    }

    public void setOcTjszbs(String ocTjszbs) {
        this.ocTjszbs = ocTjszbs;
    }

    public void setOcZt(String ocZt) {
        this.ocZt = ocZt;
    }

    public void setVcHdlx(String vcHdlx) {
        this.vcHdlx = vcHdlx;
    }

    public void setVcMc(String vcMc) {
        this.vcMc = vcMc;
    }

    public void setVcZt(String vcZt) {
        this.vcZt = vcZt;
    }

    public void setnNumber(int nNumber) {
        this.nNumber = nNumber;
    }
}
