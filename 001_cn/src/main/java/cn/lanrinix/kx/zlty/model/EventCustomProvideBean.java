/*
 * Plain holder for a share-and-give record: nine String fields with accessors, plus two share-type
 * code constants.
 */
package cn.lanrinix.kx.zlty.model;

//鼓动用户赠送红包对象
public class EventCustomProvideBean {
    /**
     * Compare codes with equals, because == on Strings compares references. "01" and "1" never
     * match.
     */
    public static final String SHARE_TYPE_WEIXIN = "01";  //微信
    public static final String SHARE_TYPE_KAXIN = "02";


    private String dtFfsj;
    private String ocFxhbbm;
    private String ocFxlx;
    private String ocSlbm;
    private String ocZt;
    private String vcFxbj;
    private String vcFxlx;
    private String vcZt;
    /**
     * The count is text, so parse it before any arithmetic. A null or empty value throws
     * NumberFormatException in Integer.parseInt.
     */
    private String nHbsl;

    public String getDtFfsj() {
        return dtFfsj;
    }

    public String getOcFxhbbm() {
        return ocFxhbbm;
    }

    public String getOcFxlx() {
        return ocFxlx;
    }

    public String getOcSlbm() {
        return ocSlbm;
    }

    public String getOcZt() {
        return ocZt;
    }

    public String getVcFxbj() {
        return vcFxbj;
    }

    public String getVcFxlx() {
        return vcFxlx;
    }

    public String getVcZt() {
        return vcZt;
    }

    public String getnHbsl() {
        return nHbsl;
    }

    public void setDtFfsj(String dtFfsj) {
        this.dtFfsj = dtFfsj;
    }

    public void setOcFxhbbm(String ocFxhbbm) {
        this.ocFxhbbm = ocFxhbbm;
    }

    public void setOcFxlx(String ocFxlx) {
        this.ocFxlx = ocFxlx;
    }

    public void setOcSlbm(String ocSlbm) {
        this.ocSlbm = ocSlbm;
    }

    public void setOcZt(String ocZt) {
        this.ocZt = ocZt;
    }

    public void setVcFxbj(String vcFxbj) {
        this.vcFxbj = vcFxbj;
    }

    public void setVcFxlx(String vcFxlx) {
        this.vcFxlx = vcFxlx;
    }

    public void setVcZt(String vcZt) {
        this.vcZt = vcZt;
    }

    public void setnHbsl(String nHbsl) {
        this.nHbsl = nHbsl;
    }
}
