/*
 * Data holder for one item's settings: three String codes, two display strings and two int limits,
 * plus shared constant codes. The DING_ZHI_USER_TYPE_ constants give two user types. The OCLX_
 * constants give three kinds: text, image and QR code.
 */
package cn.lanrinix.kx.opengl.bean;

public class SaleDingZhiInfoBean {
    /**
     * The two constant sets reuse the same strings, so "01" is both DING_ZHI_USER_TYPE_QI_YE and
     * OCLX_TEXT. A bare value therefore cannot say which set it came from, and the caller must
     * know the context.
     */
    public static final String DING_ZHI_USER_TYPE_QI_YE = "01";
    public static final String DING_ZHI_USER_TYPE_PERSONAL = "02";

    /**
     * 01文本
     */
    public static final String OCLX_TEXT = "01";

    /**
     * 02图片
     */
    public static final String OCLX_IMAGE = "02";

    /**
     * 03二维码
     */
    public static final String OCLX_EWM = "03";

    private String ocDzxbm;
    private String ocKbbs;
    private String ocLx;
    private String vcMc;
    private String vcMrz;

    /**
     * Both limits stay 0 until their setters run; the getter names keep the lowercase n prefix, as
     * in getnMaxHeight.
     */
    private int nMaxHeight;
    private int nMaxLen;

    public String getOcDzxbm() {
        return ocDzxbm;
    }

    public String getOcKbbs() {
        return ocKbbs;
    }

    public String getOcLx() {
        return ocLx;
    }

    public String getVcMc() {
        return vcMc;
    }

    public String getVcMrz() {
        return vcMrz;
    }

    public int getnMaxHeight() {
        return nMaxHeight;
    }

    public int getnMaxLen() {
        return nMaxLen;
    }

    public void setOcDzxbm(String ocDzxbm) {
        this.ocDzxbm = ocDzxbm;
    }

    public void setOcKbbs(String ocKbbs) {
        this.ocKbbs = ocKbbs;
    }

    public void setOcLx(String ocLx) {
        this.ocLx = ocLx;
    }

    public void setVcMc(String vcMc) {
        this.vcMc = vcMc;
    }

    public void setVcMrz(String vcMrz) {
        this.vcMrz = vcMrz;
    }

    public void setnMaxHeight(int nMaxHeight) {
        this.nMaxHeight = nMaxHeight;
    }

    public void setnMaxLen(int nMaxLen) {
        this.nMaxLen = nMaxLen;
    }
}
