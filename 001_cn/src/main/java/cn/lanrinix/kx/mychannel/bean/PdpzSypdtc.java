/*
 * A private-channel plan: code, name, maximum sub-channels, maximum cards, validity in years, and
 * fee. Only the name and the three counts have setters.
 */
package cn.lanrinix.kx.mychannel.bean;

/**
 * 私有频道套餐
 */
public class PdpzSypdtc {
    private String ocSytcbm; // 套餐编码
    private String vcTcmc; // 套餐名称
    private int nZdzpdsl; // 最多子频道数量
    private int nZdkxsl; // 最多卡信数量
    private int nYxq; // 有效期（年）
    /**
     * The fee is a string while the other numbers are ints, so it needs parsing before any
     * arithmetic.
     */
    private String nZfy; // 费用（元）

    public String getOcSytcbm() {
        return ocSytcbm;
    }

    public String getVcTcmc() {
        return vcTcmc;
    }

    public void setVcTcmc(String vcTcmc) {
        this.vcTcmc = vcTcmc;
    }

    public int getnZdzpdsl() {
        return nZdzpdsl;
    }

    public void setnZdzpdsl(int nZdzpdsl) {
        this.nZdzpdsl = nZdzpdsl;
    }

    public int getnZdkxsl() {
        return nZdkxsl;
    }

    public void setnZdkxsl(int nZdkxsl) {
        this.nZdkxsl = nZdkxsl;
    }

    public int getnYxq() {
        return nYxq;
    }

    public void setnYxq(int nYxq) {
        this.nYxq = nYxq;
    }

    public String getnZfy() {
        return nZfy;
    }
}
