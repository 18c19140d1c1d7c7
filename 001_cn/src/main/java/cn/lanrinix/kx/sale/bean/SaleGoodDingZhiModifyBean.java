/*
 * Describes one area on a customization item: its code, label, name, type, a text length limit,
 * font color, size and name, alignment, a default value, and its position and size. ocLx is meant
 * to hold one of the three type constants below, but its setter accepts any String. Position and
 * size are kept as four separate Strings, nLeft, nTop, nHeight and nWidth, so any layout math must
 * parse them first. Among the fields only nMaxLen is an int, and no setter checks or converts what
 * it receives.
 */
package cn.lanrinix.kx.sale.bean;

/**
 * 获取商品定制信息 中 的itemList属性中的areaList属性的bean
 */
public class SaleGoodDingZhiModifyBean {

    /**
     * These are the type codes for ocLx. Test them with equals, for example
     * OCLX_IMAGE.equals(area.getOcLx()), which returns false rather than throwing when ocLx is
     * null.
     */
    public static final String OCLX_TEXT = "01";
    public static final String OCLX_IMAGE = "02";
    public static final String OCLX_EWM = "03";
    //区域编码
    private String ocAreabm;
    //标签信息
    private String vcBqxx;
    //区域名称
    private String vcMc;
    //类型
    private String ocLx;
    //文本框最大长度
    private int nMaxLen;
    //颜色
    private String vcFontColor;
    //字号
    private String nFontSize;
    //字体
    private String ocFontName;
    //对齐方式
    private String ocAlign;
    //默认值
    private String vcMrz;
    //位置+尺寸
    private String nLeft;
    private String nTop;
    private String nHeight;
    private String nWidth;

    public String getOcAlign() {
        return ocAlign;
    }

    public String getOcAreabm() {
        return ocAreabm;
    }

    public String getOcFontName() {
        return ocFontName;
    }

    public String getOcLx() {
        return ocLx;
    }

    public String getVcBqxx() {
        return vcBqxx;
    }

    public String getVcFontColor() {
        return vcFontColor;
    }

    public String getVcMc() {
        return vcMc;
    }

    public String getVcMrz() {
        return vcMrz;
    }

    /**
     * Font size is a String like the placement values, so any numeric use needs parsing, and a
     * null value means it was never set.
     */
    public String getnFontSize() {
        return nFontSize;
    }

    public String getnHeight() {
        return nHeight;
    }

    public String getnLeft() {
        return nLeft;
    }

    /**
     * An unset nMaxLen reads as 0, so callers that apply it as a length cap must decide how to
     * treat 0.
     */
    public int getnMaxLen() {
        return nMaxLen;
    }

    public String getnTop() {
        return nTop;
    }

    public String getnWidth() {
        return nWidth;
    }

    public void setOcAlign(String ocAlign) {
        this.ocAlign = ocAlign;
    }

    public void setOcAreabm(String ocAreabm) {
        this.ocAreabm = ocAreabm;
    }

    public void setOcFontName(String ocFontName) {
        this.ocFontName = ocFontName;
    }

    public void setOcLx(String ocLx) {
        this.ocLx = ocLx;
    }

    public void setVcBqxx(String vcBqxx) {
        this.vcBqxx = vcBqxx;
    }

    public void setVcFontColor(String vcFontColor) {
        this.vcFontColor = vcFontColor;
    }

    public void setVcMc(String vcMc) {
        this.vcMc = vcMc;
    }

    public void setVcMrz(String vcMrz) {
        this.vcMrz = vcMrz;
    }

    public void setnFontSize(String nFontSize) {
        this.nFontSize = nFontSize;
    }

    public void setnHeight(String nHeight) {
        this.nHeight = nHeight;
    }

    public void setnLeft(String nLeft) {
        this.nLeft = nLeft;
    }

    public void setnMaxLen(int nMaxLen) {
        this.nMaxLen = nMaxLen;
    }

    public void setnTop(String nTop) {
        this.nTop = nTop;
    }

    public void setnWidth(String nWidth) {
        this.nWidth = nWidth;
    }
}
