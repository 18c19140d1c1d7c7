/*
 * Mutable holder for seven Strings and two String lists, read and written through plain accessors
 * with no checks. Both lists start null, unlike the pre-filled lists in
 * PostSaleJiShouGoodShangJiaBean, so code reading getXqtpList or getZstpList must handle null
 * before iterating.
 */
package cn.lanrinix.kx.sale.bean;

import java.util.List;

public class SaleBaseGoodDetailBean {
    private String ocCpbm;
    private String vcCpmc;
    private String vcFdsxpz;
    private List<String> xqtpList;
    private List<String> zstpList;
    private String nCpje;
    private String nCpjeMax;
    /**
     * nSl is a String here, while HbpzResBean and FltjListBean hold an int nSl. Values moved
     * between them need parsing and a null check.
     */
    private String nSl;
    private String nYhmbje;

    public String getOcCpbm() {
        return ocCpbm;
    }

    public String getVcCpmc() {
        return vcCpmc;
    }

    public String getVcFdsxpz() {
        return vcFdsxpz;
    }

    public List<String> getXqtpList() {
        return xqtpList;
    }

    public List<String> getZstpList() {
        return zstpList;
    }

    public String getnCpje() {
        return nCpje;
    }

    public String getnCpjeMax() {
        return nCpjeMax;
    }

    public String getnSl() {
        return nSl;
    }

    public String getnYhmbje() {
        return nYhmbje;
    }

    public void setOcCpbm(String ocCpbm) {
        this.ocCpbm = ocCpbm;
    }

    public void setVcCpmc(String vcCpmc) {
        this.vcCpmc = vcCpmc;
    }

    public void setVcFdsxpz(String vcFdsxpz) {
        this.vcFdsxpz = vcFdsxpz;
    }

    public void setXqtpList(List<String> xqtpList) {
        this.xqtpList = xqtpList;
    }

    public void setZstpList(List<String> zstpList) {
        this.zstpList = zstpList;
    }

    public void setnCpje(String nCpje) {
        this.nCpje = nCpje;
    }

    public void setnCpjeMax(String nCpjeMax) {
        this.nCpjeMax = nCpjeMax;
    }

    public void setnSl(String nSl) {
        this.nSl = nSl;
    }

    public void setnYhmbje(String nYhmbje) {
        this.nYhmbje = nYhmbje;
    }
}
