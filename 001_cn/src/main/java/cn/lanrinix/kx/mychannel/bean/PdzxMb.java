/*
 * Groups the style blocks of the 拍点执行 page into one object: a personal-information block, three
 * labels, an input-content block and one more block. Every member is set and read through plain
 * accessors, and any block left unset stays null, so callers must check before use.
 */
package cn.lanrinix.kx.mychannel.bean;

/**
 * 拍点执行页面的ui开发数据类
 *
 */

public class PdzxMb {
    private PdzxMbGrxxcj grxxcj;
    /**
     * The three labels share the PdzxMbLabel type and differ only by which field holds them.
     */
    private PdzxMbLabel label1;
    private PdzxMbLabel label2;
    private PdzxMbLabel label3;
    private PdzxMbLrnr lrnr;
    /**
     * Its type PdzxMbYxcj is not shown, so only the reference is kept here.
     */
    private PdzxMbYxcj yxcj;

    public PdzxMbGrxxcj getGrxxcj() {
        return grxxcj;
    }

    public PdzxMbLabel getLabel1() {
        return label1;
    }

    public PdzxMbLabel getLabel2() {
        return label2;
    }

    public PdzxMbLabel getLabel3() {
        return label3;
    }

    public PdzxMbLrnr getLrnr() {
        return lrnr;
    }

    public PdzxMbYxcj getYxcj() {
        return yxcj;
    }

    public void setGrxxcj(PdzxMbGrxxcj grxxcj) {
        this.grxxcj = grxxcj;
    }

    public void setLabel1(PdzxMbLabel label1) {
        this.label1 = label1;
    }

    public void setLabel2(PdzxMbLabel label2) {
        this.label2 = label2;
    }

    public void setLabel3(PdzxMbLabel label3) {
        this.label3 = label3;
    }

    public void setLrnr(PdzxMbLrnr lrnr) {
        this.lrnr = lrnr;
    }

    public void setYxcj(PdzxMbYxcj yxcj) {
        this.yxcj = yxcj;
    }
}
