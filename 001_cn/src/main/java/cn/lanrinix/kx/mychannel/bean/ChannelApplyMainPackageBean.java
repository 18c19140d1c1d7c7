/*
 * Holds four string values for one package entry, with plain accessors and no validation.
 */
package cn.lanrinix.kx.mychannel.bean;

public class ChannelApplyMainPackageBean {
    private String ocTcbm;
    private String vcTcmc;
    /**
     * nYxq and nZfy are Strings, so any arithmetic needs parsing first; null or non-numeric text
     * passes through unchanged.
     */
    private String nYxq;
    private String nZfy;

    public String getOcTcbm() {
        return ocTcbm;
    }

    public String getVcTcmc() {
        return vcTcmc;
    }

    public String getnYxq() {
        return nYxq;
    }

    public String getnZfy() {
        return nZfy;
    }

    public void setOcTcbm(String ocTcbm) {
        this.ocTcbm = ocTcbm;
    }

    public void setVcTcmc(String vcTcmc) {
        this.vcTcmc = vcTcmc;
    }

    public void setnYxq(String nYxq) {
        this.nYxq = nYxq;
    }

    public void setnZfy(String nZfy) {
        this.nZfy = nZfy;
    }
}
