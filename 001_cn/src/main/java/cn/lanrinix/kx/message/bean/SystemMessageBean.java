/*
 * Holds one system message as string codes plus a Date, with constant codes for the handling
 * result, message type, handling kind and a status. Fields are filled only by setters, and nothing
 * checks that a stored code matches any constant.
 */
package cn.lanrinix.kx.message.bean;

import java.util.Date;

/**
 * <p>系统消息</p>
 */

public class SystemMessageBean {
    //处理类型（0：未处理，1：同意，2：拒绝，3：过期）
    public static final String HANDLE_RESULT_NO = "0";
    /**
     * These are one-digit codes held as strings, so compare them with equals.
     */
    public static final String HANDLE_RESULT_CONFIRM = "1";
    public static final String HANDLE_RESULT_REFUSE = "2";
    public static final String HANDLE_RESULT_INVALID = "3";

    /**
     * These are four-digit codes. TYPE_HONGBAO_CHANPIN_ZHUAN has the value 1004, the same ocLxbs
     * value named in the comment above the status codes.
     */
    public static final String TYPE_COMPANY_JOIN = "1002";
    public static final String TYPE_HONGBAO_SHARE = "1003";
    public static final String TYPE_HONGBAO_CHANPIN_ZHUAN = "1004";
    //处理类型 1：无需处理  2：同意，拒绝  3：决定处理
    public static final String MESSAGE_TYPE_HANDLE_NO = "1";
    /**
     * The handling-kind codes reuse the strings "1" to "3" that the result and status constants
     * also use. A bare value does not say which set it belongs to, so compare it only against the
     * set meant for that field.
     */
    public static final String MESSAGE_TYPE_HANDLE_YES = "2";
    public static final String MESSAGE_TYPE_HANDLE_SPECIAL = "3";

    //当OcLxbs（联系标识）=1004 时，判断该红包的状态标识
    public static final String HONGBAO_STATUS_NO_TAKE ="1";
    /**
     * The status codes are one-character strings, like the handling codes above.
     */
    public static final String HONGBAO_STATUS_HAS_TAKE ="2";
    public static final String HONGBAO_STATUS_HAS_TIME_OUT ="3";
    public static final String HONGBAO_STATUS_HAS_NONE ="4";
    public static final String HONGBAO_STATUS_NOT_START ="5";
    /**
     * The status codes run from 1 to 5 and then 7; no constant here has the value 6.
     */
    public static final String HONGBAO_STATUS_EVENT_GROUP_SET_ID ="7";

    private String ocCllx ;//处理类型
    private String ocClzt ;//处理状态
    private String ocLxbs ;//联系标识
    private String ocXjlx ;//系统消息类型
    private String ocYdbz ;//阅读标志
    private String ocYhbm ;//	用户编码
    private String ocZnxbm ;//	站内信编码
    private String ocZt ;//状态
    private String vcClsj ;//处理时间
    private String vcTxwjlj ;//系统推送icon
    private String vcXjbt ;//系统消息标题
    private String vcXjnr ;//系统消息内容
    private String vcYhmc ;//用户名称
    /**
     * The only Date field. The getter and setter pass the same Date object, so changing it through
     * one reference changes it for every holder.
     */
    private Date dtFsrq;

    public Date getDtFsrq() {
        return dtFsrq;
    }

    public String getOcCllx() {
        return ocCllx;
    }

    public String getOcClzt() {
        return ocClzt;
    }

    public String getOcLxbs() {
        return ocLxbs;
    }

    public String getOcXjlx() {
        return ocXjlx;
    }

    public String getOcYdbz() {
        return ocYdbz;
    }

    public String getOcYhbm() {
        return ocYhbm;
    }

    public String getOcZnxbm() {
        return ocZnxbm;
    }

    public String getOcZt() {
        return ocZt;
    }

    public String getVcClsj() {
        return vcClsj;
    }

    public String getVcTxwjlj() {
        return vcTxwjlj;
    }

    public String getVcXjbt() {
        return vcXjbt;
    }

    public String getVcXjnr() {
        return vcXjnr;
    }

    public String getVcYhmc() {
        return vcYhmc;
    }

    public void setDtFsrq(Date dtFsrq) {
        this.dtFsrq = dtFsrq;
    }

    public void setOcCllx(String ocCllx) {
        this.ocCllx = ocCllx;
    }

    public void setOcClzt(String ocClzt) {
        this.ocClzt = ocClzt;
    }

    public void setOcLxbs(String ocLxbs) {
        this.ocLxbs = ocLxbs;
    }

    public void setOcXjlx(String ocXjlx) {
        this.ocXjlx = ocXjlx;
    }

    public void setOcYdbz(String ocYdbz) {
        this.ocYdbz = ocYdbz;
    }

    public void setOcYhbm(String ocYhbm) {
        this.ocYhbm = ocYhbm;
    }

    public void setOcZnxbm(String ocZnxbm) {
        this.ocZnxbm = ocZnxbm;
    }

    public void setOcZt(String ocZt) {
        this.ocZt = ocZt;
    }

    public void setVcClsj(String vcClsj) {
        this.vcClsj = vcClsj;
    }

    public void setVcTxwjlj(String vcTxwjlj) {
        this.vcTxwjlj = vcTxwjlj;
    }

    public void setVcXjbt(String vcXjbt) {
        this.vcXjbt = vcXjbt;
    }

    public void setVcXjnr(String vcXjnr) {
        this.vcXjnr = vcXjnr;
    }

    public void setVcYhmc(String vcYhmc) {
        this.vcYhmc = vcYhmc;
    }
}
