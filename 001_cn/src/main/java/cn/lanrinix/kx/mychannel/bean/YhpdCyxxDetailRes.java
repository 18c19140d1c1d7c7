/*
 * Holds seventeen String values as a mutable record: each private field is read through its own
 * getter and replaced through its own setter, with no checks, conversions or links between fields.
 * Every field starts as null, so a reader must handle null for any value no setter has filled.
 */
package cn.lanrinix.kx.mychannel.bean;

public class YhpdCyxxDetailRes {

    /**
     * ocSznlfd and vcSznlfd share a stem under different prefixes, but they are separate fields
     * and nothing in the class keeps them consistent, so a caller that sets one must set the other
     * itself.
     */
    private String ocFkbz;
    private String ocRmgxbm;
    private String ocScbz;
    private String ocSex;
    private String ocSkbz;
    private String ocSznlfd;
    private String ocXnyhbz;
    private String ocYhbm;
    private String ocZybm;
    private String vcCsrq;
    private String vcGrah;
    private String vcNc;
    private String vcRmgxmc;
    private String vcSjh;
    private String vcSznlfd;
    private String vcTxwjlj;
    private String vcXm;

    /**
     * Each getter returns the stored reference as is, so a field that was never set yields null
     * rather than an empty string.
     */
    public String getOcFkbz() {
        return ocFkbz;
    }

    public String getOcRmgxbm() {
        return ocRmgxbm;
    }

    public String getOcScbz() {
        return ocScbz;
    }

    public String getOcSex() {
        return ocSex;
    }

    public String getOcSkbz() {
        return ocSkbz;
    }

    public String getOcSznlfd() {
        return ocSznlfd;
    }

    public String getOcXnyhbz() {
        return ocXnyhbz;
    }

    public String getOcYhbm() {
        return ocYhbm;
    }

    public String getOcZybm() {
        return ocZybm;
    }

    public String getVcCsrq() {
        return vcCsrq;
    }

    public String getVcGrah() {
        return vcGrah;
    }

    public String getVcNc() {
        return vcNc;
    }

    public String getVcRmgxmc() {
        return vcRmgxmc;
    }

    public String getVcSjh() {
        return vcSjh;
    }

    public String getVcSznlfd() {
        return vcSznlfd;
    }

    public String getVcTxwjlj() {
        return vcTxwjlj;
    }

    public String getVcXm() {
        return vcXm;
    }

    /**
     * Each setter overwrites its field unconditionally: passing null clears a value, and calling a
     * setter twice keeps only the last value.
     */
    public void setOcFkbz(String ocFkbz) {
        this.ocFkbz = ocFkbz;
    }

    public void setOcRmgxbm(String ocRmgxbm) {
        this.ocRmgxbm = ocRmgxbm;
    }

    public void setOcScbz(String ocScbz) {
        this.ocScbz = ocScbz;
    }

    public void setOcSex(String ocSex) {
        this.ocSex = ocSex;
    }

    public void setOcSkbz(String ocSkbz) {
        this.ocSkbz = ocSkbz;
    }

    public void setOcSznlfd(String ocSznlfd) {
        this.ocSznlfd = ocSznlfd;
    }

    public void setOcXnyhbz(String ocXnyhbz) {
        this.ocXnyhbz = ocXnyhbz;
    }

    public void setOcYhbm(String ocYhbm) {
        this.ocYhbm = ocYhbm;
    }

    public void setOcZybm(String ocZybm) {
        this.ocZybm = ocZybm;
    }

    public void setVcCsrq(String vcCsrq) {
        this.vcCsrq = vcCsrq;
    }

    public void setVcGrah(String vcGrah) {
        this.vcGrah = vcGrah;
    }

    public void setVcNc(String vcNc) {
        this.vcNc = vcNc;
    }

    public void setVcRmgxmc(String vcRmgxmc) {
        this.vcRmgxmc = vcRmgxmc;
    }

    public void setVcSjh(String vcSjh) {
        this.vcSjh = vcSjh;
    }

    public void setVcSznlfd(String vcSznlfd) {
        this.vcSznlfd = vcSznlfd;
    }

    public void setVcTxwjlj(String vcTxwjlj) {
        this.vcTxwjlj = vcTxwjlj;
    }

    public void setVcXm(String vcXm) {
        this.vcXm = vcXm;
    }
}
