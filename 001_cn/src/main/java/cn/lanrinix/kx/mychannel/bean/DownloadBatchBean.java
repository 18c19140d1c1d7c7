/*
 * Mutable holder for one download batch entry, with six string properties behind plain getters and
 * setters that store and return values without checks or conversion.
 */
package cn.lanrinix.kx.mychannel.bean;

public class DownloadBatchBean {
    /**
     * Starts as the text "0kb" rather than null, so a reader that shows it before any setter runs
     * gets that string; every other field stays null until it is set.
     */
    private String currentLength = "0kb";
    private String ocByjslbm;
    private String vcFxrxm;
    private String vcKtwjLen;
    private String vcYxwjlj;
    private String nXzcs;

    public String getCurrentLength() {
        return currentLength;
    }

    public String getOcByjslbm() {
        return ocByjslbm;
    }

    public String getVcFxrxm() {
        return vcFxrxm;
    }

    public String getVcKtwjLen() {
        return vcKtwjLen;
    }

    public String getVcYxwjlj() {
        return vcYxwjlj;
    }

    public String getnXzcs() {
        return nXzcs;
    }

    public void setCurrentLength(String currentLength) {
        this.currentLength = currentLength;
    }

    public void setOcByjslbm(String ocByjslbm) {
        this.ocByjslbm = ocByjslbm;
    }

    public void setVcFxrxm(String vcFxrxm) {
        this.vcFxrxm = vcFxrxm;
    }

    public void setVcKtwjLen(String vcKtwjLen) {
        this.vcKtwjLen = vcKtwjLen;
    }

    public void setVcYxwjlj(String vcYxwjlj) {
        this.vcYxwjlj = vcYxwjlj;
    }

    public void setnXzcs(String nXzcs) {
        this.nXzcs = nXzcs;
    }
}
