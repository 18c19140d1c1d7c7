/*
 * Mutable holder for download settings: eleven string properties plus two shared code constants.
 * Every field is a String, including the ones whose names start with n. Getters and setters pass
 * values through unchanged, and nothing here parses, bounds or compares them, so any such handling
 * is left to the code that reads them.
 */
package cn.lanrinix.kx.mychannel.bean;

public class DownloadImageSettingBean {
    /**
     * DownloadPeopleBean.parse stores "01" in ocLx for beans built from SimpleRmqxx and "02" for
     * beans built from PdcyxxRes, so these are the values that field holds after parsing.
     */
    public static final String DOWNLOAD_PEOPLE_NOT = "01";
    /**
     * Both constants are two-character strings, so checks against them must use equals, not ==.
     */
    public static final String DOWNLOAD_PEOPLE_ALLOW = "02";
    private String ocKtxzyxsc;
    private String ocKxytxzfs;
    private String nKtxzCszdz;
    private String nKtxzFyzdz;
    private String nKtxzyxscQtzdz;
    private String nKtxzCszxz;
    private String nKtxzFyzxz;
    private String nKtxzyxscQtzxz;
    private String nKxytkxzcs;
    private String nKxytxzfy;
    private String nKtxzyxscQtmrz;

    public String getOcKtxzyxsc() {
        return ocKtxzyxsc;
    }

    public String getOcKxytxzfs() {
        return ocKxytxzfs;
    }

    public String getnKtxzCszdz() {
        return nKtxzCszdz;
    }

    public String getnKtxzCszxz() {
        return nKtxzCszxz;
    }

    public String getnKtxzFyzdz() {
        return nKtxzFyzdz;
    }

    public String getnKtxzFyzxz() {
        return nKtxzFyzxz;
    }

    public String getnKtxzyxscQtmrz() {
        return nKtxzyxscQtmrz;
    }

    public String getnKtxzyxscQtzdz() {
        return nKtxzyxscQtzdz;
    }

    public String getnKtxzyxscQtzxz() {
        return nKtxzyxscQtzxz;
    }

    public String getnKxytkxzcs() {
        return nKxytkxzcs;
    }

    public String getnKxytxzfy() {
        return nKxytxzfy;
    }

    /**
     * The only setter here with a capital N after "set", while its getter uses a lowercase n; keep
     * this spelling if callers or name-based property mapping rely on it.
     */
    public void setNKtxzyxscQtmrz(String nKtxzyxscQtmrz) {
        this.nKtxzyxscQtmrz = nKtxzyxscQtmrz;
    }

    public void setOcKtxzyxsc(String ocKtxzyxsc) {
        this.ocKtxzyxsc = ocKtxzyxsc;
    }

    public void setOcKxytxzfs(String ocKxytxzfs) {
        this.ocKxytxzfs = ocKxytxzfs;
    }

    public void setnKtxzCszdz(String nKtxzCszdz) {
        this.nKtxzCszdz = nKtxzCszdz;
    }

    public void setnKtxzCszxz(String nKtxzCszxz) {
        this.nKtxzCszxz = nKtxzCszxz;
    }

    public void setnKtxzFyzdz(String nKtxzFyzdz) {
        this.nKtxzFyzdz = nKtxzFyzdz;
    }

    public void setnKtxzFyzxz(String nKtxzFyzxz) {
        this.nKtxzFyzxz = nKtxzFyzxz;
    }

    public void setnKtxzyxscQtzdz(String nKtxzyxscQtzdz) {
        this.nKtxzyxscQtzdz = nKtxzyxscQtzdz;
    }

    public void setnKtxzyxscQtzxz(String nKtxzyxscQtzxz) {
        this.nKtxzyxscQtzxz = nKtxzyxscQtzxz;
    }

    public void setnKxytkxzcs(String nKxytkxzcs) {
        this.nKxytkxzcs = nKxytkxzcs;
    }

    public void setnKxytxzfy(String nKxytxzfy) {
        this.nKxytxzfy = nKxytxzfy;
    }
}
