/*
 * Pairs an ocRmgxbm code with a vcRmgxmc name, which can be set together through the constructor
 * or one at a time through the setters.
 */
package cn.lanrinix.kx.zljx.model;

public class Rmgx {
    private String ocRmgxbm;
    private String vcRmgxmc;

    /**
     * Leaves both fields null.
     */
    public Rmgx(){}

    public Rmgx(String ocRmgxbm, String vcRmgxmc) {
        this.ocRmgxbm = ocRmgxbm;
        this.vcRmgxmc = vcRmgxmc;
    }

    public String getOcRmgxbm() {
        return ocRmgxbm;
    }

    public String getVcRmgxmc() {
        return vcRmgxmc;
    }

    public void setOcRmgxbm(String ocRmgxbm) {
        this.ocRmgxbm = ocRmgxbm;
    }

    public void setVcRmgxmc(String vcRmgxmc) {
        this.vcRmgxmc = vcRmgxmc;
    }
}
