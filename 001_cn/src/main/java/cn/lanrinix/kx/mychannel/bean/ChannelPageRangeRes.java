/*
 * Holds three int values and a string type code ocLx for one page range. An int that was never set
 * reads as 0, Java's default, so a real 0 cannot be told apart from a missing value.
 */
package cn.lanrinix.kx.mychannel.bean;

public class ChannelPageRangeRes {

    private int nJcpjyz;
    private int nJcpzdz;
    private int nJcpzxz;
    private String ocLx;

    /**
     * The getters and setters keep a lowercase n right after get or set, as in getnJcpjyz, so they
     * match the field names exactly.
     */
    public int getnJcpjyz() {
        return nJcpjyz;
    }

    public int getnJcpzdz() {
        return nJcpzdz;
    }

    public int getnJcpzxz() {
        return nJcpzxz;
    }

    public String getOcLx() {
        return ocLx;
    }

    public void setnJcpjyz(int nJcpjyz) {
        this.nJcpjyz = nJcpjyz;
    }

    public void setnJcpzdz(int nJcpzdz) {
        this.nJcpzdz = nJcpzdz;
    }

    public void setnJcpzxz(int nJcpzxz) {
        this.nJcpzxz = nJcpzxz;
    }

    public void setOcLx(String ocLx) {
        this.ocLx = ocLx;
    }
}
