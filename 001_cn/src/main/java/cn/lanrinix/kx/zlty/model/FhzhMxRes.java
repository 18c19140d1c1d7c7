/*
 * Holds one usage entry of a goods account: category code, usage time, usage method code with its
 * description, the deducted amount and the item quantity. The amount and quantity are Strings, so
 * the bean does no numeric parsing and callers must convert them themselves.
 */
package cn.lanrinix.kx.zlty.model;

import java.util.Date;

/**
 * 放货账户明细信息
 */
public class FhzhMxRes {

    private String ocGlddbm;//归属大类编码
    private Date dtSysj;//使用时间
    private String ocSyfs;//使用方式
    private String vcSyfsms;//使用方式描述
    /**
     * Kept as text, so a value such as "12.50" comes back exactly as set; no arithmetic is done
     * here.
     */
    private String nDkje;//抵扣金额
    private String nSl;//商品数量

    public Date getDtSysj() {
        return dtSysj;
    }

    public String getOcGlddbm() {
        return ocGlddbm;
    }

    public String getOcSyfs() {
        return ocSyfs;
    }

    public String getVcSyfsms() {
        return vcSyfsms;
    }

    public String getnDkje() {
        return nDkje;
    }

    public String getnSl() {
        return nSl;
    }

    public void setDtSysj(Date dtSysj) {
        this.dtSysj = dtSysj;
    }

    public void setOcGlddbm(String ocGlddbm) {
        this.ocGlddbm = ocGlddbm;
    }

    public void setOcSyfs(String ocSyfs) {
        this.ocSyfs = ocSyfs;
    }

    public void setVcSyfsms(String vcSyfsms) {
        this.vcSyfsms = vcSyfsms;
    }

    public void setnDkje(String nDkje) {
        this.nDkje = nDkje;
    }

    public void setnSl(String nSl) {
        this.nSl = nSl;
    }
}
