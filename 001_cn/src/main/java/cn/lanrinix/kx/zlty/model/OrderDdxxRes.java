/*
 * Holds one record of string and integer values that other code fills through the setters and
 * reads back through the getters, with no logic linking one field to another. Every getter returns
 * its field unchanged except getVcWznr, which turns null or empty text into an empty string. The
 * String fields start as null and the two int fields start as 0, so a reader cannot tell an unset
 * count from a real zero. No call order is needed, because each setter only replaces its own
 * field.
 */
package cn.lanrinix.kx.zlty.model;

import android.text.TextUtils;

/**
 * Instances are mutable and have no synchronization, so an object shared between threads needs
 * outside locking if one thread sets values while another reads them.
 */
public class OrderDdxxRes {

    private String ocDqlx;
    private String ocZzzbs;
    private String dtZzsj;
    private String ocFpbm;
    /**
     * nYhgsl is a primitive int, so it can never be null and reads as 0 until setnYhgsl is called.
     */
    private int nYhgsl;
    private String vcMc;
    private String ocGrzkbm;
    private String ocYhpdbm;
    private String vcBsggms;
    private String ocBjsjfs;
    private String ocHbffpzbm;
    private String vcBzxzymc;
    private String vcHbmc;
    private String vcDqlxms;
    private String vcSypdxx;
    private String ocCpbm;
    private String dtYdsj;
    private String ocTpsjfs;
    private String vcZzmsxx;
    private String vcCpmc;
    private String ocSypdbm;
    private String ocSypdslbm;
    private String dtCzrq;
    private String vcFmbt;
    private String vcDdlxmc;
    private String vcSjdzxx;
    private String vcTbwjlj;
    private String vcCpdlmc;
    private String vcSjrxm;
    private String vcFkrxm;
    private String ocByjslbm;
    private String vcYxwjlj;
    /**
     * nKxsl is a primitive int like nYhgsl, and getnKxsl returns its default of 0 when no value
     * was set.
     */
    private int nKxsl;
    /**
     * Although it shares the n prefix with the int fields, nSl is a String, so any caller doing
     * arithmetic must parse it and deal with null or non-numeric text itself.
     */
    private String nSl;
    private String vcPdmc;
    private String vcCpmsxx;

    /**
     * vcWznr is the only field in this class whose getter guards against missing values.
     */
    private String vcWznr;

    /**
     * TextUtils.isEmpty is true for both null and a zero-length string, so a stored null comes
     * back as "" and callers may use the result without a null check; any other text, even a
     * single space, is returned as stored.
     */
    public String getVcWznr() {
        if (TextUtils.isEmpty(vcWznr)) {
            return "";
        }
        return vcWznr;
    }

    private String ocCpqbm;
    private String vcCjrmc;
    private String ocFkjeqx;
    private String vcGrzkmc;
    private String vcXjxffs;
    private String vcCplbxx;

    /**
     * nKxzcs and nZzfs are Strings like nSl, so they carry no default number and stay null until
     * set.
     */
    private String nKxzcs;
    private String nZzfs;
    private String vcFbt;
    private String ocSyzpdslbm;
    private String vcSkrxm;
    private String vcFsrq;

    /**
     * Like every getter in this class except getVcWznr, this returns the field exactly as stored,
     * null included.
     */
    public String getVcFsrq() {
        return vcFsrq;
    }

    public String getVcSkrxm() {
        return vcSkrxm;
    }

    public String getOcSyzpdslbm() {
        return ocSyzpdslbm;
    }

    public String getDtCzrq() {
        return dtCzrq;
    }

    public String getDtYdsj() {
        return dtYdsj;
    }

    public String getDtZzsj() {
        return dtZzsj;
    }

    public String getOcBjsjfs() {
        return ocBjsjfs;
    }

    public String getOcByjslbm() {
        return ocByjslbm;
    }

    public String getOcCpbm() {
        return ocCpbm;
    }

    public String getOcCpqbm() {
        return ocCpqbm;
    }

    public String getOcDqlx() {
        return ocDqlx;
    }

    public String getOcFkjeqx() {
        return ocFkjeqx;
    }

    public String getOcFpbm() {
        return ocFpbm;
    }

    public String getOcGrzkbm() {
        return ocGrzkbm;
    }

    public String getOcHbffpzbm() {
        return ocHbffpzbm;
    }

    public String getOcSypdbm() {
        return ocSypdbm;
    }

    public String getOcSypdslbm() {
        return ocSypdslbm;
    }

    public String getOcTpsjfs() {
        return ocTpsjfs;
    }

    /**
     * Reads ocTxlzzbm, one of the fields declared at the end of the class body.
     */
    public String getOcTxlzzbm() {
        return ocTxlzzbm;
    }

    public String getOcYhpdbm() {
        return ocYhpdbm;
    }

    public String getOcZzzbs() {
        return ocZzzbs;
    }

    public String getVcBsggms() {
        return vcBsggms;
    }

    public String getVcBzxzymc() {
        return vcBzxzymc;
    }

    public String getVcCjrmc() {
        return vcCjrmc;
    }

    public String getVcCpdlmc() {
        return vcCpdlmc;
    }

    public String getVcCplbxx() {
        return vcCplbxx;
    }

    public String getVcCpmc() {
        return vcCpmc;
    }

    public String getVcCpmsxx() {
        return vcCpmsxx;
    }

    public String getVcDdlxmc() {
        return vcDdlxmc;
    }

    public String getVcDqlxms() {
        return vcDqlxms;
    }

    public String getVcFbt() {
        return vcFbt;
    }

    public String getVcFkrxm() {
        return vcFkrxm;
    }

    public String getVcFmbt() {
        return vcFmbt;
    }

    public String getVcFxrnc() {
        return vcFxrnc;
    }

    public String getVcFxrxm() {
        return vcFxrxm;
    }

    public String getVcGrzkmc() {
        return vcGrzkmc;
    }

    public String getVcHbmc() {
        return vcHbmc;
    }

    public String getVcMc() {
        return vcMc;
    }

    public String getVcPdmc() {
        return vcPdmc;
    }

    public String getVcSjdzxx() {
        return vcSjdzxx;
    }

    public String getVcSjrxm() {
        return vcSjrxm;
    }

    public String getVcSqrmc() {
        return vcSqrmc;
    }

    public String getVcSypdxx() {
        return vcSypdxx;
    }

    public String getVcTbwjlj() {
        return vcTbwjlj;
    }

    public String getVcXjxffs() {
        return vcXjxffs;
    }

    public String getVcYxwjlj() {
        return vcYxwjlj;
    }

    public String getVcZbt() {
        return vcZbt;
    }

    public String getVcZzmsxx() {
        return vcZzmsxx;
    }

    /**
     * Returns 0 when setnKxsl was never called, for example on a freshly constructed instance.
     */
    public int getnKxsl() {
        return nKxsl;
    }

    public String getnKxzcs() {
        return nKxzcs;
    }

    /**
     * Hands back the raw text; a value such as "3" needs Integer.parseInt before use, and that
     * call throws NumberFormatException on null or non-numeric input.
     */
    public String getnSl() {
        return nSl;
    }

    public int getnYhgsl() {
        return nYhgsl;
    }

    public String getnZzfs() {
        return nZzfs;
    }

    public void setDtCzrq(String dtCzrq) {
        this.dtCzrq = dtCzrq;
    }

    public void setDtYdsj(String dtYdsj) {
        this.dtYdsj = dtYdsj;
    }

    public void setDtZzsj(String dtZzsj) {
        this.dtZzsj = dtZzsj;
    }

    public void setOcBjsjfs(String ocBjsjfs) {
        this.ocBjsjfs = ocBjsjfs;
    }

    public void setOcByjslbm(String ocByjslbm) {
        this.ocByjslbm = ocByjslbm;
    }

    public void setOcCpbm(String ocCpbm) {
        this.ocCpbm = ocCpbm;
    }

    public void setOcCpqbm(String ocCpqbm) {
        this.ocCpqbm = ocCpqbm;
    }

    public void setOcDqlx(String ocDqlx) {
        this.ocDqlx = ocDqlx;
    }

    public void setOcFkjeqx(String ocFkjeqx) {
        this.ocFkjeqx = ocFkjeqx;
    }

    public void setOcFpbm(String ocFpbm) {
        this.ocFpbm = ocFpbm;
    }

    public void setOcGrzkbm(String ocGrzkbm) {
        this.ocGrzkbm = ocGrzkbm;
    }

    public void setOcHbffpzbm(String ocHbffpzbm) {
        this.ocHbffpzbm = ocHbffpzbm;
    }

    public void setOcSypdbm(String ocSypdbm) {
        this.ocSypdbm = ocSypdbm;
    }

    public void setOcSypdslbm(String ocSypdslbm) {
        this.ocSypdslbm = ocSypdslbm;
    }

    public void setOcSyzpdslbm(String ocSyzpdslbm) {
        this.ocSyzpdslbm = ocSyzpdslbm;
    }

    public void setOcTpsjfs(String ocTpsjfs) {
        this.ocTpsjfs = ocTpsjfs;
    }

    public void setOcTxlzzbm(String ocTxlzzbm) {
        this.ocTxlzzbm = ocTxlzzbm;
    }

    public void setOcYhpdbm(String ocYhpdbm) {
        this.ocYhpdbm = ocYhpdbm;
    }

    public void setOcZzzbs(String ocZzzbs) {
        this.ocZzzbs = ocZzzbs;
    }

    public void setVcBsggms(String vcBsggms) {
        this.vcBsggms = vcBsggms;
    }

    public void setVcBzxzymc(String vcBzxzymc) {
        this.vcBzxzymc = vcBzxzymc;
    }

    public void setVcCjrmc(String vcCjrmc) {
        this.vcCjrmc = vcCjrmc;
    }

    public void setVcCpdlmc(String vcCpdlmc) {
        this.vcCpdlmc = vcCpdlmc;
    }

    public void setVcCplbxx(String vcCplbxx) {
        this.vcCplbxx = vcCplbxx;
    }

    public void setVcCpmc(String vcCpmc) {
        this.vcCpmc = vcCpmc;
    }

    public void setVcCpmsxx(String vcCpmsxx) {
        this.vcCpmsxx = vcCpmsxx;
    }

    public void setVcDdlxmc(String vcDdlxmc) {
        this.vcDdlxmc = vcDdlxmc;
    }

    public void setVcDqlxms(String vcDqlxms) {
        this.vcDqlxms = vcDqlxms;
    }

    public void setVcFbt(String vcFbt) {
        this.vcFbt = vcFbt;
    }

    public void setVcFkrxm(String vcFkrxm) {
        this.vcFkrxm = vcFkrxm;
    }

    public void setVcFmbt(String vcFmbt) {
        this.vcFmbt = vcFmbt;
    }

    public void setVcFsrq(String vcFsrq) {
        this.vcFsrq = vcFsrq;
    }

    public void setVcFxrnc(String vcFxrnc) {
        this.vcFxrnc = vcFxrnc;
    }

    public void setVcFxrxm(String vcFxrxm) {
        this.vcFxrxm = vcFxrxm;
    }

    public void setVcGrzkmc(String vcGrzkmc) {
        this.vcGrzkmc = vcGrzkmc;
    }

    public void setVcHbmc(String vcHbmc) {
        this.vcHbmc = vcHbmc;
    }

    public void setVcMc(String vcMc) {
        this.vcMc = vcMc;
    }

    public void setVcPdmc(String vcPdmc) {
        this.vcPdmc = vcPdmc;
    }

    public void setVcSjdzxx(String vcSjdzxx) {
        this.vcSjdzxx = vcSjdzxx;
    }

    public void setVcSjrxm(String vcSjrxm) {
        this.vcSjrxm = vcSjrxm;
    }

    public void setVcSkrxm(String vcSkrxm) {
        this.vcSkrxm = vcSkrxm;
    }

    public void setVcSqrmc(String vcSqrmc) {
        this.vcSqrmc = vcSqrmc;
    }

    public void setVcSypdxx(String vcSypdxx) {
        this.vcSypdxx = vcSypdxx;
    }

    public void setVcTbwjlj(String vcTbwjlj) {
        this.vcTbwjlj = vcTbwjlj;
    }

    /**
     * Stores the argument as given, null allowed; the change to an empty string happens only when
     * reading through getVcWznr, so the field itself can still hold null.
     */
    public void setVcWznr(String vcWznr) {
        this.vcWznr = vcWznr;
    }

    public void setVcXjxffs(String vcXjxffs) {
        this.vcXjxffs = vcXjxffs;
    }

    public void setVcYxwjlj(String vcYxwjlj) {
        this.vcYxwjlj = vcYxwjlj;
    }

    public void setVcZbt(String vcZbt) {
        this.vcZbt = vcZbt;
    }

    public void setVcZzmsxx(String vcZzmsxx) {
        this.vcZzmsxx = vcZzmsxx;
    }

    /**
     * Any int is accepted, negative values included, since nothing here checks the range.
     */
    public void setnKxsl(int nKxsl) {
        this.nKxsl = nKxsl;
    }

    public void setnKxzcs(String nKxzcs) {
        this.nKxzcs = nKxzcs;
    }

    public void setnSl(String nSl) {
        this.nSl = nSl;
    }

    public void setnYhgsl(int nYhgsl) {
        this.nYhgsl = nYhgsl;
    }

    public void setnZzfs(String nZzfs) {
        this.nZzfs = nZzfs;
    }

    /**
     * These fields are declared after the methods that use them; Java resolves fields wherever
     * they appear in the class body, so the getters and setters above compile against them, and
     * they start as null like the rest.
     */
    private String vcSqrmc;
    private String vcZbt;
    private String ocTxlzzbm;
    private String vcFxrnc;
    private String vcFxrxm;


}
