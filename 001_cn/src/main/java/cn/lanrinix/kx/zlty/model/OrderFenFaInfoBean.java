/*
 * Carries several string fields, two int counts and a message string, each read and written
 * through a plain getter and setter with no checks or links between fields.
 */
package cn.lanrinix.kx.zlty.model;

public class OrderFenFaInfoBean {

    private String ocOrderbm;
    private String vcFxzbt;
    private String vcFxmsxx;
    private String vcFxtbwjlj;
    private String type;
    /**
     * nSpsl and nYffsl are primitive ints, so they read as 0 until set and never as null.
     */
    private int nSpsl;
    private int nYffsl;

    /**
     * msg gets no special handling, so getMsg returns null until setMsg is called, unlike
     * getVcWznr in OrderDdxxRes.
     */
    private String msg;

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public String getOcOrderbm() {
        return ocOrderbm;
    }

    public String getType() {
        return type;
    }

    public String getVcFxmsxx() {
        return vcFxmsxx;
    }

    public String getVcFxtbwjlj() {
        return vcFxtbwjlj;
    }

    public String getVcFxzbt() {
        return vcFxzbt;
    }

    public int getnSpsl() {
        return nSpsl;
    }

    public int getnYffsl() {
        return nYffsl;
    }

    public void setOcOrderbm(String ocOrderbm) {
        this.ocOrderbm = ocOrderbm;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVcFxmsxx(String vcFxmsxx) {
        this.vcFxmsxx = vcFxmsxx;
    }

    public void setVcFxtbwjlj(String vcFxtbwjlj) {
        this.vcFxtbwjlj = vcFxtbwjlj;
    }

    public void setVcFxzbt(String vcFxzbt) {
        this.vcFxzbt = vcFxzbt;
    }

    public void setnSpsl(int nSpsl) {
        this.nSpsl = nSpsl;
    }

    public void setnYffsl(int nYffsl) {
        this.nYffsl = nYffsl;
    }
}
