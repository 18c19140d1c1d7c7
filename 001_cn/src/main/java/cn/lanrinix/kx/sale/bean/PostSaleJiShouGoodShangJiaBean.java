/*
 * Mutable holder for three lists and eleven Strings, with direct getters and setters and no
 * checks. Unlike SaleBaseGoodDetailBean, its lists start as empty ArrayLists, so callers can add
 * to a getter's result without a null check as long as no setter has replaced a list with null.
 * Each setter keeps the given reference, and each list getter returns the live list, so edits on
 * either side are shared.
 */
package cn.lanrinix.kx.sale.bean;

import java.util.ArrayList;
import java.util.List;

public class PostSaleJiShouGoodShangJiaBean {
    /**
     * On a fresh instance, cpxxList reports size 0 rather than null because it is initialised
     * here.
     */
    private List<SaleJiShouBaseGoodShangJiaNumberBean> cpxxList = new ArrayList<>();
    private String ocSjcpxbm;
    /**
     * vcCpxqtp and vcCpzstp are single Strings kept beside xqtpList and zstpList. Nothing in the
     * class keeps a String and its list in step.
     */
    private String vcCpxqtp;
    private String vcCpzstp;
    private String vcSjmc;
    private String vcSjmsxx;
    private String vcTbwjlj;
    private String vcYxwjwh;
    private List<String> xqtpList = new ArrayList<>();
    private List<String> zstpList = new ArrayList<>();
    /**
     * nCpje, nCpjeMax, nFfsl and nYhmbje are Strings, so no numeric range is checked here and no
     * ordering between nCpje and nCpjeMax is enforced.
     */
    private String nCpje;
    private String nCpjeMax;
    private String nFfsl;
    private String nYhmbje;

    public List<SaleJiShouBaseGoodShangJiaNumberBean> getCpxxList() {
        return cpxxList;
    }

    public String getOcSjcpxbm() {
        return ocSjcpxbm;
    }

    public String getVcCpxqtp() {
        return vcCpxqtp;
    }

    public String getVcCpzstp() {
        return vcCpzstp;
    }

    public String getVcSjmc() {
        return vcSjmc;
    }

    public String getVcSjmsxx() {
        return vcSjmsxx;
    }

    public String getVcTbwjlj() {
        return vcTbwjlj;
    }

    public String getVcYxwjwh() {
        return vcYxwjwh;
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

    public String getnFfsl() {
        return nFfsl;
    }

    public String getnYhmbje() {
        return nYhmbje;
    }

    public void setCpxxList(List<SaleJiShouBaseGoodShangJiaNumberBean> cpxxList) {
        this.cpxxList = cpxxList;
    }

    public void setOcSjcpxbm(String ocSjcpxbm) {
        this.ocSjcpxbm = ocSjcpxbm;
    }

    public void setVcCpxqtp(String vcCpxqtp) {
        this.vcCpxqtp = vcCpxqtp;
    }

    public void setVcCpzstp(String vcCpzstp) {
        this.vcCpzstp = vcCpzstp;
    }

    public void setVcSjmc(String vcSjmc) {
        this.vcSjmc = vcSjmc;
    }

    public void setVcSjmsxx(String vcSjmsxx) {
        this.vcSjmsxx = vcSjmsxx;
    }

    public void setVcTbwjlj(String vcTbwjlj) {
        this.vcTbwjlj = vcTbwjlj;
    }

    public void setVcYxwjwh(String vcYxwjwh) {
        this.vcYxwjwh = vcYxwjwh;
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

    public void setnFfsl(String nFfsl) {
        this.nFfsl = nFfsl;
    }

    public void setnYhmbje(String nYhmbje) {
        this.nYhmbje = nYhmbje;
    }
}
