/*
 * Carries a user's available and frozen amounts as Strings in a Serializable bean.
 */
package cn.lanrinix.kx.zlty.model;

import java.io.Serializable;

/**
 * 用户个人账户可用金额
 */
public class GrzhKyjeRes implements Serializable {

    /**
     * Fixed version id; a serialized instance only deserializes when both sides carry this same
     * value.
     */
    private static final long serialVersionUID = 1L;

    private String nKyje;//用户可用金额
    private String nDjje;//冻结金额

    public String getnDjje() {
        return nDjje;
    }

    public String getnKyje() {
        return nKyje;
    }

    public void setnDjje(String nDjje) {
        this.nDjje = nDjje;
    }

    public void setnKyje(String nKyje) {
        this.nKyje = nKyje;
    }
}
