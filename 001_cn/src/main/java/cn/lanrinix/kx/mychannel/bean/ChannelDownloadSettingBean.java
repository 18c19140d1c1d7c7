/*
 * Holds four string settings whose field names keep the underscore style. Each field has a
 * matching getter and setter that take the same underscore name.
 */
package cn.lanrinix.kx.mychannel.bean;

public class ChannelDownloadSettingBean {

    /**
     * The underscores carry into the accessor names, such as getPz_ktxz_xzcs, so renaming a field
     * also means renaming its two accessors to keep them in step.
     */
    private String pz_ktxz_xzcs;
    private String pz_ktxz_xzfs;
    private String pz_ktxz_xzfy;
    private String pz_ktxz_xzsc;

    public String getPz_ktxz_xzcs() {
        return pz_ktxz_xzcs;
    }

    public String getPz_ktxz_xzfs() {
        return pz_ktxz_xzfs;
    }

    public String getPz_ktxz_xzfy() {
        return pz_ktxz_xzfy;
    }

    public String getPz_ktxz_xzsc() {
        return pz_ktxz_xzsc;
    }

    public void setPz_ktxz_xzcs(String pz_ktxz_xzcs) {
        this.pz_ktxz_xzcs = pz_ktxz_xzcs;
    }

    public void setPz_ktxz_xzfs(String pz_ktxz_xzfs) {
        this.pz_ktxz_xzfs = pz_ktxz_xzfs;
    }

    public void setPz_ktxz_xzfy(String pz_ktxz_xzfy) {
        this.pz_ktxz_xzfy = pz_ktxz_xzfy;
    }

    public void setPz_ktxz_xzsc(String pz_ktxz_xzsc) {
        this.pz_ktxz_xzsc = pz_ktxz_xzsc;
    }
}
