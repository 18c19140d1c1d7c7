/*
 * Wraps one KaxinOfflineBean as an event; it is set once, with no setter.
 */
package cn.lanrinix.kx.offline.bean;

public class OfflineKaxinDeleteEvent {

    private KaxinOfflineBean bean;

    public OfflineKaxinDeleteEvent(KaxinOfflineBean bean) {
        this.bean = bean;
    }

    public KaxinOfflineBean getBean() {
        return bean;
    }
}
