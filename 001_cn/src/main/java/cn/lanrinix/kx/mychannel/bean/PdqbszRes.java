/*
 * Wallet usage settings: the usage-time code, a credit limit and a spending limit. All three are
 * strings with setters.
 */
package cn.lanrinix.kx.mychannel.bean;

/**
 * 频道钱包设置：使用时间和额度限制
 */
public class PdqbszRes {
    private String ocSysj; // 使用时间
    /**
     * The limit amounts are strings, so any comparison with an amount must parse them first.
     */
    private String nEdxzje; // 额度限制金额
    private String nSyxzje; // 使用限制金额

    public String getOcSysj() {
        return ocSysj;
    }

    public void setOcSysj(String ocSysj) {
        this.ocSysj = ocSysj;
    }

    public String getnEdxzje() {
        return nEdxzje;
    }

    public void setnEdxzje(String nEdxzje) {
        this.nEdxzje = nEdxzje;
    }

    public String getnSyxzje() {
        return nSyxzje;
    }

    public void setnSyxzje(String nSyxzje) {
        this.nSyxzje = nSyxzje;
    }
}
