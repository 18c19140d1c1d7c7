/*
 * Five String fields with getters and setters and no logic of their own. Picking nPxkj or nCxkj
 * means comparing a price against nCpje, which first needs both values parsed to numbers.
 */
package cn.lanrinix.kx.zlty.model;

//活动产品价格区间对象
public class EventCustomChanPinPriceRangeBean {
    private String ocSjcpxbm;
    private String ocXslx;
    /**
     * Compare as numbers, not text: "9" sorts after "10" as a string.
     */
    private String nCpje;   //小于产品金额
    private String nCxkj;   //大于产品金额时的产品扣减
    private String nPxkj;   //小于产品金额时的产品扣减

    public String getOcSjcpxbm() {
        return ocSjcpxbm;
    }

    public String getOcXslx() {
        return ocXslx;
    }

    public String getnCpje() {
        return nCpje;
    }

    public String getnCxkj() {
        return nCxkj;
    }

    public String getnPxkj() {
        return nPxkj;
    }

    public void setOcSjcpxbm(String ocSjcpxbm) {
        this.ocSjcpxbm = ocSjcpxbm;
    }

    public void setOcXslx(String ocXslx) {
        this.ocXslx = ocXslx;
    }

    public void setnCpje(String nCpje) {
        this.nCpje = nCpje;
    }

    public void setnCxkj(String nCxkj) {
        this.nCxkj = nCxkj;
    }

    public void setnPxkj(String nPxkj) {
        this.nPxkj = nPxkj;
    }
}
