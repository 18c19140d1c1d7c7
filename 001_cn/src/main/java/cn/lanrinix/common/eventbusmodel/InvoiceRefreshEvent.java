/*
 * Event posted so screens reload changed invoice details.
 */
package cn.lanrinix.common.eventbusmodel;

/**
 * 发票资质信息有变化，需刷新
 */
public class InvoiceRefreshEvent {
    private String msg;

    public InvoiceRefreshEvent(String msg) {
        this.msg = msg;
    }
}
