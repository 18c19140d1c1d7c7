/*
 * Holds eight string values for one record, each behind a getter and setter of its own. No method
 * checks, converts or relates the fields, so a getter returns exactly what its setter stored, and
 * each field stays null until it is set.
 */
package cn.lanrinix.kx.mychannel.bean;

public class ApplyDownloadAuditBean {
    /**
     * Every field is a String, so numeric-looking or path-like content is neither parsed nor
     * checked here.
     */
    private String ocByjslbm;
    private String ocKtxzpzbm;
    private String ocXzyhbm;
    private String vcRzmsxx;
    private String vcRzyxlj;
    private String vcSjh;
    private String vcXm;
    private String vcYxwjlj;

    /**
     * Returns null if setOcByjslbm has not been called yet.
     */
    public String getOcByjslbm() {

        return ocByjslbm;
    }

    public String getOcKtxzpzbm() {
        return ocKtxzpzbm;
    }

    public String getOcXzyhbm() {
        return ocXzyhbm;
    }

    public String getVcRzmsxx() {
        return vcRzmsxx;
    }

    public String getVcRzyxlj() {
        return vcRzyxlj;
    }

    public String getVcSjh() {
        return vcSjh;
    }

    public String getVcXm() {
        return vcXm;
    }

    public String getVcYxwjlj() {
        return vcYxwjlj;
    }

    public void setOcByjslbm(String ocByjslbm) {
        this.ocByjslbm = ocByjslbm;
    }

    public void setOcKtxzpzbm(String ocKtxzpzbm) {
        this.ocKtxzpzbm = ocKtxzpzbm;
    }

    public void setOcXzyhbm(String ocXzyhbm) {
        this.ocXzyhbm = ocXzyhbm;
    }

    public void setVcRzmsxx(String vcRzmsxx) {
        this.vcRzmsxx = vcRzmsxx;
    }

    public void setVcRzyxlj(String vcRzyxlj) {
        this.vcRzyxlj = vcRzyxlj;
    }

    public void setVcSjh(String vcSjh) {
        this.vcSjh = vcSjh;
    }

    public void setVcXm(String vcXm) {
        this.vcXm = vcXm;
    }

    public void setVcYxwjlj(String vcYxwjlj) {
        this.vcYxwjlj = vcYxwjlj;
    }
}
