/*
 * Mutable holder for three strings, each read and written through a plain getter and setter; none
 * is checked, so any may be null.
 */
package cn.lanrinix.kx.book.bean;

public class BookPageBean{

    private String vcJcyllj;
    private String vcYywjlj;
    private String ocByjslbm;

    public String getVcJcyllj() {
        return vcJcyllj;
    }

    public String getVcYywjlj() {
        return vcYywjlj;
    }

    public String getOcByjslbm() {
        return ocByjslbm;
    }

    public void setVcJcyllj(String vcJcyllj) {
        this.vcJcyllj = vcJcyllj;
    }

    public void setVcYywjlj(String vcYywjlj) {
        this.vcYywjlj = vcYywjlj;
    }

    public void setOcByjslbm(String ocByjslbm) {
        this.ocByjslbm = ocByjslbm;
    }

}
