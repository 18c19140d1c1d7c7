/*
 * Holds nine String values in a mutable record read and written through matching getters and
 * setters, with no checks or links between them.
 */
package cn.lanrinix.kx.mychannel.bean;

public class YhpdSzxxXgRes {

    /**
     * Four names here (ocFkbz, ocFkbzsj, ocFyffbz, vcCync) also occur in YhpdSzxxRes, yet no code
     * links the two classes, so whoever needs the values in both must copy them field by field.
     */
    private String ocFkbz;
    private String ocFkbzsj;
    private String ocFkdmbz;
    private String ocFyffbz;
    private String ocPdcjbm;
    private String ocQjrskbz;
    private String ocYhpdbm;
    /**
     * Unlike the field of the same name in YhpdxxCurrRes, type has no initializer here and stays
     * null until setType is called.
     */
    private String type;
    private String vcCync;

    public String getOcFkbz() {
        return ocFkbz;
    }

    public String getOcFkbzsj() {
        return ocFkbzsj;
    }

    public String getOcFkdmbz() {
        return ocFkdmbz;
    }

    public String getOcFyffbz() {
        return ocFyffbz;
    }

    public String getOcPdcjbm() {
        return ocPdcjbm;
    }

    public String getOcQjrskbz() {
        return ocQjrskbz;
    }

    public String getOcYhpdbm() {
        return ocYhpdbm;
    }

    public String getType() {
        return type;
    }

    public String getVcCync() {
        return vcCync;
    }

    public void setOcFkbz(String ocFkbz) {
        this.ocFkbz = ocFkbz;
    }

    public void setOcFkbzsj(String ocFkbzsj) {
        this.ocFkbzsj = ocFkbzsj;
    }

    public void setOcFkdmbz(String ocFkdmbz) {
        this.ocFkdmbz = ocFkdmbz;
    }

    public void setOcFyffbz(String ocFyffbz) {
        this.ocFyffbz = ocFyffbz;
    }

    public void setOcPdcjbm(String ocPdcjbm) {
        this.ocPdcjbm = ocPdcjbm;
    }

    public void setOcQjrskbz(String ocQjrskbz) {
        this.ocQjrskbz = ocQjrskbz;
    }

    public void setOcYhpdbm(String ocYhpdbm) {
        this.ocYhpdbm = ocYhpdbm;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVcCync(String vcCync) {
        this.vcCync = vcCync;
    }
}
