/*
 * Holds a user code, account type and balance; the setters trim the two codes, but the constructor
 * assigns them unchanged.
 */
package cn.lanrinix.kx.zlty.model;

/**
 * 用户个人账户信息
 */
public class GrzhxxRes {
    private String ocYhbm;//用户编码
    private String ocZhlx;//账户类型
    private String nYe;//账户余额

    public GrzhxxRes(){}
    /**
     * No trimming here, so " 1001 " keeps its spaces, whereas setOcYhbm(" 1001 ") would store
     * "1001".
     */
    public GrzhxxRes(String ocYhbm,String ocZhlx,String nYe){
        this.ocYhbm=ocYhbm;
        this.ocZhlx=ocZhlx;
        this.nYe=nYe;
    }

    public String getOcYhbm() {
        return ocYhbm;
    }

    public String getOcZhlx() {
        return ocZhlx;
    }

    public String getnYe() {
        return nYe;
    }

    public void setOcYhbm(String ocYhbm) {
        // Null passes through as null; any other value loses leading and trailing whitespace.
        this.ocYhbm = ocYhbm == null ? null : ocYhbm.trim();
    }

    public void setOcZhlx(String ocZhlx) {
        this.ocZhlx = ocZhlx == null ? null : ocZhlx.trim();
    }

    public void setnYe(String nYe) {
        this.nYe = nYe;
    }
}
