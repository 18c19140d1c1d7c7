/*
 * Holds three string values with plain accessors; ocByjslbm uses the same field name found in
 * ApplyDownloadAuditBean and ChannelLocalKXOrderRes.
 */
package cn.lanrinix.kx.mychannel.bean;

public class ChannelKxMakeShowBean {

    /**
     * All three fields read back as null until their setters run.
     */
    private String ocByjslbm;
    private String ocRqbs;
    private String vcBtmc;

    public String getOcByjslbm() {
        return ocByjslbm;
    }

    public String getOcRqbs() {
        return ocRqbs;
    }

    public String getVcBtmc() {
        return vcBtmc;
    }

    public void setOcByjslbm(String ocByjslbm) {
        this.ocByjslbm = ocByjslbm;
    }

    public void setOcRqbs(String ocRqbs) {
        this.ocRqbs = ocRqbs;
    }

    public void setVcBtmc(String vcBtmc) {
        this.vcBtmc = vcBtmc;
    }
}
