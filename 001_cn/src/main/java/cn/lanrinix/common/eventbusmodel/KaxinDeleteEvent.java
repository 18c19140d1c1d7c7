/*
 * Event naming, by its ocByjslbm code, the kaxin that was deleted.
 */
package cn.lanrinix.common.eventbusmodel;

/**
 * 删除卡信
 */
public class KaxinDeleteEvent {
    private String ocByjslbm;

    public KaxinDeleteEvent(String ocByjslbm) {
        this.ocByjslbm = ocByjslbm;
    }

    public String getOcByjslbm() {
        return ocByjslbm;
    }
}
