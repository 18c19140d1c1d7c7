/*
 * Holds one chat message record as plain string fields with getters and setters. It also defines
 * string code constants for the message type and the message direction. Nothing in the class
 * validates or converts any field, so every value, including null, is stored and returned
 * unchanged.
 */
package cn.lanrinix.kx.message.bean;

/**
 * <p>消息聊天记录消息实体类</p>
 */

public class MessageChatBean {

    /**
     * Stored as a String like every other field here. No parsing or format check happens in this
     * class.
     */
    private String dtFssj;
    private String ocFxhbbm ; //		分享红包编码
    private String ocGwdm;
    private String ocJhxxbm;
    private String ocKchbz;
    /**
     * The setters accept any string, so no field here is checked against the type or direction
     * constants below.
     */
    private String ocXxfx;
    private String ocXxlx;
    private String ocYhbm;
    private String ocZt;
    private String vcDdxx;
    private String vcHbmc;
    private String vcHbmsxx;
    private String vcLocalwjlj;
    private String vcTxwjlj;
    private String vcXxnr;
    private String vcXxtxwjlj;
    private String vcYhxm;
    private String vcYxwjwh;

    //消息类型（01：文字，02：图片，03：个人普通红包，04：团队红包，05：视频)
    public static final String MESSAGE_TYPE_TEXT = "01" ;
    /**
     * Type codes are two-character strings, so compare them with equals. A one-character value
     * such as "2" matches none of them.
     */
    public static final String MESSAGE_TYPE_IMAGE = "02" ;
    public static final String MESSAGE_TYPE_HONGBAO_NORMAL = "03" ;
    public static final String MESSAGE_TYPE_HONGBAO_GROUP = "04" ;
    //05视频聊天类型
    public static final String MESSAGE_TYPE_VIDEO = "05" ;

    /**
     * 06下单
     */
    public static final String MESSAGE_TYPE_ORDER="06";

    //消息方向（1：销售员发送，2：用户发送）
    public static final String MESSAGE_ORIENTATION_SALESMAN_SEND="1";
    /**
     * Direction codes are one character long, unlike the two-character type codes. A type value
     * therefore never equals a direction value, so the two sets cannot be confused by comparison.
     */
    public static final String MESSAGE_ORIENTATION_USER_SEND="2";

    /**
     * Every getter returns the stored reference directly, and null is a normal state for each
     * field that was never set.
     */
    public String getDtFssj() {
        return dtFssj;
    }

    public String getOcFxhbbm() {
        return ocFxhbbm;
    }

    public String getOcGwdm() {
        return ocGwdm;
    }

    public String getOcJhxxbm() {
        return ocJhxxbm;
    }

    public String getOcKchbz() {
        return ocKchbz;
    }

    public String getOcXxfx() {
        return ocXxfx;
    }

    public String getOcXxlx() {
        return ocXxlx;
    }

    public String getOcYhbm() {
        return ocYhbm;
    }

    public String getOcZt() {
        return ocZt;
    }

    public String getVcDdxx() {
        return vcDdxx;
    }

    public String getVcHbmc() {
        return vcHbmc;
    }

    public String getVcHbmsxx() {
        return vcHbmsxx;
    }

    public String getVcLocalwjlj() {
        return vcLocalwjlj;
    }

    public String getVcTxwjlj() {
        return vcTxwjlj;
    }

    public String getVcXxnr() {
        return vcXxnr;
    }

    public String getVcXxtxwjlj() {
        return vcXxtxwjlj;
    }

    public String getVcYhxm() {
        return vcYhxm;
    }

    public String getVcYxwjwh() {
        return vcYxwjwh;
    }

    /**
     * Each setter overwrites only its own field with no checks. A caller must fill every field it
     * later reads, since unset ones stay null.
     */
    public void setDtFssj(String dtFssj) {
        this.dtFssj = dtFssj;
    }

    public void setOcFxhbbm(String ocFxhbbm) {
        this.ocFxhbbm = ocFxhbbm;
    }

    public void setOcGwdm(String ocGwdm) {
        this.ocGwdm = ocGwdm;
    }

    public void setOcJhxxbm(String ocJhxxbm) {
        this.ocJhxxbm = ocJhxxbm;
    }

    public void setOcKchbz(String ocKchbz) {
        this.ocKchbz = ocKchbz;
    }

    public void setOcXxfx(String ocXxfx) {
        this.ocXxfx = ocXxfx;
    }

    public void setOcXxlx(String ocXxlx) {
        this.ocXxlx = ocXxlx;
    }

    public void setOcYhbm(String ocYhbm) {
        this.ocYhbm = ocYhbm;
    }

    public void setOcZt(String ocZt) {
        this.ocZt = ocZt;
    }

    public void setVcDdxx(String vcDdxx) {
        this.vcDdxx = vcDdxx;
    }

    public void setVcHbmc(String vcHbmc) {
        this.vcHbmc = vcHbmc;
    }

    public void setVcHbmsxx(String vcHbmsxx) {
        this.vcHbmsxx = vcHbmsxx;
    }

    public void setVcLocalwjlj(String vcLocalwjlj) {
        this.vcLocalwjlj = vcLocalwjlj;
    }

    public void setVcTxwjlj(String vcTxwjlj) {
        this.vcTxwjlj = vcTxwjlj;
    }

    public void setVcXxnr(String vcXxnr) {
        this.vcXxnr = vcXxnr;
    }

    public void setVcXxtxwjlj(String vcXxtxwjlj) {
        this.vcXxtxwjlj = vcXxtxwjlj;
    }

    public void setVcYhxm(String vcYhxm) {
        this.vcYhxm = vcYhxm;
    }

    public void setVcYxwjwh(String vcYxwjwh) {
        this.vcYxwjwh = vcYxwjwh;
    }
}
