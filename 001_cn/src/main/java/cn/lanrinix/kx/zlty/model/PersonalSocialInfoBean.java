/*
 * Holds a set of string fields for one record, each exposed through an unchecked getter and
 * setter, with null as the value of any field not yet set. The fields are independent: no setter
 * updates another field, and nothing checks their contents.
 */
package cn.lanrinix.kx.zlty.model;

public class PersonalSocialInfoBean {

    private String ocShnl;
    private String ocXgtd;
    private String ocKfsjzlbs;
    /**
     * vcXz and vcXx share suffixes with ocXz and ocXx below, but they are separate fields; setting
     * ocXx, for example, leaves vcXx unchanged, so callers must set both when they need both.
     */
    private String vcXz;
    private String vcXx;
    private String ocQttz;
    private String ocYhbm;
    private String ocXx;
    private String ocXz;
    private String ocXqah;
    private String ocZytc;

    public String getOcKfsjzlbs() {
        return ocKfsjzlbs;
    }

    public String getOcQttz() {
        return ocQttz;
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

    public String getOcYhbm() {
        return ocYhbm;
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

    public void setOcKfsjzlbs(String ocKfsjzlbs) {
        this.ocKfsjzlbs = ocKfsjzlbs;
    }

    public void setOcQttz(String ocQttz) {
        this.ocQttz = ocQttz;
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

    public void setOcYhbm(String ocYhbm) {
        this.ocYhbm = ocYhbm;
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
}
