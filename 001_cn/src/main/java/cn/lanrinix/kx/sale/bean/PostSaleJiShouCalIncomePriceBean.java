/*
 * Pairs a list of SaleJiShouCalIncomePriceGoodInfoBean with one String. The list starts null, and
 * the setter keeps the caller's reference, so later changes to that list show through getCpxxList.
 */
package cn.lanrinix.kx.sale.bean;

import java.util.List;

public class PostSaleJiShouCalIncomePriceBean {

    private List<SaleJiShouCalIncomePriceGoodInfoBean> cpxxList;
    private String nYhmbje;

    public List<SaleJiShouCalIncomePriceGoodInfoBean> getCpxxList() {
        return cpxxList;
    }

    public String getnYhmbje() {
        return nYhmbje;
    }

    public void setCpxxList(List<SaleJiShouCalIncomePriceGoodInfoBean> cpxxList) {
        this.cpxxList = cpxxList;
    }

    public void setnYhmbje(String nYhmbje) {
        this.nYhmbje = nYhmbje;
    }
}
