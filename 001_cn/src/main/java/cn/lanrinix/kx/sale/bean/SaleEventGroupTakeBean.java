/*
 * Groups five String values with a nested list of SaleEventGroupIdBean entries, so one object
 * carries a set of scalar values and its child rows together. No accessor copies or checks
 * anything. getFltjList returns the very list that was set, so a change made through either
 * reference is seen through the other, and the list stays null when never set.
 */
package cn.lanrinix.kx.sale.bean;

import java.util.List;

public class SaleEventGroupTakeBean {
    private String ocHdbm;

    private String ocSlbm;

    private String ocZt;

    private String vcMsxx;

    private String vcZbt;

    private List<SaleEventGroupIdBean> fltjList;

    public List<SaleEventGroupIdBean> getFltjList() {
        return fltjList;
    }

    public String getOcHdbm() {
        return ocHdbm;
    }

    public String getOcSlbm() {
        return ocSlbm;
    }

    public String getOcZt() {
        return ocZt;
    }

    public String getVcMsxx() {
        return vcMsxx;
    }

    public String getVcZbt() {
        return vcZbt;
    }

    public void setFltjList(List<SaleEventGroupIdBean> fltjList) {
        this.fltjList = fltjList;
    }

    public void setOcHdbm(String ocHdbm) {
        this.ocHdbm = ocHdbm;
    }

    public void setOcSlbm(String ocSlbm) {
        this.ocSlbm = ocSlbm;
    }

    public void setOcZt(String ocZt) {
        this.ocZt = ocZt;
    }

    public void setVcMsxx(String vcMsxx) {
        this.vcMsxx = vcMsxx;
    }

    public void setVcZbt(String vcZbt) {
        this.vcZbt = vcZbt;
    }
}
