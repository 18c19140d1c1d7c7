/*
 * Holds the values shown on the 首卡领取 page as a plain mutable bean. Each of its fields has one
 * getter and one setter that read or write it directly, with no validation, copying or conversion.
 * Nothing runs when a value changes, so the order in which a caller fills the bean does not
 * matter. No constructor is declared, so a new instance starts with every String and List field
 * null and every int field 0. The class does not implement Serializable, so ObjectOutputStream
 * rejects it with NotSerializableException.
 */
package cn.lanrinix.kx.qmk.model;

import cn.lanrinix.kx.mychannel.bean.PdcyxxRes;

import java.util.List;

/**
 * 首卡领取页面model
 **/
public class LeadBean {

    /**
     * 原图
     **/
    public static final String TPYSLX_YUANTU="01";

    /**
     * 高清
     **/
    public static final String TPYSLX_GAOQING="02";

    /**
     * Each String field stays null until its setter runs. A reader should call equals on the
     * constant rather than on the field, as in TPYSLX_YUANTU.equals(getOcTpyslx()), so that an
     * unset field yields false instead of a NullPointerException.
     */
    private String fkFlag;
    /**
     * The setter stores the caller's List reference without copying it, so later changes to that
     * list show up here, and the field may be null. ocKxlbfsVal is a separate field that nothing
     * in this class derives from this list, so the two can disagree.
     */
    private List<String> kxlbfsList;
    /**
     * An int field cannot be null, so 0 covers both "never set" and a real zero count.
     */
    private int actCyCount;
    private String ocCzrnbs;
    private String ocDrlxfkbz;
    private String ocEwmjr;
    private String ocFdyybs;
    private String ocFkdmbz;
    private String ocFkfdwtbz;
    private String ocFkfsVal;
    private String ocFspkbs;
    private String ocFzpbs;
    private String ocJclqbs;
    private String ocKfdybz;
    private String ocKxckfs;
    private String ocKxdsbz;
    private String ocKxlbfsVal;
    private String ocPdcjbm;
    private String ocPdzyfsbz;
    private String ocPlxzbz;
    private String ocQyjwsx;
    private String ocRnsbbs;
    private String ocSccy;
    private String ocSckxbz;
    private String ocShopbm;
    private String ocSjcpxbm;
    private String ocSqztbz;
    private String ocTcpd;
    private String ocTjcy;
    private String ocTjfzcyhbz;
    private String ocTjxncy;
    /**
     * Nothing in the class ties this field to TPYSLX_YUANTU ("01") or TPYSLX_GAOQING ("02"). Any
     * text, including null or another code, is stored exactly as given.
     */
    private String ocTpyslx;
    private String ocTwxbz;
    private String ocXjhbbz;
    private String ocYhlx;
    private String ocZdfkbs;
    private String ocZxlx;
    private String ocZyckbs;
    private String ocZymxbm;
    private String ocZypdbz;
    private String vcJclqYcsxx;
    private String vcJcqbXcy;
    private String vcNc;
    private String vcPdqbXcy;
    /**
     * Elements are PdcyxxRes objects from the mychannel bean package. As with kxlbfsList, the list
     * reference is kept as passed and may be null.
     */
    private List<PdcyxxRes> xnyhList;
    /**
     * These n-prefixed fields are ints and read 0 until set. Their accessors keep the lowercase n
     * right after get or set (getnMaxSpsc, setnMaxSpsc), so callers must use that exact spelling.
     */
    private int nMaxSpsc;
    private int nMaxYysc;
    private int nSckxsc;
    private int nTwxZdksl;
    private int nTwxZxksl;

    public int getActCyCount() {
        return actCyCount;
    }

    public String getFkFlag() {
        return fkFlag;
    }

    /**
     * Returns the bean's own list object, not a copy, so a caller that adds or removes items
     * changes what every other holder of this bean sees.
     */
    public List<String> getKxlbfsList() {
        return kxlbfsList;
    }

    public String getOcCzrnbs() {
        return ocCzrnbs;
    }

    public String getOcDrlxfkbz() {
        return ocDrlxfkbz;
    }

    public String getOcEwmjr() {
        return ocEwmjr;
    }

    public String getOcFdyybs() {
        return ocFdyybs;
    }

    public String getOcFkdmbz() {
        return ocFkdmbz;
    }

    public String getOcFkfdwtbz() {
        return ocFkfdwtbz;
    }

    public String getOcFkfsVal() {
        return ocFkfsVal;
    }

    public String getOcFspkbs() {
        return ocFspkbs;
    }

    public String getOcFzpbs() {
        return ocFzpbs;
    }

    public String getOcJclqbs() {
        return ocJclqbs;
    }

    public String getOcKfdybz() {
        return ocKfdybz;
    }

    public String getOcKxckfs() {
        return ocKxckfs;
    }

    public String getOcKxdsbz() {
        return ocKxdsbz;
    }

    public String getOcKxlbfsVal() {
        return ocKxlbfsVal;
    }

    public String getOcPdcjbm() {
        return ocPdcjbm;
    }

    public String getOcPdzyfsbz() {
        return ocPdzyfsbz;
    }

    public String getOcPlxzbz() {
        return ocPlxzbz;
    }

    public String getOcQyjwsx() {
        return ocQyjwsx;
    }

    public String getOcRnsbbs() {
        return ocRnsbbs;
    }

    public String getOcSccy() {
        return ocSccy;
    }

    public String getOcSckxbz() {
        return ocSckxbz;
    }

    public String getOcShopbm() {
        return ocShopbm;
    }

    public String getOcSjcpxbm() {
        return ocSjcpxbm;
    }

    public String getOcSqztbz() {
        return ocSqztbz;
    }

    public String getOcTcpd() {
        return ocTcpd;
    }

    public String getOcTjcy() {
        return ocTjcy;
    }

    public String getOcTjfzcyhbz() {
        return ocTjfzcyhbz;
    }

    public String getOcTjxncy() {
        return ocTjxncy;
    }

    public String getOcTpyslx() {
        return ocTpyslx;
    }

    public String getOcTwxbz() {
        return ocTwxbz;
    }

    public String getOcXjhbbz() {
        return ocXjhbbz;
    }

    public String getOcYhlx() {
        return ocYhlx;
    }

    public String getOcZdfkbs() {
        return ocZdfkbs;
    }

    public String getOcZxlx() {
        return ocZxlx;
    }

    public String getOcZyckbs() {
        return ocZyckbs;
    }

    public String getOcZymxbm() {
        return ocZymxbm;
    }

    public String getOcZypdbz() {
        return ocZypdbz;
    }

    public String getVcJclqYcsxx() {
        return vcJclqYcsxx;
    }

    public String getVcJcqbXcy() {
        return vcJcqbXcy;
    }

    public String getVcNc() {
        return vcNc;
    }

    public String getVcPdqbXcy() {
        return vcPdqbXcy;
    }

    /**
     * Like getKxlbfsList, this hands out the stored list itself; modifying it modifies the bean's
     * contents.
     */
    public List<PdcyxxRes> getXnyhList() {
        return xnyhList;
    }

    public int getnMaxSpsc() {
        return nMaxSpsc;
    }

    public int getnMaxYysc() {
        return nMaxYysc;
    }

    public int getnSckxsc() {
        return nSckxsc;
    }

    public int getnTwxZdksl() {
        return nTwxZdksl;
    }

    public int getnTwxZxksl() {
        return nTwxZxksl;
    }

    /**
     * Any int is accepted, including negatives; there is no range check.
     */
    public void setActCyCount(int actCyCount) {
        this.actCyCount = actCyCount;
    }

    public void setFkFlag(String fkFlag) {
        this.fkFlag = fkFlag;
    }

    /**
     * Passing null clears the list. Passing a list shares it with the caller rather than copying
     * it.
     */
    public void setKxlbfsList(List<String> kxlbfsList) {
        this.kxlbfsList = kxlbfsList;
    }

    public void setOcCzrnbs(String ocCzrnbs) {
        this.ocCzrnbs = ocCzrnbs;
    }

    public void setOcDrlxfkbz(String ocDrlxfkbz) {
        this.ocDrlxfkbz = ocDrlxfkbz;
    }

    public void setOcEwmjr(String ocEwmjr) {
        this.ocEwmjr = ocEwmjr;
    }

    public void setOcFdyybs(String ocFdyybs) {
        this.ocFdyybs = ocFdyybs;
    }

    public void setOcFkdmbz(String ocFkdmbz) {
        this.ocFkdmbz = ocFkdmbz;
    }

    public void setOcFkfdwtbz(String ocFkfdwtbz) {
        this.ocFkfdwtbz = ocFkfdwtbz;
    }

    public void setOcFkfsVal(String ocFkfsVal) {
        this.ocFkfsVal = ocFkfsVal;
    }

    public void setOcFspkbs(String ocFspkbs) {
        this.ocFspkbs = ocFspkbs;
    }

    public void setOcFzpbs(String ocFzpbs) {
        this.ocFzpbs = ocFzpbs;
    }

    public void setOcJclqbs(String ocJclqbs) {
        this.ocJclqbs = ocJclqbs;
    }

    public void setOcKfdybz(String ocKfdybz) {
        this.ocKfdybz = ocKfdybz;
    }

    public void setOcKxckfs(String ocKxckfs) {
        this.ocKxckfs = ocKxckfs;
    }

    public void setOcKxdsbz(String ocKxdsbz) {
        this.ocKxdsbz = ocKxdsbz;
    }

    public void setOcKxlbfsVal(String ocKxlbfsVal) {
        this.ocKxlbfsVal = ocKxlbfsVal;
    }

    public void setOcPdcjbm(String ocPdcjbm) {
        this.ocPdcjbm = ocPdcjbm;
    }

    public void setOcPdzyfsbz(String ocPdzyfsbz) {
        this.ocPdzyfsbz = ocPdzyfsbz;
    }

    public void setOcPlxzbz(String ocPlxzbz) {
        this.ocPlxzbz = ocPlxzbz;
    }

    public void setOcQyjwsx(String ocQyjwsx) {
        this.ocQyjwsx = ocQyjwsx;
    }

    public void setOcRnsbbs(String ocRnsbbs) {
        this.ocRnsbbs = ocRnsbbs;
    }

    public void setOcSccy(String ocSccy) {
        this.ocSccy = ocSccy;
    }

    public void setOcSckxbz(String ocSckxbz) {
        this.ocSckxbz = ocSckxbz;
    }

    public void setOcShopbm(String ocShopbm) {
        this.ocShopbm = ocShopbm;
    }

    public void setOcSjcpxbm(String ocSjcpxbm) {
        this.ocSjcpxbm = ocSjcpxbm;
    }

    public void setOcSqztbz(String ocSqztbz) {
        this.ocSqztbz = ocSqztbz;
    }

    public void setOcTcpd(String ocTcpd) {
        this.ocTcpd = ocTcpd;
    }

    public void setOcTjcy(String ocTjcy) {
        this.ocTjcy = ocTjcy;
    }

    public void setOcTjfzcyhbz(String ocTjfzcyhbz) {
        this.ocTjfzcyhbz = ocTjfzcyhbz;
    }

    public void setOcTjxncy(String ocTjxncy) {
        this.ocTjxncy = ocTjxncy;
    }

    /**
     * No check runs against the two TPYSLX constants, so an unknown code is stored silently.
     */
    public void setOcTpyslx(String ocTpyslx) {
        this.ocTpyslx = ocTpyslx;
    }

    public void setOcTwxbz(String ocTwxbz) {
        this.ocTwxbz = ocTwxbz;
    }

    public void setOcXjhbbz(String ocXjhbbz) {
        this.ocXjhbbz = ocXjhbbz;
    }

    public void setOcYhlx(String ocYhlx) {
        this.ocYhlx = ocYhlx;
    }

    public void setOcZdfkbs(String ocZdfkbs) {
        this.ocZdfkbs = ocZdfkbs;
    }

    public void setOcZxlx(String ocZxlx) {
        this.ocZxlx = ocZxlx;
    }

    public void setOcZyckbs(String ocZyckbs) {
        this.ocZyckbs = ocZyckbs;
    }

    public void setOcZymxbm(String ocZymxbm) {
        this.ocZymxbm = ocZymxbm;
    }

    public void setOcZypdbz(String ocZypdbz) {
        this.ocZypdbz = ocZypdbz;
    }

    public void setVcJclqYcsxx(String vcJclqYcsxx) {
        this.vcJclqYcsxx = vcJclqYcsxx;
    }

    public void setVcJcqbXcy(String vcJcqbXcy) {
        this.vcJcqbXcy = vcJcqbXcy;
    }

    public void setVcNc(String vcNc) {
        this.vcNc = vcNc;
    }

    public void setVcPdqbXcy(String vcPdqbXcy) {
        this.vcPdqbXcy = vcPdqbXcy;
    }

    /**
     * The reference is stored as given, so the bean and the caller share one list afterwards.
     */
    public void setXnyhList(List<PdcyxxRes> xnyhList) {
        this.xnyhList = xnyhList;
    }

    public void setnMaxSpsc(int nMaxSpsc) {
        this.nMaxSpsc = nMaxSpsc;
    }

    public void setnMaxYysc(int nMaxYysc) {
        this.nMaxYysc = nMaxYysc;
    }

    public void setnSckxsc(int nSckxsc) {
        this.nSckxsc = nSckxsc;
    }

    /**
     * Nothing relates this value to nTwxZxksl; either one can be set larger than the other.
     */
    public void setnTwxZdksl(int nTwxZdksl) {
        this.nTwxZdksl = nTwxZdksl;
    }

    /**
     * Like its neighbour, this writes the field with no check against nTwxZdksl.
     */
    public void setnTwxZxksl(int nTwxZxksl) {
        this.nTwxZxksl = nTwxZxksl;
    }
}
