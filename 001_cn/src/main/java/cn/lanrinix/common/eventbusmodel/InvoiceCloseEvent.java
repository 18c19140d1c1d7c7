/*
 * Event posted to close screens once invoice details are submitted.
 */
package cn.lanrinix.common.eventbusmodel;

/**
 * 发票资质提交完成，关闭相关页面
 */
public class InvoiceCloseEvent {
    private String msg;

    public InvoiceCloseEvent(String msg) {
        this.msg = msg;
    }
}
