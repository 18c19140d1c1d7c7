/*
 * Groups ShoppingCartGoodDetailBean items with one AddressBean and an int sort value. The item
 * list starts empty and the getter returns the live list, so callers can fill it in place.
 */
package cn.lanrinix.kx.order.bean;

import cn.lanrinix.kx.qmk.model.AddressBean;
import cn.lanrinix.kx.sale.bean.ShoppingCartGoodDetailBean;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCartGoodTypeGroupBean {
    /**
     * Starts at -1 instead of Java's default 0, so an unset group differs from any group whose
     * setter stored 0 or more.
     */
    private int sortValue = -1;
    private AddressBean addressBean;
    private List<ShoppingCartGoodDetailBean> spxxList = new ArrayList<>();

    public AddressBean getAddressBean() {
        return addressBean;
    }

    public int getSortValue() {
        return sortValue;
    }

    public List<ShoppingCartGoodDetailBean> getSpxxList() {
        return spxxList;
    }

    public void setAddressBean(AddressBean addressBean) {
        this.addressBean = addressBean;
    }

    public void setSortValue(int sortValue) {
        this.sortValue = sortValue;
    }

    public void setSpxxList(List<ShoppingCartGoodDetailBean> spxxList) {
        this.spxxList = spxxList;
    }
}
