/*
 * Pairs a String item code, named like the ocBzdzItembm field of SaleGoodDingZhiItemBean, with a
 * list of ShopGoodDingZhiAreaBean entries. The list is stored and returned as the same reference,
 * and both fields stay null until set.
 */
package cn.lanrinix.kx.sale.bean;

import java.util.List;

public class SaleGoodDingZhiGenImage {

    private List<ShopGoodDingZhiAreaBean> areaList;

    private String ocBzdzItembm;

    public List<ShopGoodDingZhiAreaBean> getAreaList() {
        return areaList;
    }

    public String getOcBzdzItembm() {
        return ocBzdzItembm;
    }

    public void setAreaList(List<ShopGoodDingZhiAreaBean> areaList) {
        this.areaList = areaList;
    }

    public void setOcBzdzItembm(String ocBzdzItembm) {
        this.ocBzdzItembm = ocBzdzItembm;
    }
}
