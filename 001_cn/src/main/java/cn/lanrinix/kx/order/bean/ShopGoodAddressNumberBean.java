/*
 * Pairs a String code with an int. Being Serializable lets it travel as an Intent extra or through
 * other Java serialization. The no-arg constructor leaves ocDzbm null and nGmsl 0.
 */
package cn.lanrinix.kx.order.bean;

import java.io.Serializable;

public class ShopGoodAddressNumberBean implements Serializable {
    private String ocDzbm;
    private int nGmsl;

    public ShopGoodAddressNumberBean() {
    }

    public ShopGoodAddressNumberBean(String ocDzbm, int nGmsl) {
        this.ocDzbm = ocDzbm;
        this.nGmsl = nGmsl;
    }

    public String getOcDzbm() {
        return ocDzbm;
    }

    public int getnGmsl() {
        return nGmsl;
    }

    public void setOcDzbm(String ocDzbm) {
        this.ocDzbm = ocDzbm;
    }

    public void setnGmsl(int nGmsl) {
        this.nGmsl = nGmsl;
    }
}
