/*
 * Groups product-level codes, an int nZzfs and two more string codes with a list of
 * KaxinMakeBaitaiPaperBean entries, so one object carries a product together with its per-spec
 * counts. Every member is a plain field with a getter and setter, and none of them checks its
 * input. The string fields start null and nZzfs starts at 0.
 */
package cn.lanrinix.kx.mychannel.bean;

import java.util.List;

public class KaxinMakeBaitaiPricePostBean {
    //产品编码
    private String ocCpbm;
    //所属贴卡编码
    private String ocSsbkbm;
    //装订方式
    private int nZzfs;
    //区间方式
    private String ocQjfs;
    //产品贴卡标识
    private String ocCpdkbs;
    //百态装钉上贴卡列表
    private List<KaxinMakeBaitaiPaperBean> btzzList;

    public List<KaxinMakeBaitaiPaperBean> getBtzzList() {
        return btzzList;
    }

    public String getOcCpbm() {
        return ocCpbm;
    }

    public String getOcCpdkbs() {
        return ocCpdkbs;
    }

    public String getOcQjfs() {
        return ocQjfs;
    }

    public String getOcSsbkbm() {
        return ocSsbkbm;
    }

    public int getnZzfs() {
        return nZzfs;
    }

    /**
     * Keeps the caller's list reference itself, not a copy, so adding to or clearing that list
     * later changes what getBtzzList returns; a null argument is stored as it is.
     */
    public void setBtzzList(List<KaxinMakeBaitaiPaperBean> btzzList) {
        this.btzzList = btzzList;
    }

    public void setOcCpbm(String ocCpbm) {
        this.ocCpbm = ocCpbm;
    }

    public void setOcCpdkbs(String ocCpdkbs) {
        this.ocCpdkbs = ocCpdkbs;
    }

    public void setOcQjfs(String ocQjfs) {
        this.ocQjfs = ocQjfs;
    }

    public void setOcSsbkbm(String ocSsbkbm) {
        this.ocSsbkbm = ocSsbkbm;
    }

    public void setnZzfs(int nZzfs) {
        this.nZzfs = nZzfs;
    }
}
