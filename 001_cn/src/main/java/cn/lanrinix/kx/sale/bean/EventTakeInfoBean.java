/*
 * Holds one String and two ints behind plain getters and setters. The ints read 0 until set, so an
 * unset value cannot be told apart from an explicit 0.
 */
package cn.lanrinix.kx.sale.bean;

public class EventTakeInfoBean {
    private String ocHbpzbm;
    private int nLqsl;
    private int nSysl;

    public String getOcHbpzbm() {
        return ocHbpzbm;
    }

    public int getnLqsl() {
        return nLqsl;
    }

    public int getnSysl() {
        return nSysl;
    }

    public void setOcHbpzbm(String ocHbpzbm) {
        this.ocHbpzbm = ocHbpzbm;
    }

    public void setnLqsl(int nLqsl) {
        this.nLqsl = nLqsl;
    }

    public void setnSysl(int nSysl) {
        this.nSysl = nSysl;
    }
}
