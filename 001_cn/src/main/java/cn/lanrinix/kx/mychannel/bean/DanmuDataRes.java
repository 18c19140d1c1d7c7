/*
 * Holds one danmu entry as three strings: vcWznr, vcFxrxm and ocYhpdbm. The first two have the
 * same names as fields in ChannelTextChatBean, but this class has no database mapping. The
 * accessors pass values through unchanged.
 */
package cn.lanrinix.kx.mychannel.bean;

public class DanmuDataRes {
    private String vcWznr;
    private String vcFxrxm;
    private String ocYhpdbm;

    public String getOcYhpdbm() {
        return ocYhpdbm;
    }

    public String getVcFxrxm() {
        return vcFxrxm;
    }

    public String getVcWznr() {
        return vcWznr;
    }

    public void setOcYhpdbm(String ocYhpdbm) {
        this.ocYhpdbm = ocYhpdbm;
    }

    public void setVcFxrxm(String vcFxrxm) {
        this.vcFxrxm = vcFxrxm;
    }

    public void setVcWznr(String vcWznr) {
        this.vcWznr = vcWznr;
    }
}
