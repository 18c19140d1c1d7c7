/*
 * Holds one coupon entry for a chat: three code or text strings and an int quantity, with plain
 * accessors.
 */
package cn.lanrinix.kx.message.bean;

/**
 * <p>聊天框中发送卡券的bean</p>
 */

public class QuanBean {

    //红包发放配置编码
    private String ocHbffpzbm;
    //优惠券编码
    private String ocSlbm;
    //优惠券(卡券名称)
    private String vcSlmsxx ;
    //红包发放配置编码可发放数量
    private int nKffsl;

    public String getOcHbffpzbm() {
        return ocHbffpzbm;
    }

    public String getOcSlbm() {
        return ocSlbm;
    }

    public String getVcSlmsxx() {
        return vcSlmsxx;
    }

    /**
     * A primitive int, so it reads 0 if the source never set it, the same as a real zero.
     */
    public int getnKffsl() {
        return nKffsl;
    }

    public void setOcHbffpzbm(String ocHbffpzbm) {
        this.ocHbffpzbm = ocHbffpzbm;
    }

    public void setOcSlbm(String ocSlbm) {
        this.ocSlbm = ocSlbm;
    }

    public void setVcSlmsxx(String vcSlmsxx) {
        this.vcSlmsxx = vcSlmsxx;
    }

    public void setnKffsl(int nKffsl) {
        this.nKffsl = nKffsl;
    }
}
