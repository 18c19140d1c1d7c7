/*
 * Mutable data holder with a single uuid field, read and written through its getter and setter.
 */
package cn.lanrinix.kx.qrcode.bean;

/**
 * <p>扫码登录网页版：服务器给出的登录会话编号</p>
 */
public class ScanLoginWebKaxinBean {

    private String uuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
