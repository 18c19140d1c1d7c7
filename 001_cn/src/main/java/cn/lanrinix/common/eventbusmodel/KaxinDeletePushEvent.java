/*
 * Read-only event for a pushed kaxin deletion: the kaxin, its channel and the deleting user, each
 * as a code string.
 */
package cn.lanrinix.common.eventbusmodel;

/**
 * 卡信被删除的推送（1033）
 */
public class KaxinDeletePushEvent {
    private String ocByjslbm;//卡信编码
    private String ocSsbkbm;//所属频道编码
    private String ocFxryhbm;//删除人的用户编码

    public String getOcByjslbm() {
        return ocByjslbm;
    }

    public String getOcSsbkbm() {
        return ocSsbkbm;
    }

    public String getOcFxryhbm() {
        return ocFxryhbm;
    }
}
