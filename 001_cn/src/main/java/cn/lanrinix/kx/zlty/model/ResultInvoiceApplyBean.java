/*
 * Carries a result made of a type code, an Order and an ocDzbm string. TYPE_SUCCESS "1" and
 * TYPE_PAY "5" are string codes the class declares but never compares against type itself.
 */
package cn.lanrinix.kx.zlty.model;

public class ResultInvoiceApplyBean {
    public static final String TYPE_SUCCESS = "1";
    public static final String TYPE_PAY = "5";

    private String type;
    private Order order;

    private String ocDzbm;

    public String getOcDzbm() {
        return ocDzbm;
    }

    public Order getOrder() {
        return order;
    }

    public String getType() {
        return type;
    }

    public void setOcDzbm(String ocDzbm) {
        this.ocDzbm = ocDzbm;
    }

    public void setOrder(Order order) {
        this.order = order;
    }

    public void setType(String type) {
        this.type = type;
    }

}
