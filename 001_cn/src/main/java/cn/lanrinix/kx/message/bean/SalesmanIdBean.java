/*
 * Describes one position a salesman account can act under: shop and position codes, a position
 * type, a display name, an unread count, a read flag and a category code. Values are stored
 * exactly as given. All codes are strings, so compare them with equals.
 */
package cn.lanrinix.kx.message.bean;

/**
 * <p>销售员身份</p>
 */

public class SalesmanIdBean {
    //经销商编码
    private String ocShopbm;
    //岗位代码（顾问代码，经销商代码）
    private String ocGwdm;
    //岗位类型（1：顾问经理，2：顾问）
    private String ocGwlx;
    //岗位名称(电脑版)
    private String vcGwmcdn;
    //未读信息数量
    private int nWdxxsl;
    // 阅读标志（0：解绑（未阅读），1：绑定（已阅读））
    private String ocYdbz;
    //惠岗位（01：汽车，02：学校）
    private String ocCpqbm;

    public String getOcCpqbm() {
        return ocCpqbm;
    }

    public String getOcGwdm() {
        return ocGwdm;
    }

    public String getOcGwlx() {
        return ocGwlx;
    }

    public String getOcShopbm() {
        return ocShopbm;
    }

    public String getOcYdbz() {
        return ocYdbz;
    }

    public String getVcGwmcdn() {
        return vcGwmcdn;
    }

    /**
     * A primitive int, so an unset count reads 0, the same as a real zero.
     */
    public int getnWdxxsl() {
        return nWdxxsl;
    }

    public void setOcCpqbm(String ocCpqbm) {
        this.ocCpqbm = ocCpqbm;
    }

    public void setOcGwdm(String ocGwdm) {
        this.ocGwdm = ocGwdm;
    }

    /**
     * Takes any string; the codes listed in the field comment are not checked here.
     */
    public void setOcGwlx(String ocGwlx) {
        this.ocGwlx = ocGwlx;
    }

    public void setOcShopbm(String ocShopbm) {
        this.ocShopbm = ocShopbm;
    }

    public void setOcYdbz(String ocYdbz) {
        this.ocYdbz = ocYdbz;
    }

    public void setVcGwmcdn(String vcGwmcdn) {
        this.vcGwmcdn = vcGwmcdn;
    }

    public void setnWdxxsl(int nWdxxsl) {
        this.nWdxxsl = nWdxxsl;
    }
}
