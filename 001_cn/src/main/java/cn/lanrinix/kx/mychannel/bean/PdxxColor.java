/*
 * Read-only colors for each kind of card in a channel: title page, own cards, lead's cards,
 * others' cards, event cards and other received cards.
 */
package cn.lanrinix.kx.mychannel.bean;

/**
 * 频道配色：不同卡信的颜色值（十六进制，不带 #）
 */
public class PdxxColor {
    /**
     * The hex value has no '#', so it must be prefixed with '#' before Color.parseColor, which
     * rejects it otherwise.
     */
    private String vcFy; // 扉页
    private String vcZjfj; // 自己发的卡信
    private String vcZjkx; // 主角的卡信
    private String vcQtfj; // 其他人发的卡信
    private String vcHdkx; // 活动卡信
    private String vcQtsj; // 其他收件

    public String getVcFy() {
        return vcFy;
    }

    public String getVcZjfj() {
        return vcZjfj;
    }

    public String getVcZjkx() {
        return vcZjkx;
    }

    public String getVcQtfj() {
        return vcQtfj;
    }

    public String getVcHdkx() {
        return vcHdkx;
    }

    public String getVcQtsj() {
        return vcQtsj;
    }
}
