/*
 * Groups string fields, a nested PostEventCreateGuanLianBean and a list of ShopEventSchoolPostBean
 * into one object, each reached through a plain getter and setter with no validation. Compared
 * with PostEventManagerCustomUpdateBean, it has vcFxtbwjlj and ocGwdm but no ocHdbm or ocZybs.
 */
package cn.lanrinix.kx.zlty.model;

import cn.lanrinix.kx.sale.bean.ShopEventSchoolPostBean;

import java.util.List;

public class PostEventManagerCustomCreateBean {
    private String ocHdlb;
    private String vcYxrq;
    private String vcFxzbt;
    private String vcFxmsxx;
    private String vcFxtbwjlj;
    /**
     * hdHbpz is held by reference, so changes made to that object after setHdHbpz remain visible
     * through getHdHbpz.
     */
    private PostEventCreateGuanLianBean hdHbpz;
    private List<ShopEventSchoolPostBean> zyxxList;
    private String nCycs;

    private String ocGwdm;

    public String getOcGwdm() {
        return ocGwdm;
    }

    public void setOcGwdm(String ocGwdm) {
        this.ocGwdm = ocGwdm;
    }


    public PostEventCreateGuanLianBean getHdHbpz() {
        return hdHbpz;
    }

    public String getOcHdlb() {
        return ocHdlb;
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

    public String getVcYxrq() {
        return vcYxrq;
    }

    public List<ShopEventSchoolPostBean> getZyxxList() {
        return zyxxList;
    }

    public String getnCycs() {
        return nCycs;
    }

    public void setHdHbpz(PostEventCreateGuanLianBean hdHbpz) {
        this.hdHbpz = hdHbpz;
    }

    public void setOcHdlb(String ocHdlb) {
        this.ocHdlb = ocHdlb;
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

    public void setVcYxrq(String vcYxrq) {
        this.vcYxrq = vcYxrq;
    }

    /**
     * Keeps the caller's list itself, not a copy, so adding or removing items on that list later
     * changes what getZyxxList returns; null is stored as is.
     */
    public void setZyxxList(List<ShopEventSchoolPostBean> zyxxList) {
        this.zyxxList = zyxxList;
    }

    public void setnCycs(String nCycs) {
        this.nCycs = nCycs;
    }
}
