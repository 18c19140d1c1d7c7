/*
 * Holds a user's code, phone number, avatar path and name as four independent string fields with
 * plain accessors.
 */
package cn.lanrinix.kx.message.bean;

/**
 * <p>用户信息的实体类</p>
 */

public class MessageUserBean {

    private String ocYhbm ;//	用户编码
    private String vcSjh ;//	电话号码
    private String vcTxwjlj ;//	头像文件路径
    private String vcYhxm ;//	用户姓名

    public String getOcYhbm() {
        return ocYhbm;
    }

    public String getVcSjh() {
        return vcSjh;
    }

    public String getVcTxwjlj() {
        return vcTxwjlj;
    }

    public String getVcYhxm() {
        return vcYhxm;
    }

    /**
     * Setters store any value, including null or an empty string. The phone number field gets no
     * format check.
     */
    public void setOcYhbm(String ocYhbm) {
        this.ocYhbm = ocYhbm;
    }

    public void setVcSjh(String vcSjh) {
        this.vcSjh = vcSjh;
    }

    public void setVcTxwjlj(String vcTxwjlj) {
        this.vcTxwjlj = vcTxwjlj;
    }

    public void setVcYhxm(String vcYhxm) {
        this.vcYhxm = vcYhxm;
    }
}
