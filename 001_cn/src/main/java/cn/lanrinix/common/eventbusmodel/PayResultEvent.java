/*
 * Event carrying whether a payment succeeded, as a single flag.
 */
package cn.lanrinix.common.eventbusmodel;

/**
 * 微信支付结果
 */
public class PayResultEvent {
    private boolean success;

    public PayResultEvent(boolean success) {
        this.success = success;
    }
}
