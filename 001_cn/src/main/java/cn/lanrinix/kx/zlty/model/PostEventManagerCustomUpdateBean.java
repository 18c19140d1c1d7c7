/*
 * Mirrors the create bean but adds ocHdbm and ocZybs, drops vcFxtbwjlj and ocGwdm, and types its
 * list as ShopEventSchoolUpdatePostBean instead of ShopEventSchoolPostBean. The nested hdHbpz
 * reuses PostEventCreateGuanLianBean, so one class serves both beans.
 */
package cn.lanrinix.kx.zlty.model;

import cn.lanrinix.kx.sale.bean.ShopEventSchoolUpdatePostBean;

import java.util.List;

public class PostEventManagerCustomUpdateBean {

    private String ocHdbm;
    private String ocHdlb;
    private String vcYxrq;
    private String vcFxmsxx;
    private String vcFxzbt;
    private PostEventCreateGuanLianBean hdHbpz;
    /**
     * nCycs is a String here, as in the create bean, so the caller must parse any numeric value.
     */
    private String nCycs;
    private String ocZybs;
    private List<ShopEventSchoolUpdatePostBean> zyxxList;

    public PostEventCreateGuanLianBean getHdHbpz() {
        return hdHbpz;
    }

    public String getOcHdbm() {
        return ocHdbm;
    }

    public String getOcHdlb() {
        return ocHdlb;
    }

    public String getOcZybs() {
        return ocZybs;
    }

    public String getVcFxmsxx() {
        return vcFxmsxx;
    }

    public String getVcFxzbt() {
        return vcFxzbt;
    }

    public String getVcYxrq() {
        return vcYxrq;
    }

    public List<ShopEventSchoolUpdatePostBean> getZyxxList() {
        return zyxxList;
    }

    public String getnCycs() {
        return nCycs;
    }

    public void setHdHbpz(PostEventCreateGuanLianBean hdHbpz) {
        this.hdHbpz = hdHbpz;
    }

    public void setOcHdbm(String ocHdbm) {
        this.ocHdbm = ocHdbm;
    }

    public void setOcHdlb(String ocHdlb) {
        this.ocHdlb = ocHdlb;
    }

    public void setOcZybs(String ocZybs) {
        this.ocZybs = ocZybs;
    }

    public void setVcFxmsxx(String vcFxmsxx) {
        this.vcFxmsxx = vcFxmsxx;
    }

    public void setVcFxzbt(String vcFxzbt) {
        this.vcFxzbt = vcFxzbt;
    }

    public void setVcYxrq(String vcYxrq) {
        this.vcYxrq = vcYxrq;
    }

    /**
     * Stores the given list reference unchecked; an empty list and null are both kept as passed,
     * and the getter returns exactly that reference.
     */
    public void setZyxxList(List<ShopEventSchoolUpdatePostBean> zyxxList) {
        this.zyxxList = zyxxList;
    }

    public void setnCycs(String nCycs) {
        this.nCycs = nCycs;
    }
}
