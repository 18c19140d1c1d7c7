/*
 * Carries seven string values with plain getters and setters. It does no checking or conversion,
 * and every field stays null until set. One of them is an ocRmqxxbm, the same kind of key
 * ZyxzMultiActivity uses to look a member up in its repository.
 */
package cn.lanrinix.kx.zljx.model;

public class AddZhuYeResultBean {

    private String msg;
    private String ocRmqxxbm;
    private String ocRmyhbm;
    private String ocZcyhbz;
    private String type;
    private String vcTxwjlj;
    private String vcZpxxs;

    public String getMsg() {
        return msg;
    }

    public String getOcRmqxxbm() {
        return ocRmqxxbm;
    }

    public String getOcRmyhbm() {
        return ocRmyhbm;
    }

    public String getOcZcyhbz() {
        return ocZcyhbz;
    }

    public String getType() {
        return type;
    }

    public String getVcTxwjlj() {
        return vcTxwjlj;
    }

    public String getVcZpxxs() {
        return vcZpxxs;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setOcRmqxxbm(String ocRmqxxbm) {
        this.ocRmqxxbm = ocRmqxxbm;
    }

    public void setOcRmyhbm(String ocRmyhbm) {
        this.ocRmyhbm = ocRmyhbm;
    }

    public void setOcZcyhbz(String ocZcyhbz) {
        this.ocZcyhbz = ocZcyhbz;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVcTxwjlj(String vcTxwjlj) {
        this.vcTxwjlj = vcTxwjlj;
    }

    public void setVcZpxxs(String vcZpxxs) {
        this.vcZpxxs = vcZpxxs;
    }
}
