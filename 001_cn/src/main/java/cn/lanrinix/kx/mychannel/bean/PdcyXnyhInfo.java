/*
 * Read-only profile of a virtual channel member: name, nickname, sex, birth date, and the relation
 * code with its name.
 */
package cn.lanrinix.kx.mychannel.bean;

/**
 * 频道虚拟成员信息
 */
public class PdcyXnyhInfo {
    private String vcXm; // 姓名
    private String vcNc; // 昵称
    /**
     * A string code, so it is compared as "1" or "2" rather than as a number.
     */
    private String ocSex; // 性别（1 男，2 女）
    private String vcCsrq; // 出生日期
    private String ocRmgxbm; // 人脉关系编码
    private String vcRmgxmc; // 人脉关系名称

    public String getVcXm() {
        return vcXm;
    }

    public String getVcNc() {
        return vcNc;
    }

    public String getOcSex() {
        return ocSex;
    }

    public String getVcCsrq() {
        return vcCsrq;
    }

    public String getOcRmgxbm() {
        return ocRmgxbm;
    }

    public String getVcRmgxmc() {
        return vcRmgxmc;
    }
}
