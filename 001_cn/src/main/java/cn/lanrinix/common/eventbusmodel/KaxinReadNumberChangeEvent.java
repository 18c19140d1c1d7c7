/*
 * Event naming the kaxin whose reader count changed by its ocYhpdbm and ocByjslbm codes, so
 * subscribers can refresh that count.
 */
package cn.lanrinix.common.eventbusmodel;

/**
 * 卡信已读人数变化
 */
public class KaxinReadNumberChangeEvent {
    private String ocYhpdbm;
    private String ocByjslbm;

    public KaxinReadNumberChangeEvent(String ocYhpdbm, String ocByjslbm) {
        this.ocYhpdbm = ocYhpdbm;
        this.ocByjslbm = ocByjslbm;
    }

    public String getOcYhpdbm() {
        return ocYhpdbm;
    }

    public String getOcByjslbm() {
        return ocByjslbm;
    }
}
