/*
 * Holds scalar Strings plus nested values: one CstjszBean, one HbpzResBean, a list of FltjListBean
 * and a list of SaleEventPrizeInfoBean. The outer class and its three static nested classes have
 * only fields and plain accessors. Setters keep the given objects and lists by reference, and
 * getters return them unchanged, so editing a returned nested bean or list changes this record.
 * Two groups of public String constants, EVENT_TYPE_ and HDLB_, sit beside the fields, but no
 * method here reads them.
 */
package cn.lanrinix.kx.sale.bean;

import java.util.List;

public class SaleEventDetailBean {

    /**
     * The three EVENT_TYPE_ values are distinct, so at most one of them equals any given string.
     * The class links them to no field, so callers decide which value they are compared with.
     */
    public static final String EVENT_TYPE_NORMAL = "3";
    public static final String EVENT_TYPE_ALONE = "2";
    public static final String EVENT_TYPE_GROUP = "1";

    /**
     * HDLB_ values are two-character strings with a leading zero, so "3" matches none of them. It
     * does equal EVENT_TYPE_NORMAL, so the two groups never share a value.
     */
    public static final String HDLB_YOU_HUI_QUAN = "01";
    public static final String HDLB_CHAN_PIN = "02";
    public static final String HDLB_CHANG_LIN_JI_JIN = "03";
    public static final String HDLB_CHOU_JIANG = "04";
    public static final String HDLB_VIP_QUAN_YI = "05";

    private String dtHdksrq;
    /**
     * cstjsz and hbpzRes stay null until set. On a fresh instance, getCstjsz().getOcHbpzbm()
     * throws NullPointerException, so check the holder before reading its fields.
     */
    private CstjszBean cstjsz;
    private String vcHdlx;
    private String vcMc;
    private String ocHdbm;
    private String dtHkjsrq;
    private String ocHdlb;
    private String ocHdlx;
    /**
     * jppzList and fltjList start null, not empty, so iterating over them needs a null guard.
     */
    private List<SaleEventPrizeInfoBean> jppzList;
    private String vcFxzbt;
    private String vcCpqmc;
    private String vcFxmsxx;
    private String vcFxtbwjlj;
    private HbpzResBean hbpzRes;
    private List<FltjListBean> fltjList;

    public CstjszBean getCstjsz() {
        return cstjsz;
    }

    public String getDtHdksrq() {
        return dtHdksrq;
    }

    public String getDtHkjsrq() {
        return dtHkjsrq;
    }

    public List<FltjListBean> getFltjList() {
        return fltjList;
    }

    public HbpzResBean getHbpzRes() {
        return hbpzRes;
    }

    public List<SaleEventPrizeInfoBean> getJppzList() {
        return jppzList;
    }

    public String getOcHdbm() {
        return ocHdbm;
    }

    public String getOcHdlb() {
        return ocHdlb;
    }

    public String getOcHdlx() {
        return ocHdlx;
    }

    public String getVcCpqmc() {
        return vcCpqmc;
    }

    public String getVcFxmsxx() {
        return vcFxmsxx;
    }

    public String getVcFxtbwjlj() {
        return vcFxtbwjlj;
    }

    public String getVcFxzbt() {
        return vcFxzbt;
    }

    public String getVcHdlx() {
        return vcHdlx;
    }

    public String getVcMc() {
        return vcMc;
    }

    public void setCstjsz(CstjszBean cstjsz) {
        this.cstjsz = cstjsz;
    }

    public void setDtHdksrq(String dtHdksrq) {
        this.dtHdksrq = dtHdksrq;
    }

    public void setDtHkjsrq(String dtHkjsrq) {
        this.dtHkjsrq = dtHkjsrq;
    }

    public void setFltjList(List<FltjListBean> fltjList) {
        this.fltjList = fltjList;
    }

    public void setHbpzRes(HbpzResBean hbpzRes) {
        this.hbpzRes = hbpzRes;
    }

    public void setJppzList(List<SaleEventPrizeInfoBean> jppzList) {
        this.jppzList = jppzList;
    }

    public void setOcHdbm(String ocHdbm) {
        this.ocHdbm = ocHdbm;
    }

    public void setOcHdlb(String ocHdlb) {
        this.ocHdlb = ocHdlb;
    }

    public void setOcHdlx(String ocHdlx) {
        this.ocHdlx = ocHdlx;
    }

    public void setVcCpqmc(String vcCpqmc) {
        this.vcCpqmc = vcCpqmc;
    }

    public void setVcFxmsxx(String vcFxmsxx) {
        this.vcFxmsxx = vcFxmsxx;
    }

    public void setVcFxtbwjlj(String vcFxtbwjlj) {
        this.vcFxtbwjlj = vcFxtbwjlj;
    }

    public void setVcFxzbt(String vcFxzbt) {
        this.vcFxzbt = vcFxzbt;
    }

    public void setVcHdlx(String vcHdlx) {
        this.vcHdlx = vcHdlx;
    }

    public void setVcMc(String vcMc) {
        this.vcMc = vcMc;
    }

    /**
     * Three String fields with plain accessors. Being a static nested class, it can be created
     * without an enclosing SaleEventDetailBean. A non-static inner class would need an outer
     * instance and so would have no usable no-argument constructor for reflective creation.
     */
    public static class CstjszBean {

        /**
         * The field name ocHbpzbm also appears in HbpzResBean, FltjListBean and EventTakeInfoBean.
         * Each class holds its own value, and nothing here copies between them.
         */
        private String ocHbpzbm;
        private String ocSjhbz;
        private String vcHbpzmc;

        public String getOcHbpzbm() {
            return ocHbpzbm;
        }

        public String getOcSjhbz() {
            return ocSjhbz;
        }

        public String getVcHbpzmc() {
            return vcHbpzmc;
        }

        public void setOcHbpzbm(String ocHbpzbm) {
            this.ocHbpzbm = ocHbpzbm;
        }

        public void setOcSjhbz(String ocSjhbz) {
            this.ocSjhbz = ocSjhbz;
        }

        public void setVcHbpzmc(String vcHbpzmc) {
            this.vcHbpzmc = vcHbpzmc;
        }
    }

    /**
     * Mixes Strings with three ints: nSl, nZdklqDc and nZdklqZs. The ints read 0 until set, so an
     * absent value and an explicit 0 look the same.
     */
    public static class HbpzResBean {

        private String ocHbpzbm;
        private String vcHbpzmc;
        private String ocCpbm;
        private String vcSypdmc;
        private String vcSyqx;
        private String ocHblx;
        private int nSl;
        /**
         * Unlike nSl, nYhgje and nYsfydj are Strings, so arithmetic that combines them needs the
         * String side parsed first, and a null String must be handled before parsing.
         */
        private String nYhgje;
        private String nYsfydj;
        /**
         * nZdklqDc and nZdklqZs are independent ints. The class enforces no relation between them,
         * such as one not exceeding the other, and accepts negative values.
         */
        private int nZdklqDc;
        private int nZdklqZs;

        public String getOcCpbm() {
            return ocCpbm;
        }

        public String getOcHblx() {
            return ocHblx;
        }

        public String getOcHbpzbm() {
            return ocHbpzbm;
        }

        public String getVcHbpzmc() {
            return vcHbpzmc;
        }

        public String getVcSypdmc() {
            return vcSypdmc;
        }

        public String getVcSyqx() {
            return vcSyqx;
        }

        public int getnSl() {
            return nSl;
        }

        public String getnYhgje() {
            return nYhgje;
        }

        public String getnYsfydj() {
            return nYsfydj;
        }

        public int getnZdklqDc() {
            return nZdklqDc;
        }

        public int getnZdklqZs() {
            return nZdklqZs;
        }

        public void setOcCpbm(String ocCpbm) {
            this.ocCpbm = ocCpbm;
        }

        public void setOcHblx(String ocHblx) {
            this.ocHblx = ocHblx;
        }

        public void setOcHbpzbm(String ocHbpzbm) {
            this.ocHbpzbm = ocHbpzbm;
        }

        public void setVcHbpzmc(String vcHbpzmc) {
            this.vcHbpzmc = vcHbpzmc;
        }

        public void setVcSypdmc(String vcSypdmc) {
            this.vcSypdmc = vcSypdmc;
        }

        public void setVcSyqx(String vcSyqx) {
            this.vcSyqx = vcSyqx;
        }

        public void setnSl(int nSl) {
            this.nSl = nSl;
        }

        public void setnYhgje(String nYhgje) {
            this.nYhgje = nYhgje;
        }

        public void setnYsfydj(String nYsfydj) {
            this.nYsfydj = nYsfydj;
        }

        public void setnZdklqDc(int nZdklqDc) {
            this.nZdklqDc = nZdklqDc;
        }

        public void setnZdklqZs(int nZdklqZs) {
            this.nZdklqZs = nZdklqZs;
        }

    }

    /**
     * Element type of fltjList: eight Strings and an int nSl, with accessors only. Its ocHbpzbm,
     * vcHbpzmc, vcSypdmc, vcSyqx, nSl and nYsfydj repeat both the names and the types of
     * HbpzResBean's fields. The two classes share no supertype, though, so code handling both must
     * read each one separately.
     */
    public static class FltjListBean {
        private String ocHbpzbm;
        private String vcHbpzmc;
        /**
         * vcFxzbt and vcFxmsxx repeat field names of the outer class, but each FltjListBean holds
         * its own values. Setting one here leaves the outer record's fields unchanged.
         */
        private String vcFxzbt;
        private String vcFxmsxx;
        private String vcTjmc;
        private String ocTjdm;
        private String vcSypdmc;
        private String vcSyqx;
        /**
         * nSl reads 0 until setnSl is called, since it is a primitive int.
         */
        private int nSl;
        private String nYsfydj;

        public String getOcHbpzbm() {
            return ocHbpzbm;
        }

        public String getOcTjdm() {
            return ocTjdm;
        }

        public String getVcFxmsxx() {
            return vcFxmsxx;
        }

        public String getVcFxzbt() {
            return vcFxzbt;
        }

        public String getVcHbpzmc() {
            return vcHbpzmc;
        }

        public String getVcSypdmc() {
            return vcSypdmc;
        }

        public String getVcSyqx() {
            return vcSyqx;
        }

        public String getVcTjmc() {
            return vcTjmc;
        }

        public int getnSl() {
            return nSl;
        }

        public String getnYsfydj() {
            return nYsfydj;
        }

        public void setOcHbpzbm(String ocHbpzbm) {
            this.ocHbpzbm = ocHbpzbm;
        }

        public void setOcTjdm(String ocTjdm) {
            this.ocTjdm = ocTjdm;
        }

        public void setVcFxmsxx(String vcFxmsxx) {
            this.vcFxmsxx = vcFxmsxx;
        }

        public void setVcFxzbt(String vcFxzbt) {
            this.vcFxzbt = vcFxzbt;
        }

        public void setVcHbpzmc(String vcHbpzmc) {
            this.vcHbpzmc = vcHbpzmc;
        }

        public void setVcSypdmc(String vcSypdmc) {
            this.vcSypdmc = vcSypdmc;
        }

        public void setVcSyqx(String vcSyqx) {
            this.vcSyqx = vcSyqx;
        }

        public void setVcTjmc(String vcTjmc) {
            this.vcTjmc = vcTjmc;
        }

        public void setnSl(int nSl) {
            this.nSl = nSl;
        }

        public void setnYsfydj(String nYsfydj) {
            this.nYsfydj = nYsfydj;
        }
    }
}
