/*
 * Gathers many String, int and boolean settings plus one list of PdxxCysz into a single mutable
 * holder that other code fills through setters and reads through getters. No method computes,
 * checks or links values; each accessor pair touches only its own field. The only behaviour beyond
 * storage is the initial state: some Strings start empty, four start with fixed codes, the rest
 * start null, and every int and boolean starts at 0 or false. The list is shared by reference in
 * both directions, not copied.
 */
package cn.lanrinix.kx.mychannel.bean;

import java.util.List;

public class YhpdxxCurrRes {

    /**
     * Fields without an initializer, such as dtZhxxsj and fkFlag, start as null, while fields
     * given "" start empty; readers must treat both as possible unset values, since a setter can
     * also store null over an empty default.
     */
    private String dtZhxxsj;
    private String fkFlag;

    private String ocCsgdbs;
    private String ocCzrnbs;
    private String ocFdyybs;
    /**
     * Starts as an empty string rather than null, so calling length() or equals on getOcFffs()
     * works on a fresh instance; this holds only until setOcFffs(null) is called.
     */
    private String ocFffs = "";
    private String ocFkdmbz;
    private String ocFkfdwtbz = "";
    private String ocFkfsVal;
    private String ocJlwdbz;
    private String ocJrbz;
    private String ocKtxzCsXgbz;
    private String ocKtxzFyXgbz;
    private String ocKtxzbz;
    private String ocKtxzyxscXgbz;
    private String ocKxckfs;
    private String ocKxdsbz;
    private String ocKxytxzfsXgbz;
    private String ocLecturerType = "";
    private String ocLlfs;
    private String ocPdfklx;
    private String ocPdlx = "";
    private String ocPdzbm;
    private String ocPlxzbz;
    private String ocQyjwsx;
    private String ocQzbz;
    private String ocRnsbbs;
    private String ocSckxbz;
    /**
     * Boolean flags here default to false, whether written out, as for ocShowUserInfoFlag, or
     * implied, as for isShowModeChange.
     */
    private boolean ocShowUserInfoFlag = false;
    private String ocSyztlx;
    private String ocTjfzcyhbz;
    /**
     * Starts as "0", one of four String fields with a non-empty default (with ocYhlx, ocZjlx and
     * type); a new instance reports these values until the matching setter runs.
     */
    private String ocTjxnyhbz = "0";
    private String ocTpyslx;
    private String ocYdlx;
    /**
     * The "05" default is text with its leading zero, so comparisons must use String equality;
     * parsing it to a number would give 5 and lose the two-character form.
     */
    private String ocYhlx = "05";
    private String ocYhpdbm = "";
    /**
     * Defaults to "01", the same text type gets below; the two are independent fields, so changing
     * one never changes the other.
     */
    private String ocZjlx = "01";
    private String ocZxlx;
    private String ocZyckbs;
    private String ocZypdbz;
    private String ocxzSjbz = "";
    private String pdbm = "";
    private String pdcjbm = "";
    private String pdmc = "";
    private String type = "01";
    private String vcJcqbXcy;
    private String vcNc = "";
    private String zylx = "";
    private String vcPdmsxx;
    /**
     * Starts null, not empty: iterating getPdxxCyszList() on an instance whose list was never set
     * throws NullPointerException, so readers need a null check.
     */
    private List<PdxxCysz> pdxxCyszList;
    private String vcPdcjWjlj;
    private String vcFdgrxxnr = "";
    private String vcPdqbXcy;
    /**
     * zdqcysl and zsqcysl are independent counts; nothing here checks one against the other or
     * rejects negative values.
     */
    private int zdqcysl = 0;
    private int zsqcysl = 0;
    private String vcPdtbwjlj = "";
    /**
     * Int fields without an initializer, like nKdksl, default to 0 exactly as those written with =
     * 0 do, so an unset count cannot be told apart from a real 0.
     */
    private int nKdksl;
    /**
     * Although named like the int fields around it, nKtxzFyzdz and nKtxzFyzxz are Strings, so they
     * start null and any numeric use needs parsing by the caller, which fails on text that is not
     * a number.
     */
    private String nKtxzFyzdz;
    private String nKtxzFyzxz;
    //上传视频最大时间
    private int nMaxSpsc;
    //上传语音最大时间
    private int nMaxYysc;
    /**
     * The field keeps the is prefix while its accessors are isShowModeChange and
     * setShowModeChange, so under JavaBeans accessor naming the property is showModeChange; a tool
     * mapping by field name sees isShowModeChange instead.
     */
    private boolean isShowModeChange;
    private int nPdzxfktp;
    private int nPlfkZdz;
    private int nSckxsc;
    private int nTwxZdksl;
    private int nTwxZxksl;
    private int nYdsj;
    /**
     * Writing = 0 has the same effect as leaving it out, since Java zero-initializes int fields.
     */
    private int nZdwznrzs = 0;
    private int nXnyhsl = 0;
    private int nImgVer = 0;

    /**
     * Getters return the stored value directly and none substitutes a default for null, so a
     * String getter may return null, empty text or a set value.
     */
    public String getDtZhxxsj() {
        return dtZhxxsj;
    }

    public String getFkFlag() {
        return fkFlag;
    }

    public String getOcCsgdbs() {
        return ocCsgdbs;
    }

    public String getOcCzrnbs() {
        return ocCzrnbs;
    }

    public String getOcFdyybs() {
        return ocFdyybs;
    }

    public String getOcFffs() {
        return ocFffs;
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

    public String getOcJlwdbz() {
        return ocJlwdbz;
    }

    public String getOcJrbz() {
        return ocJrbz;
    }

    public String getOcKtxzCsXgbz() {
        return ocKtxzCsXgbz;
    }

    public String getOcKtxzFyXgbz() {
        return ocKtxzFyXgbz;
    }

    public String getOcKtxzbz() {
        return ocKtxzbz;
    }

    public String getOcKtxzyxscXgbz() {
        return ocKtxzyxscXgbz;
    }

    public String getOcKxckfs() {
        return ocKxckfs;
    }

    public String getOcKxdsbz() {
        return ocKxdsbz;
    }

    public String getOcKxytxzfsXgbz() {
        return ocKxytxzfsXgbz;
    }

    public String getOcLecturerType() {
        return ocLecturerType;
    }

    public String getOcLlfs() {
        return ocLlfs;
    }

    public String getOcPdfklx() {
        return ocPdfklx;
    }

    public String getOcPdlx() {
        return ocPdlx;
    }

    public String getOcPdzbm() {
        return ocPdzbm;
    }

    public String getOcPlxzbz() {
        return ocPlxzbz;
    }

    public String getOcQyjwsx() {
        return ocQyjwsx;
    }

    public String getOcQzbz() {
        return ocQzbz;
    }

    public String getOcRnsbbs() {
        return ocRnsbbs;
    }

    public String getOcSckxbz() {
        return ocSckxbz;
    }

    public String getOcSyztlx() {
        return ocSyztlx;
    }

    public String getOcTjfzcyhbz() {
        return ocTjfzcyhbz;
    }

    public String getOcTjxnyhbz() {
        return ocTjxnyhbz;
    }

    public String getOcTpyslx() {
        return ocTpyslx;
    }

    public String getOcYdlx() {
        return ocYdlx;
    }

    public String getOcYhlx() {
        return ocYhlx;
    }

    public String getOcYhpdbm() {
        return ocYhpdbm;
    }

    public String getOcZjlx() {
        return ocZjlx;
    }

    public String getOcZxlx() {
        return ocZxlx;
    }

    public String getOcZyckbs() {
        return ocZyckbs;
    }

    public String getOcZypdbz() {
        return ocZypdbz;
    }

    public String getOcxzSjbz() {
        return ocxzSjbz;
    }

    public String getPdbm() {
        return pdbm;
    }

    public String getPdcjbm() {
        return pdcjbm;
    }

    public String getPdmc() {
        return pdmc;
    }

    /**
     * Returns the same list the setter stored, not a copy, so adding or removing elements through
     * the result changes what every later call sees.
     */
    public List<PdxxCysz> getPdxxCyszList() {
        return pdxxCyszList;
    }

    public String getType() {
        return type;
    }

    public String getVcFdgrxxnr() {
        return vcFdgrxxnr;
    }

    public String getVcJcqbXcy() {
        return vcJcqbXcy;
    }

    public String getVcNc() {
        return vcNc;
    }

    public String getVcPdcjWjlj() {
        return vcPdcjWjlj;
    }

    public String getVcPdmsxx() {
        return vcPdmsxx;
    }

    public String getVcPdqbXcy() {
        return vcPdqbXcy;
    }

    public String getVcPdtbwjlj() {
        return vcPdtbwjlj;
    }

    public int getZdqcysl() {
        return zdqcysl;
    }

    public int getZsqcysl() {
        return zsqcysl;
    }

    public String getZylx() {
        return zylx;
    }

    /**
     * Accessors for n-prefixed fields keep the lowercase n after get and set, as in getnImgVer, so
     * callers must use these exact names.
     */
    public int getnImgVer() {
        return nImgVer;
    }

    public int getnKdksl() {
        return nKdksl;
    }

    public String getnKtxzFyzdz() {
        return nKtxzFyzdz;
    }

    public String getnKtxzFyzxz() {
        return nKtxzFyzxz;
    }

    public int getnMaxSpsc() {
        return nMaxSpsc;
    }

    public int getnMaxYysc() {
        return nMaxYysc;
    }

    public int getnPdzxfktp() {
        return nPdzxfktp;
    }

    public int getnPlfkZdz() {
        return nPlfkZdz;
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

    public int getnXnyhsl() {
        return nXnyhsl;
    }

    public int getnYdsj() {
        return nYdsj;
    }

    public int getnZdwznrzs() {
        return nZdwznrzs;
    }

    public boolean isOcShowUserInfoFlag() {
        return ocShowUserInfoFlag;
    }

    public boolean isShowModeChange() {
        return isShowModeChange;
    }

    /**
     * Setters store their argument without validation or conversion, and each touches only its own
     * field, so the order in which setters are called does not matter.
     */
    public void setDtZhxxsj(String dtZhxxsj) {
        this.dtZhxxsj = dtZhxxsj;
    }

    public void setFkFlag(String fkFlag) {
        this.fkFlag = fkFlag;
    }

    public void setOcCsgdbs(String ocCsgdbs) {
        this.ocCsgdbs = ocCsgdbs;
    }

    public void setOcCzrnbs(String ocCzrnbs) {
        this.ocCzrnbs = ocCzrnbs;
    }

    public void setOcFdyybs(String ocFdyybs) {
        this.ocFdyybs = ocFdyybs;
    }

    /**
     * Passing null replaces the empty-string default, so after setOcFffs(null) getOcFffs() returns
     * null even though a fresh instance returns "".
     */
    public void setOcFffs(String ocFffs) {
        this.ocFffs = ocFffs;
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

    public void setOcJlwdbz(String ocJlwdbz) {
        this.ocJlwdbz = ocJlwdbz;
    }

    public void setOcJrbz(String ocJrbz) {
        this.ocJrbz = ocJrbz;
    }

    public void setOcKtxzCsXgbz(String ocKtxzCsXgbz) {
        this.ocKtxzCsXgbz = ocKtxzCsXgbz;
    }

    public void setOcKtxzFyXgbz(String ocKtxzFyXgbz) {
        this.ocKtxzFyXgbz = ocKtxzFyXgbz;
    }

    public void setOcKtxzbz(String ocKtxzbz) {
        this.ocKtxzbz = ocKtxzbz;
    }

    public void setOcKtxzyxscXgbz(String ocKtxzyxscXgbz) {
        this.ocKtxzyxscXgbz = ocKtxzyxscXgbz;
    }

    public void setOcKxckfs(String ocKxckfs) {
        this.ocKxckfs = ocKxckfs;
    }

    public void setOcKxdsbz(String ocKxdsbz) {
        this.ocKxdsbz = ocKxdsbz;
    }

    public void setOcKxytxzfsXgbz(String ocKxytxzfsXgbz) {
        this.ocKxytxzfsXgbz = ocKxytxzfsXgbz;
    }

    public void setOcLecturerType(String ocLecturerType) {
        this.ocLecturerType = ocLecturerType;
    }

    public void setOcLlfs(String ocLlfs) {
        this.ocLlfs = ocLlfs;
    }

    public void setOcPdfklx(String ocPdfklx) {
        this.ocPdfklx = ocPdfklx;
    }

    public void setOcPdlx(String ocPdlx) {
        this.ocPdlx = ocPdlx;
    }

    public void setOcPdzbm(String ocPdzbm) {
        this.ocPdzbm = ocPdzbm;
    }

    public void setOcPlxzbz(String ocPlxzbz) {
        this.ocPlxzbz = ocPlxzbz;
    }

    public void setOcQyjwsx(String ocQyjwsx) {
        this.ocQyjwsx = ocQyjwsx;
    }

    public void setOcQzbz(String ocQzbz) {
        this.ocQzbz = ocQzbz;
    }

    public void setOcRnsbbs(String ocRnsbbs) {
        this.ocRnsbbs = ocRnsbbs;
    }

    public void setOcSckxbz(String ocSckxbz) {
        this.ocSckxbz = ocSckxbz;
    }

    public void setOcShowUserInfoFlag(boolean ocShowUserInfoFlag) {
        this.ocShowUserInfoFlag = ocShowUserInfoFlag;
    }

    public void setOcSyztlx(String ocSyztlx) {
        this.ocSyztlx = ocSyztlx;
    }

    public void setOcTjfzcyhbz(String ocTjfzcyhbz) {
        this.ocTjfzcyhbz = ocTjfzcyhbz;
    }

    public void setOcTjxnyhbz(String ocTjxnyhbz) {
        this.ocTjxnyhbz = ocTjxnyhbz;
    }

    public void setOcTpyslx(String ocTpyslx) {
        this.ocTpyslx = ocTpyslx;
    }

    public void setOcYdlx(String ocYdlx) {
        this.ocYdlx = ocYdlx;
    }

    public void setOcYhlx(String ocYhlx) {
        this.ocYhlx = ocYhlx;
    }

    public void setOcYhpdbm(String ocYhpdbm) {
        this.ocYhpdbm = ocYhpdbm;
    }

    public void setOcZjlx(String ocZjlx) {
        this.ocZjlx = ocZjlx;
    }

    public void setOcZxlx(String ocZxlx) {
        this.ocZxlx = ocZxlx;
    }

    public void setOcZyckbs(String ocZyckbs) {
        this.ocZyckbs = ocZyckbs;
    }

    public void setOcZypdbz(String ocZypdbz) {
        this.ocZypdbz = ocZypdbz;
    }

    public void setOcxzSjbz(String ocxzSjbz) {
        this.ocxzSjbz = ocxzSjbz;
    }

    public void setPdbm(String pdbm) {
        this.pdbm = pdbm;
    }

    public void setPdcjbm(String pdcjbm) {
        this.pdcjbm = pdcjbm;
    }

    public void setPdmc(String pdmc) {
        this.pdmc = pdmc;
    }

    /**
     * Stores the caller's list reference as is, null included; later changes the caller makes to
     * that list show through getPdxxCyszList.
     */
    public void setPdxxCyszList(List<PdxxCysz> pdxxCyszList) {
        this.pdxxCyszList = pdxxCyszList;
    }

    public void setShowModeChange(boolean showModeChange) {
        isShowModeChange = showModeChange;
    }

    /**
     * setType(null) drops the "01" default, after which getType() returns null.
     */
    public void setType(String type) {
        this.type = type;
    }

    public void setVcFdgrxxnr(String vcFdgrxxnr) {
        this.vcFdgrxxnr = vcFdgrxxnr;
    }

    public void setVcJcqbXcy(String vcJcqbXcy) {
        this.vcJcqbXcy = vcJcqbXcy;
    }

    public void setVcNc(String vcNc) {
        this.vcNc = vcNc;
    }

    public void setVcPdcjWjlj(String vcPdcjWjlj) {
        this.vcPdcjWjlj = vcPdcjWjlj;
    }

    public void setVcPdmsxx(String vcPdmsxx) {
        this.vcPdmsxx = vcPdmsxx;
    }

    public void setVcPdqbXcy(String vcPdqbXcy) {
        this.vcPdqbXcy = vcPdqbXcy;
    }

    public void setVcPdtbwjlj(String vcPdtbwjlj) {
        this.vcPdtbwjlj = vcPdtbwjlj;
    }

    public void setZdqcysl(int zdqcysl) {
        this.zdqcysl = zdqcysl;
    }

    public void setZsqcysl(int zsqcysl) {
        this.zsqcysl = zsqcysl;
    }

    public void setZylx(String zylx) {
        this.zylx = zylx;
    }

    public void setnImgVer(int nImgVer) {
        this.nImgVer = nImgVer;
    }

    public void setnKdksl(int nKdksl) {
        this.nKdksl = nKdksl;
    }

    /**
     * Takes a String to match the field, so any text, including empty or non-numeric values, is
     * stored unchanged.
     */
    public void setnKtxzFyzdz(String nKtxzFyzdz) {
        this.nKtxzFyzdz = nKtxzFyzdz;
    }

    public void setnKtxzFyzxz(String nKtxzFyzxz) {
        this.nKtxzFyzxz = nKtxzFyzxz;
    }

    /**
     * Accepts any int with no bound checked, so a value such as -1 is stored as given.
     */
    public void setnMaxSpsc(int nMaxSpsc) {
        this.nMaxSpsc = nMaxSpsc;
    }

    public void setnMaxYysc(int nMaxYysc) {
        this.nMaxYysc = nMaxYysc;
    }

    public void setnPdzxfktp(int nPdzxfktp) {
        this.nPdzxfktp = nPdzxfktp;
    }

    public void setnPlfkZdz(int nPlfkZdz) {
        this.nPlfkZdz = nPlfkZdz;
    }

    public void setnSckxsc(int nSckxsc) {
        this.nSckxsc = nSckxsc;
    }

    public void setnTwxZdksl(int nTwxZdksl) {
        this.nTwxZdksl = nTwxZdksl;
    }

    public void setnTwxZxksl(int nTwxZxksl) {
        this.nTwxZxksl = nTwxZxksl;
    }

    public void setnXnyhsl(int nXnyhsl) {
        this.nXnyhsl = nXnyhsl;
    }

    public void setnYdsj(int nYdsj) {
        this.nYdsj = nYdsj;
    }

    /**
     * Like every int setter here, stores the value as is, so a setting of 0 is indistinguishable
     * from one never set.
     */
    public void setnZdwznrzs(int nZdwznrzs) {
        this.nZdwznrzs = nZdwznrzs;
    }
}
