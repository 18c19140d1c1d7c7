/*
 * Holds thirteen string values with one getter and one setter each. No field is checked, converted
 * or derived from another; every field starts null and changes only through its own setter.
 */
package cn.lanrinix.kx.zljx.model;

public class PeopleOtherInfoBean {

    /**
     * All fields below follow the same pattern: stored as given by the setter and returned
     * unchanged by the getter.
     */
    private String ocKfsjzlbs;
    private String ocQttz;
    private String ocRmbq;
    private String ocRmqxxbm;
    private String ocShnl;
    private String ocXgtd;
    private String ocXqah;
    /**
     * ocXx and vcXx are separate fields, and neither setter changes the other.
     */
    private String ocXx;
    /**
     * Likewise, ocXz and vcXz are set independently; keeping them in step is left to the code that
     * fills this object.
     */
    private String ocXz;
    private String ocZytc;
    private String vcXx;
    private String vcXz;
    /**
     * vcZpxxs is a plain string here as well.
     */
    private String vcZpxxs;

    public String getOcKfsjzlbs() {
        return ocKfsjzlbs;
    }

    public String getOcQttz() {
        return ocQttz;
    }

    public String getOcRmbq() {
        return ocRmbq;
    }

    public String getOcRmqxxbm() {
        return ocRmqxxbm;
    }

    public String getOcShnl() {
        return ocShnl;
    }

    public String getOcXgtd() {
        return ocXgtd;
    }

    public String getOcXqah() {
        return ocXqah;
    }

    public String getOcXx() {
        return ocXx;
    }

    public String getOcXz() {
        return ocXz;
    }

    public String getOcZytc() {
        return ocZytc;
    }

    public String getVcXx() {
        return vcXx;
    }

    public String getVcXz() {
        return vcXz;
    }

    public String getVcZpxxs() {
        return vcZpxxs;
    }

    public void setOcKfsjzlbs(String ocKfsjzlbs) {
        this.ocKfsjzlbs = ocKfsjzlbs;
    }

    public void setOcQttz(String ocQttz) {
        this.ocQttz = ocQttz;
    }

    public void setOcRmbq(String ocRmbq) {
        this.ocRmbq = ocRmbq;
    }

    public void setOcRmqxxbm(String ocRmqxxbm) {
        this.ocRmqxxbm = ocRmqxxbm;
    }

    public void setOcShnl(String ocShnl) {
        this.ocShnl = ocShnl;
    }

    public void setOcXgtd(String ocXgtd) {
        this.ocXgtd = ocXgtd;
    }

    public void setOcXqah(String ocXqah) {
        this.ocXqah = ocXqah;
    }

    public void setOcXx(String ocXx) {
        this.ocXx = ocXx;
    }

    public void setOcXz(String ocXz) {
        this.ocXz = ocXz;
    }

    public void setOcZytc(String ocZytc) {
        this.ocZytc = ocZytc;
    }

    public void setVcXx(String vcXx) {
        this.vcXx = vcXx;
    }

    public void setVcXz(String vcXz) {
        this.vcXz = vcXz;
    }

    public void setVcZpxxs(String vcZpxxs) {
        this.vcZpxxs = vcZpxxs;
    }
}
