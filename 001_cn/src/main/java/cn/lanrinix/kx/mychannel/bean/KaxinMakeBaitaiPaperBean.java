/*
 * Holds one entry of a list: an operation code, a spec code and an int count that stays 0 until
 * setnSl is called, with plain getters and setters and no checks on any value.
 */
package cn.lanrinix.kx.mychannel.bean;

public class KaxinMakeBaitaiPaperBean {
    //操作编号
    private String ocCzbm;
    //规格编号
    private String ocGgbm;
    //数量
    private int nSl;

    public String getOcCzbm() {
        return ocCzbm;
    }

    public String getOcGgbm() {
        return ocGgbm;
    }

    public int getnSl() {
        return nSl;
    }

    public void setOcCzbm(String ocCzbm) {
        this.ocCzbm = ocCzbm;
    }

    public void setOcGgbm(String ocGgbm) {
        this.ocGgbm = ocGgbm;
    }

    public void setnSl(int nSl) {
        this.nSl = nSl;
    }
}
