/*
 * Holds one row of a 制书进度 query as plain fields with direct getters and setters and no logic.
 * MAKE_BOOK_PROGRESS (1) and MAKE_BOOK_COMPLETE (2) are int codes, while every oc-prefixed field
 * is a String. Nothing in this class compares any field with these constants.
 */
package cn.lanrinix.kx.qmk.model;

/**
 * 查询制书进度记录
 **/
public class MakeBookProgressBean {

    /**
     * 制作中
     **/
    public static final int MAKE_BOOK_PROGRESS = 1;

    /**
     * 制作完成
     **/
    public static final int MAKE_BOOK_COMPLETE = 2;

    /**
     * Kept as raw text; no date parsing happens here, so whatever format the source sends is
     * stored unchanged.
     */
    private String dtSqzzsj;
    private String ocTxlzzbm;
    private String ocYhpdbm;
    private String ocZt;
    private String ocZzlx;
    private String vcMc;
    private String vcZtmsxx;
    /**
     * nSl and nZzfs are ints that read 0 when unset. MakeBookDetailBean holds fields of the same
     * names as Strings, so moving values between the two beans needs a conversion.
     */
    private int nSl;
    private int nZzfs;

    public String getDtSqzzsj() {
        return dtSqzzsj;
    }

    public String getOcTxlzzbm() {
        return ocTxlzzbm;
    }

    public String getOcYhpdbm() {
        return ocYhpdbm;
    }

    public String getOcZt() {
        return ocZt;
    }

    public String getOcZzlx() {
        return ocZzlx;
    }

    public String getVcMc() {
        return vcMc;
    }

    public String getVcZtmsxx() {
        return vcZtmsxx;
    }

    public int getnSl() {
        return nSl;
    }

    public int getnZzfs() {
        return nZzfs;
    }

    public void setDtSqzzsj(String dtSqzzsj) {
        this.dtSqzzsj = dtSqzzsj;
    }

    public void setOcTxlzzbm(String ocTxlzzbm) {
        this.ocTxlzzbm = ocTxlzzbm;
    }

    public void setOcYhpdbm(String ocYhpdbm) {
        this.ocYhpdbm = ocYhpdbm;
    }

    public void setOcZt(String ocZt) {
        this.ocZt = ocZt;
    }

    public void setOcZzlx(String ocZzlx) {
        this.ocZzlx = ocZzlx;
    }

    public void setVcMc(String vcMc) {
        this.vcMc = vcMc;
    }

    public void setVcZtmsxx(String vcZtmsxx) {
        this.vcZtmsxx = vcZtmsxx;
    }

    public void setnSl(int nSl) {
        this.nSl = nSl;
    }

    public void setnZzfs(int nZzfs) {
        this.nZzfs = nZzfs;
    }

}
