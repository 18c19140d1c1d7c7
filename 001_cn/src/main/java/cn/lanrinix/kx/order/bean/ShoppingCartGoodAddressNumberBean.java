/*
 * Groups a list of ShoppingCartGoodNumberBean under two String codes. spxxList starts as an empty
 * ArrayList, so getSpxxList is non-null unless setSpxxList(null) is called. Because the getter
 * returns that live list, callers can add items directly.
 */
package cn.lanrinix.kx.order.bean;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCartGoodAddressNumberBean {
    private String ocDzbm;
    private String ocQjfs;

    private List<ShoppingCartGoodNumberBean> spxxList = new ArrayList<>();

    public String getOcDzbm() {
        return ocDzbm;
    }

    public String getOcQjfs() {
        return ocQjfs;
    }

    public List<ShoppingCartGoodNumberBean> getSpxxList() {
        return spxxList;
    }

    public void setOcDzbm(String ocDzbm) {
        this.ocDzbm = ocDzbm;
    }

    public void setOcQjfs(String ocQjfs) {
        this.ocQjfs = ocQjfs;
    }

    public void setSpxxList(List<ShoppingCartGoodNumberBean> spxxList) {
        this.spxxList = spxxList;
    }
}
