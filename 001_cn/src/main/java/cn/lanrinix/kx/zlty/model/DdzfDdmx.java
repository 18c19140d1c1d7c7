/*
 * Holds one order-payment line: an order code, two float amounts and a boolean flag, with plain
 * getters and setters. The amounts start at 0 and the flag starts false until they are set.
 */
package cn.lanrinix.kx.zlty.model;

public class DdzfDdmx {

    /**
     * Float amounts are not exact decimals, for example 0.1f is stored as about 0.10000000149.
     */
    private float nYfje;

    private float nZje;

    private String ocOrderbm;

    private boolean qbzfFlag;

    public String getOcOrderbm() {
        return ocOrderbm;
    }

    public float getnYfje() {
        return nYfje;
    }

    public float getnZje() {
        return nZje;
    }

    public boolean isQbzfFlag() {
        return qbzfFlag;
    }

    public void setOcOrderbm(String ocOrderbm) {
        this.ocOrderbm = ocOrderbm;
    }

    public void setQbzfFlag(boolean qbzfFlag) {
        this.qbzfFlag = qbzfFlag;
    }

    public void setnYfje(float nYfje) {
        this.nYfje = nYfje;
    }

    public void setnZje(float nZje) {
        this.nZje = nZje;
    }

}
