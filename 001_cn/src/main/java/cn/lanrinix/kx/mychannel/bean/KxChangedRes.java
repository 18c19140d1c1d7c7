/*
 * Holds the state of a changed message and can turn it into a ByjSkxxRes. creatByjSkxx is the only
 * method with logic. It copies eight of the fields into a new ByjSkxxRes, sets ocByjslbm from its
 * categories argument and sets ocZt to a fixed literal. The remaining fields, such as qbnrList,
 * nBbh and nTpxgcs, are read and written only through their accessors.
 */
package cn.lanrinix.kx.mychannel.bean;

import cn.lanrinix.kx.qmk.model.ByjSkxxRes;
import cn.lanrinix.kx.qmk.model.QmkHdnrRes;

import java.util.List;

/**
 * 用于卡信改变的
 */
public class KxChangedRes {

    /**
     * Builds a new ByjSkxxRes on every call, so repeated calls give independent objects.
     * vcYxwjljSrc, qbnrList, vcCjnr1, nBbh, nTpxgcs, ocJkryhbm and vcYxwjwh are not carried over,
     * and the copied fields are passed exactly as held.
     */
    public ByjSkxxRes creatByjSkxx(String categories) {
        ByjSkxxRes res = new ByjSkxxRes();
        res.setVcYxwjlj(vcYxwjlj);

        // The categories argument, not any field of this object, decides ocByjslbm on the result.
        res.setOcByjslbm(categories);

        // ocZt gets the same literal on every call, whatever the fields hold.
        res.setOcZt("02");

        res.setVcTxwjlj(vcTxwjlj);
        res.setVcFxrxm(vcFxrxm);
        res.setOcFxryhbm(ocFxryhbm);
        res.setDtFsrq(dtFsrq);
        res.setVcWznr(vcWznr);
        res.setVcYywjlj(vcYywjlj);
        res.setOcFdyybs(ocFdyybs);
        return res;
    }

    /**
     * These fields are declared after creatByjSkxx, which Java allows. vcYxwjljSrc sits beside
     * vcYxwjlj, but only vcYxwjlj is copied into the ByjSkxxRes.
     */
    private String vcYxwjlj;
    private String vcYxwjljSrc;
    private String vcTxwjlj;
    private String vcFxrxm;// 发信人姓名
    private String ocFxryhbm;// 发送者用户编号 发信人
    private String dtFsrq;// 发送日期
    private String vcWznr;// 文字内容
    private List<QmkHdnrRes> qbnrList;// 全部内容列表
    private String vcCjnr1;// 冲减图片1
    private String vcYywjlj;// 语音文件路径
    private String ocFdyybs;
    /**
     * nBbh and nTpxgcs are ints, so they read 0 until set, and creatByjSkxx copies neither of
     * them.
     */
    private int nBbh;// 版本号
    private int nTpxgcs;// 卡信图片更改次数
    private String ocJkryhbm;
    private String vcYxwjwh;

    public void setVcYxwjwh(String vcYxwjwh) {
        this.vcYxwjwh = vcYxwjwh;
    }

    public String getVcYxwjwh() {
        return vcYxwjwh;
    }

    public String getOcJkryhbm() {
        return ocJkryhbm;
    }

    public void setOcJkryhbm(String ocJkryhbm) {
        this.ocJkryhbm = ocJkryhbm;
    }

    public String getDtFsrq() {
        return dtFsrq;
    }

    public String getOcFdyybs() {
        return ocFdyybs;
    }

    public String getOcFxryhbm() {
        return ocFxryhbm;
    }

    public List<QmkHdnrRes> getQbnrList() {
        return qbnrList;
    }

    public String getVcCjnr1() {
        return vcCjnr1;
    }

    public String getVcFxrxm() {
        return vcFxrxm;
    }

    public String getVcTxwjlj() {
        return vcTxwjlj;
    }

    public String getVcWznr() {
        return vcWznr;
    }

    public String getVcYxwjlj() {
        return vcYxwjlj;
    }

    public String getVcYxwjljSrc() {
        return vcYxwjljSrc;
    }

    public String getVcYywjlj() {
        return vcYywjlj;
    }

    public int getnBbh() {
        return nBbh;
    }

    public int getnTpxgcs() {
        return nTpxgcs;
    }

    public void setDtFsrq(String dtFsrq) {
        this.dtFsrq = dtFsrq;
    }

    public void setOcFdyybs(String ocFdyybs) {
        this.ocFdyybs = ocFdyybs;
    }

    public void setOcFxryhbm(String ocFxryhbm) {
        this.ocFxryhbm = ocFxryhbm;
    }

    public void setQbnrList(List<QmkHdnrRes> qbnrList) {
        this.qbnrList = qbnrList;
    }

    public void setVcCjnr1(String vcCjnr1) {
        this.vcCjnr1 = vcCjnr1;
    }

    public void setVcFxrxm(String vcFxrxm) {
        this.vcFxrxm = vcFxrxm;
    }

    public void setVcTxwjlj(String vcTxwjlj) {
        this.vcTxwjlj = vcTxwjlj;
    }

    public void setVcWznr(String vcWznr) {
        this.vcWznr = vcWznr;
    }

    public void setVcYxwjlj(String vcYxwjlj) {
        this.vcYxwjlj = vcYxwjlj;
    }

    public void setVcYxwjljSrc(String vcYxwjljSrc) {
        this.vcYxwjljSrc = vcYxwjljSrc;
    }

    public void setVcYywjlj(String vcYywjlj) {
        this.vcYywjlj = vcYywjlj;
    }

    public void setnBbh(int nBbh) {
        this.nBbh = nBbh;
    }

    public void setnTpxgcs(int nTpxgcs) {
        this.nTpxgcs = nTpxgcs;
    }
}
