/*
 * Describes one position of a customization template: its item code, a background image id, a
 * position code, an image link, an image size and the areas placed on it. SaleGoodDingZhiBean
 * holds a list of these, and each item in turn holds a list of SaleGoodDingZhiModifyBean areas,
 * forming a three-level tree. ocWz is meant to carry one of the six position constants below,
 * though the setter does not check it.
 */
package cn.lanrinix.kx.sale.bean;

import java.util.List;

/**
 * 获取商品定制信息 中 的itemList 属性的bean
 */
public class SaleGoodDingZhiItemBean {

    public static final String OCWZ_FRONT = "front"; //正面

    public static final String OCWZ_BACK = "back";  //后面

    public static final String OCWZ_TOP = "top"; //上面

    public static final String OCWZ_BOTTOM = "bottom";   //底部

    public static final String OCWZ_LEFT = "left";  //左侧

    public static final String OCWZ_RIGHT = "right";  //右侧

    //定制详情编码
    private String ocBzdzItembm;
    //背景图文件id
    private String imgFileId;
    //定制位置
    private String ocWz;
    //图片尺寸高度
    private String nHeight;
    //图片尺寸宽度
    private String nWidth;
    //图文件连接
    private String vcTxwjlj;
    //定制区域
    private List<SaleGoodDingZhiModifyBean> areaList;

    public List<SaleGoodDingZhiModifyBean> getAreaList() {
        return areaList;
    }

    public String getImgFileId() {
        return imgFileId;
    }

    public String getOcBzdzItembm() {
        return ocBzdzItembm;
    }

    public String getOcWz() {
        return ocWz;
    }

    public String getVcTxwjlj() {
        return vcTxwjlj;
    }

    /**
     * Height and width are Strings, so any arithmetic on them needs parsing first, and nothing
     * here checks that they are numeric.
     */
    public String getnHeight() {
        return nHeight;
    }

    public String getnWidth() {
        return nWidth;
    }

    public void setAreaList(List<SaleGoodDingZhiModifyBean> areaList) {
        this.areaList = areaList;
    }

    public void setImgFileId(String imgFileId) {
        this.imgFileId = imgFileId;
    }

    public void setOcBzdzItembm(String ocBzdzItembm) {
        this.ocBzdzItembm = ocBzdzItembm;
    }

    public void setOcWz(String ocWz) {
        this.ocWz = ocWz;
    }

    public void setVcTxwjlj(String vcTxwjlj) {
        this.vcTxwjlj = vcTxwjlj;
    }

    public void setnHeight(String nHeight) {
        this.nHeight = nHeight;
    }

    public void setnWidth(String nWidth) {
        this.nWidth = nWidth;
    }

}
