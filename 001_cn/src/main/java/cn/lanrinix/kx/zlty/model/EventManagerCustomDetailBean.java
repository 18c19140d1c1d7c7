/*
 * Holds one activity's details: two date strings, codes, an int participation count, share text
 * and image fields, a linked PostEventCreateGuanLianBean and a list of ShopEventSchoolInfoBean. It
 * only has accessors. nCycs defaults to 0 and the reference fields default to null.
 */
package cn.lanrinix.kx.zlty.model;

import cn.lanrinix.kx.sale.bean.ShopEventSchoolInfoBean;

import java.util.List;

//活动明细信息
public class EventManagerCustomDetailBean {

    private String dtHdksrq;
    private String dtHkjsrq;
    //Event_create 活动类别=02时，关联红包配置
    private PostEventCreateGuanLianBean hdHbpz;
    private String ocHdbm;
    /**
     * Codes are Strings, so test with "02".equals(ocHdlb). A value of "2" would not match.
     */
    private String ocHdlb; //活动类别 01	无转化要求裂变传播活动
//    02	有转化要求裂变传播活动
//    03	指定人群活动
    private String ocZybs; //行业标识 YYBS	医药
    /**
     * Defaults to 0 when not set, so a missing value and zero look the same.
     */
    private int nCycs; //可参与次数
    private String vcCjwjlj;  //缩略图路径
    private String vcFxmsxx;
    private String vcFxtbwjlj;
    private String vcFxzbt;
    /**
     * Null unless set. Check before iterating.
     */
    private List<ShopEventSchoolInfoBean> zyxxList;


    public String getDtHdksrq() {
        return dtHdksrq;
    }

    public String getDtHkjsrq() {
        return dtHkjsrq;
    }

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

    public String getVcCjwjlj() {
        return vcCjwjlj;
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

    public List<ShopEventSchoolInfoBean> getZyxxList() {
        return zyxxList;
    }

    public int getnCycs() {
        return nCycs;
    }

    public void setDtHdksrq(String dtHdksrq) {
        this.dtHdksrq = dtHdksrq;
    }

    public void setDtHkjsrq(String dtHkjsrq) {
        this.dtHkjsrq = dtHkjsrq;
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

    public void setVcCjwjlj(String vcCjwjlj) {
        this.vcCjwjlj = vcCjwjlj;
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

    public void setZyxxList(List<ShopEventSchoolInfoBean> zyxxList) {
        this.zyxxList = zyxxList;
    }

    public void setnCycs(int nCycs) {
        this.nCycs = nCycs;
    }
}
