/*
 * Mutable data holder for one String and three int values, each with a plain getter and setter.
 * Nothing validates or clamps the values a setter receives.
 */
package cn.lanrinix.kx.offline.bean;

public class OfflineSceneBean {

    private String ocCjbm;
    /**
     * Until a setter runs, these int fields stay at Java's default of 0 and ocCjbm stays null.
     */
    private int zcfkJwzdzs;
    private int zcfkPlfkzdz;
    private int zcfkTpzxz;

    public String getOcCjbm() {
        return ocCjbm;
    }

    public int getZcfkJwzdzs() {
        return zcfkJwzdzs;
    }

    public int getZcfkPlfkzdz() {
        return zcfkPlfkzdz;
    }

    public int getZcfkTpzxz() {
        return zcfkTpzxz;
    }

    public void setOcCjbm(String ocCjbm) {
        this.ocCjbm = ocCjbm;
    }

    public void setZcfkJwzdzs(int zcfkJwzdzs) {
        this.zcfkJwzdzs = zcfkJwzdzs;
    }

    public void setZcfkPlfkzdz(int zcfkPlfkzdz) {
        this.zcfkPlfkzdz = zcfkPlfkzdz;
    }

    public void setZcfkTpzxz(int zcfkTpzxz) {
        this.zcfkTpzxz = zcfkTpzxz;
    }
}
