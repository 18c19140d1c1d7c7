/*
 * Carries one application state record: sixteen String fields, two DmModel lists and one int. All
 * members are plain accessors. nKtxzGlfybl and nYxq are declared at the end, but that placement
 * does not affect access. The nYxq here is an int, while ChannelApplyMainPackageBean keeps nYxq as
 * a String, so copying it between the two needs a parse step.
 */
package cn.lanrinix.kx.mychannel.bean;

import cn.lanrinix.common.model.DmModel;

import java.util.List;

public class ChannelApplyMainStateBean {

    /**
     * All String fields below are stored as given, and no format or range check happens in this
     * class.
     */
    private String dtTjrq;
    private String ocLlfs;
    private String ocNldfbm;
    private String ocOrderbm;
    private String ocTcbm;
    private String ocYhpdbm;
    private String ocZt;
    private String ocZybm;
    private String vcPdmc;
    private String vcPdmsxx;
    private String vcPdtbwjlj;
    private String vcShxx;
    private String vcTcmc;
    private String vcZtmc;
    private String vcZyzl;

    /**
     * Field order in a Java class does not matter, so this setter can assign nlfdList even though
     * the field is declared further down.
     */
    public void setNlfdList(List<DmModel> nlfdList) {
        this.nlfdList = nlfdList;
    }

    public void setZyList(List<DmModel> zyList) {
        this.zyList = zyList;
    }

    /**
     * Both lists keep the caller's reference, so changes made after setNlfdList or setZyList show
     * through the getters.
     */
    private List<DmModel> nlfdList;

    private List<DmModel> zyList;

    /**
     * Returns the raw text with no parsing; it is null until setDtTjrq runs.
     */
    public String getDtTjrq() {
        return dtTjrq;
    }

    public List<DmModel> getNlfdList() {
        return nlfdList;
    }

    public String getOcLlfs() {
        return ocLlfs;
    }

    public String getOcNldfbm() {
        return ocNldfbm;
    }

    public String getOcOrderbm() {
        return ocOrderbm;
    }

    public String getOcTcbm() {
        return ocTcbm;
    }

    public String getOcYhpdbm() {
        return ocYhpdbm;
    }

    public String getOcZt() {
        return ocZt;
    }

    public String getOcZybm() {
        return ocZybm;
    }

    public String getVcPdmc() {
        return vcPdmc;
    }

    public String getVcPdmsxx() {
        return vcPdmsxx;
    }

    public String getVcPdtbwjlj() {
        return vcPdtbwjlj;
    }

    public String getVcShxx() {
        return vcShxx;
    }

    public String getVcTcmc() {
        return vcTcmc;
    }

    public String getVcZtmc() {
        return vcZtmc;
    }

    public String getVcZyzl() {
        return vcZyzl;
    }

    public List<DmModel> getZyList() {
        return zyList;
    }

    /**
     * Returns null when never set, because the field is a String with no initializer.
     */
    public String getnKtxzGlfybl() {
        return nKtxzGlfybl;
    }

    /**
     * The int field defaults to 0, so a result of 0 can mean either "never set" or an explicit
     * zero.
     */
    public int getnYxq() {
        return nYxq;
    }

    public void setDtTjrq(String dtTjrq) {
        this.dtTjrq = dtTjrq;
    }

    public void setOcLlfs(String ocLlfs) {
        this.ocLlfs = ocLlfs;
    }

    public void setOcNldfbm(String ocNldfbm) {
        this.ocNldfbm = ocNldfbm;
    }

    public void setOcOrderbm(String ocOrderbm) {
        this.ocOrderbm = ocOrderbm;
    }

    public void setOcTcbm(String ocTcbm) {
        this.ocTcbm = ocTcbm;
    }

    public void setOcYhpdbm(String ocYhpdbm) {
        this.ocYhpdbm = ocYhpdbm;
    }

    public void setOcZt(String ocZt) {
        this.ocZt = ocZt;
    }

    public void setOcZybm(String ocZybm) {
        this.ocZybm = ocZybm;
    }

    public void setVcPdmc(String vcPdmc) {
        this.vcPdmc = vcPdmc;
    }

    public void setVcPdmsxx(String vcPdmsxx) {
        this.vcPdmsxx = vcPdmsxx;
    }

    public void setVcPdtbwjlj(String vcPdtbwjlj) {
        this.vcPdtbwjlj = vcPdtbwjlj;
    }

    public void setVcShxx(String vcShxx) {
        this.vcShxx = vcShxx;
    }

    public void setVcTcmc(String vcTcmc) {
        this.vcTcmc = vcTcmc;
    }

    public void setVcZtmc(String vcZtmc) {
        this.vcZtmc = vcZtmc;
    }

    public void setVcZyzl(String vcZyzl) {
        this.vcZyzl = vcZyzl;
    }

    public void setnKtxzGlfybl(String nKtxzGlfybl) {
        this.nKtxzGlfybl = nKtxzGlfybl;
    }

    /**
     * Takes any int, including negative values, with no range check.
     */
    public void setnYxq(int nYxq) {
        this.nYxq = nYxq;
    }

    /**
     * These two fields are declared after their accessors. That is legal Java and changes nothing
     * about behavior.
     */
    private String nKtxzGlfybl;
    private int nYxq;

}
