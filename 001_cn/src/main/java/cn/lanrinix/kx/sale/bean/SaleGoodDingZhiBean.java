/*
 * Describes one customization template: a type code, a name, a float radius and the list of
 * per-position items that make it up. ocLx is meant to hold one of the two type constants below,
 * but setOcLx accepts any String, including null. The item list is stored and returned as the same
 * reference.
 */
package cn.lanrinix.kx.sale.bean;

import java.util.List;

/**
 * 获取商品定制信息的bean
 */
public class SaleGoodDingZhiBean {

    /**
     * Compare ocLx against these codes with equals, since a String read from input need not be
     * this same instance.
     */
    public static final String OCLX_CUBOID = "01"; //01立方体

    public static final String OCLX_CYLINDER = "02"; //02圆柱体

    //定制编码
    private String ocBzdzbm;
    //名称
    private String vcMc;
    //类型
    private String ocLx;
    //半径
    private float nRadius;
    //定制详情
    private List<SaleGoodDingZhiItemBean> itemList;

    public List<SaleGoodDingZhiItemBean> getItemList() {
        return itemList;
    }

    public String getOcBzdzbm() {
        return ocBzdzbm;
    }

    public String getOcLx() {
        return ocLx;
    }

    public String getVcMc() {
        return vcMc;
    }

    public float getnRadius() {
        return nRadius;
    }

    public void setItemList(List<SaleGoodDingZhiItemBean> itemList) {
        this.itemList = itemList;
    }

    public void setOcBzdzbm(String ocBzdzbm) {
        this.ocBzdzbm = ocBzdzbm;
    }

    public void setOcLx(String ocLx) {
        this.ocLx = ocLx;
    }

    public void setVcMc(String vcMc) {
        this.vcMc = vcMc;
    }

    public void setnRadius(float nRadius) {
        this.nRadius = nRadius;
    }
}
