/*
 * A read-only wallet balance and recharge total. Both are strings that must be parsed before any
 * arithmetic.
 */
package cn.lanrinix.kx.mychannel.bean;

/**
 * 频道钱包余额
 */
public class PdqbYeRes {
    private String vcDqye; // 当前余额
    private String vcCzze; // 充值总额

    public String getVcDqye() {
        return vcDqye;
    }

    public String getVcCzze() {
        return vcCzze;
    }
}
