/*
 * Carries eight String values as a plain mutable holder, each read and written only through its
 * own getter and setter, with no validation or derived state.
 */
package cn.lanrinix.kx.mychannel.bean;

public class YhpdSzxxRes {

    /**
     * All fields start null; ocFkbz and ocFkbzsj are stored separately, so setting one leaves the
     * other unchanged.
     */
    private String ocFkbz;
    private String ocFkbzsj;
    private String ocFyffbz;
    private String ocQzbz;
    private String ocYqmpz;
    private String ocZjbz;
    private String vcCync;
    private String vcYqmxx;

    public String getOcFkbz() {
        return ocFkbz;
    }

    public String getOcFkbzsj() {
        return ocFkbzsj;
    }

    public String getOcFyffbz() {
        return ocFyffbz;
    }

    public String getOcQzbz() {
        return ocQzbz;
    }

    public String getOcYqmpz() {
        return ocYqmpz;
    }

    public String getOcZjbz() {
        return ocZjbz;
    }

    public String getVcCync() {
        return vcCync;
    }

    public String getVcYqmxx() {
        return vcYqmxx;
    }

    /**
     * Setters replace their field with whatever is passed, null included, and never touch any
     * other field.
     */
    public void setOcFkbz(String ocFkbz) {
        this.ocFkbz = ocFkbz;
    }

    public void setOcFkbzsj(String ocFkbzsj) {
        this.ocFkbzsj = ocFkbzsj;
    }

    public void setOcFyffbz(String ocFyffbz) {
        this.ocFyffbz = ocFyffbz;
    }

    public void setOcQzbz(String ocQzbz) {
        this.ocQzbz = ocQzbz;
    }

    public void setOcYqmpz(String ocYqmpz) {
        this.ocYqmpz = ocYqmpz;
    }

    public void setOcZjbz(String ocZjbz) {
        this.ocZjbz = ocZjbz;
    }

    public void setVcCync(String vcCync) {
        this.vcCync = vcCync;
    }

    public void setVcYqmxx(String vcYqmxx) {
        this.vcYqmxx = vcYqmxx;
    }
}
