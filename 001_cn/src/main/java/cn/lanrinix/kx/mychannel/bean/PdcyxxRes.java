/*
 * Holds one channel member: user code, name and nickname, avatar, sex, phone, member type, owner
 * and virtual-user flags, type, nickname pinyin, hobby, age band, inviter names, a lead marker and
 * a feedback flag. Seven fields have setters (user code, name, nickname, avatar, sex, ocLx and
 * zj), so only those can be changed after the object is built. The others are read-only.
 */
package cn.lanrinix.kx.mychannel.bean;

/**
 * 频道成员信息
 */
public class PdcyxxRes {
    private String ocYhbm; // 用户编码
    private String vcXm; // 姓名
    private String vcCync; // 成员昵称
    private String vcTxwjlj; // 头像
    private String ocSex; // 性别
    private String vcSjh; // 手机号
    private String ocYhlx; // 成员类型
    /**
     * The flags here are strings, so checks compare text values. A missing flag is null, not "0".
     */
    private String ocQzbz; // 群主标志
    private String ocXnyhbz; // 虚拟用户标志
    /**
     * Meaningful only for a member whose virtual-user flag marks it as virtual.
     */
    private String ocSsyhbm; // 虚拟用户所属的用户编码
    private String ocLx; // 类型
    private String vcSpell; // 昵称拼音
    private String vcGrah; // 个人爱好
    private String ocSznlfd; // 所在年龄段编码
    private String vcSznlfd; // 所在年龄段
    private String vcYqyhmc; // 邀请人姓名
    private String vcYqyhnc; // 邀请人昵称
    /**
     * A primitive boolean, so it defaults to false and is never null, unlike the string flags.
     * setZj lets a caller mark the lead role locally.
     */
    private boolean zj; // 是否频道主角
    private String ocFkbz; // 反馈标志

    public String getOcYhbm() {
        return ocYhbm;
    }

    public void setOcYhbm(String ocYhbm) {
        this.ocYhbm = ocYhbm;
    }

    public String getVcXm() {
        return vcXm;
    }

    public void setVcXm(String vcXm) {
        this.vcXm = vcXm;
    }

    public String getVcCync() {
        return vcCync;
    }

    public void setVcCync(String vcCync) {
        this.vcCync = vcCync;
    }

    public String getVcTxwjlj() {
        return vcTxwjlj;
    }

    public void setVcTxwjlj(String vcTxwjlj) {
        this.vcTxwjlj = vcTxwjlj;
    }

    public String getOcSex() {
        return ocSex;
    }

    public void setOcSex(String ocSex) {
        this.ocSex = ocSex;
    }

    public String getVcSjh() {
        return vcSjh;
    }

    public String getOcYhlx() {
        return ocYhlx;
    }

    public String getOcQzbz() {
        return ocQzbz;
    }

    public String getOcXnyhbz() {
        return ocXnyhbz;
    }

    public String getOcSsyhbm() {
        return ocSsyhbm;
    }

    public String getOcLx() {
        return ocLx;
    }

    public void setOcLx(String ocLx) {
        this.ocLx = ocLx;
    }

    public String getVcSpell() {
        return vcSpell;
    }

    public String getVcGrah() {
        return vcGrah;
    }

    public String getOcSznlfd() {
        return ocSznlfd;
    }

    public String getVcSznlfd() {
        return vcSznlfd;
    }

    public String getVcYqyhmc() {
        return vcYqyhmc;
    }

    public String getVcYqyhnc() {
        return vcYqyhnc;
    }

    public boolean isZj() {
        return zj;
    }

    public void setZj(boolean zj) {
        this.zj = zj;
    }

    public String getOcFkbz() {
        return ocFkbz;
    }
}
