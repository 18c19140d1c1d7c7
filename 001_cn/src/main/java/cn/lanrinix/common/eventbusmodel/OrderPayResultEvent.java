package cn.lanrinix.common.eventbusmodel;

/**
 * Posted by the order info screen when it closes, carrying its pay result code (2 = the payment
 * was cancelled), so the screen that opened it can react.
 */
public class OrderPayResultEvent {
    private final int code;

    public OrderPayResultEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
