/*
 * Carries three identifier strings, ocYhbm, ocGwdm and ocJhxxbm, together as one event object.
 */
package cn.lanrinix.kx.message.bean;

/**
 * <p>用户撤销添加好友实体类</p>
 */

public class MessageWithDrawEvent {
    /**
     * All three fields start null and change only through the setters, since no constructor takes
     * values.
     */
    private String ocYhbm;
    private String ocGwdm;
    private String ocJhxxbm ;

    public String getOcGwdm() {
        return ocGwdm;
    }

    public String getOcJhxxbm() {
        return ocJhxxbm;
    }

    public String getOcYhbm() {
        return ocYhbm;
    }

    public void setOcGwdm(String ocGwdm) {
        this.ocGwdm = ocGwdm;
    }

    public void setOcJhxxbm(String ocJhxxbm) {
        this.ocJhxxbm = ocJhxxbm;
    }

    public void setOcYhbm(String ocYhbm) {
        this.ocYhbm = ocYhbm;
    }
}
