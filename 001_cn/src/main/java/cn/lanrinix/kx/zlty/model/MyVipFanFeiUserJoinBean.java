/*
 * Getter-only record of a user taking part in a card refund. The purchase, lock-release and
 * completion flags are strings, alongside the avatar path, nickname and claim time; no setter or
 * constructor in this class sets them.
 */
package cn.lanrinix.kx.zlty.model;

/**
 * 参与会员卡返费的用户：是否购买、是否解除锁定、是否完成
 */
public class MyVipFanFeiUserJoinBean {

    private String ocGmbs;//购买标识

    private String ocJcsxbs;//解除锁定标识

    private String ocZt;//完成状态

    private String vcTxwjlj;//头像文件路径

    private String vcNc;//昵称

    private String dtRlsj;//认领时间

    public String getOcGmbs() {
        return ocGmbs;
    }

    public String getOcJcsxbs() {
        return ocJcsxbs;
    }

    public String getOcZt() {
        return ocZt;
    }

    public String getVcTxwjlj() {
        return vcTxwjlj;
    }

    public String getVcNc() {
        return vcNc;
    }

    public String getDtRlsj() {
        return dtRlsj;
    }
}
