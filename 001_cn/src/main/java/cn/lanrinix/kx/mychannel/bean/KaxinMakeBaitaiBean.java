/*
 * Holds six string properties and one int behind plain getters and setters, with no checks or
 * conversions.
 */
package cn.lanrinix.kx.mychannel.bean;

public class KaxinMakeBaitaiBean {
    private String ocCzbm;
    private String ocRqbs;
    private String ocGgbm;
    /**
     * DownloadBatchBean has a field with the same name, but nothing in either class links the two,
     * so the caller must copy values between them.
     */
    private String ocByjslbm;
    private String vcBtmc;
    private String vcRq;
    /**
     * The only primitive field: it reads 0 until set, while the six String fields read null.
     */
    private int nZzfs;

    public String getOcByjslbm() {
        return ocByjslbm;
    }

    public String getOcCzbm() {
        return ocCzbm;
    }

    public String getOcGgbm() {
        return ocGgbm;
    }

    public String getOcRqbs() {
        return ocRqbs;
    }

    public String getVcBtmc() {
        return vcBtmc;
    }

    public String getVcRq() {
        return vcRq;
    }

    public int getnZzfs() {
        return nZzfs;
    }

    public void setOcByjslbm(String ocByjslbm) {
        this.ocByjslbm = ocByjslbm;
    }

    public void setOcCzbm(String ocCzbm) {
        this.ocCzbm = ocCzbm;
    }

    public void setOcGgbm(String ocGgbm) {
        this.ocGgbm = ocGgbm;
    }

    public void setOcRqbs(String ocRqbs) {
        this.ocRqbs = ocRqbs;
    }

    public void setVcBtmc(String vcBtmc) {
        this.vcBtmc = vcBtmc;
    }

    public void setVcRq(String vcRq) {
        this.vcRq = vcRq;
    }

    public void setnZzfs(int nZzfs) {
        this.nZzfs = nZzfs;
    }
}
