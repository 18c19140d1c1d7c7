/*
 * Holds three string settings and three mode-code constants. The constants are "01", "02" and
 * "03".
 */
package cn.lanrinix.kx.mychannel.bean;

public class ChannelDownloadConfigBean {

    /**
     * The codes are two-character strings with a leading zero, so "2".equals(DOWNLOAD_MODE_ALL) is
     * false.
     */
    public static final String DOWNLOAD_MODE_ALL = "02";
    public static final String DOWNLOAD_MODE_ALL_NOT = "01";
    public static final String DOWNLOAD_MODE_APPOINT = "03";

    private String nKxytkxzcs;
    private String nKxytxzfy;
    /**
     * The setter stores any string, and nothing checks that it matches one of the three mode
     * constants.
     */
    private String ocKxytxzfs;

    public String getOcKxytxzfs() {
        return ocKxytxzfs;
    }

    public String getnKxytkxzcs() {
        return nKxytkxzcs;
    }

    public String getnKxytxzfy() {
        return nKxytxzfy;
    }

    public void setOcKxytxzfs(String ocKxytxzfs) {
        this.ocKxytxzfs = ocKxytxzfs;
    }

    public void setnKxytkxzcs(String nKxytkxzcs) {
        this.nKxytkxzcs = nKxytkxzcs;
    }

    public void setnKxytxzfy(String nKxytxzfy) {
        this.nKxytxzfy = nKxytxzfy;
    }
}
