/*
 * Settings per member type: the permission JSON, the member cap, and three defaults. Each default
 * has a paired Pz field that says whether it may be changed.
 */
package cn.lanrinix.kx.mychannel.bean;

/**
 * 频道成员设置：每种成员类型的人数上限、权限和默认值（值为 1 开、0 关；Pz 结尾的表示能否修改）
 */
public class PdxxCysz {
    private String ocCylxbm; // 成员类型编码
    /**
     * Kept as a raw JSON string, so the caller parses it.
     */
    private String vcQxsz; // 权限设置（JSON）
    /**
     * A primitive int, so an absent cap reads as 0.
     */
    private int nCyslMax; // 成员数量上限
    private String ocMrzFkbzzl; // 默认值：反馈标志（资料）
    /**
     * Pairs with ocMrzFkbzzl above. The two sj fields and the two Fyff fields pair the same way.
     */
    private String ocMrzFkbzzlPz; // 反馈标志（资料）能否修改
    private String ocMrzFkbzsj; // 默认值：反馈标志（时间）
    private String ocMrzFkbzsjPz; // 反馈标志（时间）能否修改
    private String ocMrzFyff; // 默认值：飞语付费
    private String ocMrzFyffPz; // 飞语付费能否修改

    public String getOcCylxbm() {
        return ocCylxbm;
    }

    public String getVcQxsz() {
        return vcQxsz;
    }

    public int getnCyslMax() {
        return nCyslMax;
    }

    public String getOcMrzFkbzzl() {
        return ocMrzFkbzzl;
    }

    public String getOcMrzFkbzzlPz() {
        return ocMrzFkbzzlPz;
    }

    public String getOcMrzFkbzsj() {
        return ocMrzFkbzsj;
    }

    public String getOcMrzFkbzsjPz() {
        return ocMrzFkbzsjPz;
    }

    public String getOcMrzFyff() {
        return ocMrzFyff;
    }

    public String getOcMrzFyffPz() {
        return ocMrzFyffPz;
    }
}
