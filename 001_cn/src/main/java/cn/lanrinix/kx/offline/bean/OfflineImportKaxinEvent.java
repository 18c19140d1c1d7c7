/*
 * Wraps one KaxinOfflineBean as an event; the constructor sets it and it has no setter.
 */
package cn.lanrinix.kx.offline.bean;

public class OfflineImportKaxinEvent {

    private KaxinOfflineBean offlineBean;

    public OfflineImportKaxinEvent(KaxinOfflineBean offlineBean) {
        this.offlineBean = offlineBean;
    }

    public KaxinOfflineBean getOfflineBean() {
        return offlineBean;
    }
}
