/*
 * Holds eleven string settings, each with one getter and one setter. Several fields share a stem:
 * nKxydsjZdz, nKxydsjZxz and ocKxydsjXgbz share one; nKxckfyZdz, nKxckfyZxz and ocKxckfyXgbz share
 * another; ocKxydHdwtbz and ocKxydHdwtXgbz share a third. Nothing in this class relates or checks
 * those fields against each other, so whatever consistency they need has to come from outside it.
 */
package cn.lanrinix.kx.mychannel.bean;

public class ChannelKxSeeSettingInfoBean {

    /**
     * Every field, including the n-prefixed ones, is a String, so numeric use needs parsing and
     * null means "never set".
     */
    private String ocKxydHdwtXgbz;
    private String ocKxydsjXgbz;
    private String ocKxckfyXgbz;
    private String ocKxydHdwtbz;
    private String ocKxckfs;
    /**
     * Each setter stores its value independently, and none of them compares it with its sibling
     * fields.
     */
    private String nKxydsjZdz;
    private String nKxydsjZxz;
    private String nKxckfyZdz;
    private String nKxckfyZxz;
    private String nKxjlydsj;
    private String nKxckfy;

    public String getOcKxckfs() {
        return ocKxckfs;
    }

    public String getOcKxckfyXgbz() {
        return ocKxckfyXgbz;
    }

    public String getOcKxydHdwtXgbz() {
        return ocKxydHdwtXgbz;
    }

    public String getOcKxydHdwtbz() {
        return ocKxydHdwtbz;
    }

    public String getOcKxydsjXgbz() {
        return ocKxydsjXgbz;
    }

    public String getnKxckfy() {
        return nKxckfy;
    }

    public String getnKxckfyZdz() {
        return nKxckfyZdz;
    }

    public String getnKxckfyZxz() {
        return nKxckfyZxz;
    }

    public String getnKxjlydsj() {
        return nKxjlydsj;
    }

    public String getnKxydsjZdz() {
        return nKxydsjZdz;
    }

    public String getnKxydsjZxz() {
        return nKxydsjZxz;
    }

    public void setOcKxckfs(String ocKxckfs) {
        this.ocKxckfs = ocKxckfs;
    }

    public void setOcKxckfyXgbz(String ocKxckfyXgbz) {
        this.ocKxckfyXgbz = ocKxckfyXgbz;
    }

    public void setOcKxydHdwtXgbz(String ocKxydHdwtXgbz) {
        this.ocKxydHdwtXgbz = ocKxydHdwtXgbz;
    }

    public void setOcKxydHdwtbz(String ocKxydHdwtbz) {
        this.ocKxydHdwtbz = ocKxydHdwtbz;
    }

    public void setOcKxydsjXgbz(String ocKxydsjXgbz) {
        this.ocKxydsjXgbz = ocKxydsjXgbz;
    }

    public void setnKxckfy(String nKxckfy) {
        this.nKxckfy = nKxckfy;
    }

    public void setnKxckfyZdz(String nKxckfyZdz) {
        this.nKxckfyZdz = nKxckfyZdz;
    }

    public void setnKxckfyZxz(String nKxckfyZxz) {
        this.nKxckfyZxz = nKxckfyZxz;
    }

    public void setnKxjlydsj(String nKxjlydsj) {
        this.nKxjlydsj = nKxjlydsj;
    }

    public void setnKxydsjZdz(String nKxydsjZdz) {
        this.nKxydsjZdz = nKxydsjZdz;
    }

    public void setnKxydsjZxz(String nKxydsjZxz) {
        this.nKxydsjZxz = nKxydsjZxz;
    }
}
