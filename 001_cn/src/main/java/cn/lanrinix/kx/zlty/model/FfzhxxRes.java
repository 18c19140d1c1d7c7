/*
 * Holds one voucher record as a mutable bean: codes, type and status text, record and expiry
 * dates, applicability text, and three amounts. Each field is read and written through its own
 * getter and setter, which store and return values exactly as given, with no validation, trimming
 * or conversion. The amounts are boxed Floats, so an amount that was never set reads as null
 * rather than 0. Validity is held in two separate String fields, vcYxq and nYxq, and setting one
 * never changes the other.
 */
package cn.lanrinix.kx.zlty.model;

import java.util.Date;

/**
 * 礼券信息
 */
public class FfzhxxRes {

    private String ocFfxxbm;   //发放信息代码
    /**
     * Stored as the given Date reference; the setter and getter pass the same object in and out.
     */
    private Date dtJlsj;   //记录时间
    private String ocLx;   //类型
    private String vcMc;   //名称
    private String vcLxms;   //类型描述
    private String ocZt;   //状态
    private Date dtGqsj;   //过期时间
    private String vcSypd;    //适用票单
    private String vcSypz;    //适用品种
    private String vcYxq;   //有效期
    private String ocDybz;    //送达标志
    private String vcVcsx;   //醒目送达
    private String vcSxfj;   //剩余分级
    private String vcSymsxx;   //使用描述信息
    /**
     * Boxed Float: null until set, and unboxing a null into a float throws NullPointerException.
     */
    private Float nYffje;   //礼券总权益
    private Float nMcxe;   //面值总金额
    private Float nYfje;   //优惠总金额
    /**
     * A String despite the n prefix that the Float amounts use; it has no comment of its own and
     * is independent of vcYxq.
     */
    private String nYxq;

    public Date getDtGqsj() {
        return dtGqsj;
    }

    public Date getDtJlsj() {
        return dtJlsj;
    }

    public String getOcDybz() {
        return ocDybz;
    }

    public String getOcFfxxbm() {
        return ocFfxxbm;
    }

    public String getOcLx() {
        return ocLx;
    }

    public String getOcZt() {
        return ocZt;
    }

    public String getVcLxms() {
        return vcLxms;
    }

    public String getVcMc() {
        return vcMc;
    }

    public String getVcSxfj() {
        return vcSxfj;
    }

    public String getVcSymsxx() {
        return vcSymsxx;
    }

    public String getVcSypd() {
        return vcSypd;
    }

    public String getVcSypz() {
        return vcSypz;
    }

    public String getVcVcsx() {
        return vcVcsx;
    }

    public String getVcYxq() {
        return vcYxq;
    }

    public Float getnMcxe() {
        return nMcxe;
    }

    public Float getnYffje() {
        return nYffje;
    }

    public Float getnYfje() {
        return nYfje;
    }

    /**
     * Accessor names append the field name after get/set unchanged, giving the lowercase n in
     * getnYxq and its siblings.
     */
    public String getnYxq() {
        return nYxq;
    }

    public void setDtGqsj(Date dtGqsj) {
        this.dtGqsj = dtGqsj;
    }

    public void setDtJlsj(Date dtJlsj) {
        this.dtJlsj = dtJlsj;
    }

    public void setOcDybz(String ocDybz) {
        this.ocDybz = ocDybz;
    }

    public void setOcFfxxbm(String ocFfxxbm) {
        this.ocFfxxbm = ocFfxxbm;
    }

    public void setOcLx(String ocLx) {
        this.ocLx = ocLx;
    }

    public void setOcZt(String ocZt) {
        this.ocZt = ocZt;
    }

    public void setVcLxms(String vcLxms) {
        this.vcLxms = vcLxms;
    }

    public void setVcMc(String vcMc) {
        this.vcMc = vcMc;
    }

    public void setVcSxfj(String vcSxfj) {
        this.vcSxfj = vcSxfj;
    }

    public void setVcSymsxx(String vcSymsxx) {
        this.vcSymsxx = vcSymsxx;
    }

    public void setVcSypd(String vcSypd) {
        this.vcSypd = vcSypd;
    }

    public void setVcSypz(String vcSypz) {
        this.vcSypz = vcSypz;
    }

    public void setVcVcsx(String vcVcsx) {
        this.vcVcsx = vcVcsx;
    }

    public void setVcYxq(String vcYxq) {
        this.vcYxq = vcYxq;
    }

    public void setnMcxe(Float nMcxe) {
        this.nMcxe = nMcxe;
    }

    public void setnYffje(Float nYffje) {
        this.nYffje = nYffje;
    }

    public void setnYfje(Float nYfje) {
        this.nYfje = nYfje;
    }

    public void setnYxq(String nYxq) {
        this.nYxq = nYxq;
    }
}
