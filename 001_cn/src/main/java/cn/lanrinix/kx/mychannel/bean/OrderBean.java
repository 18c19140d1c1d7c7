/*
 * Holds a message, an Order and a type string, plus four result-code constants.
 */
package cn.lanrinix.kx.mychannel.bean;

import cn.lanrinix.kx.zlty.model.Order;

public class OrderBean {
    public static final String RESULT_SUCCESS = "01";
    public static final String RESULT_HAS_PAY = "02";
    public static final String RESULT_MONEY_TOO_SMALL = "03";
    /**
     * The constants are compared as text, so this one matches only the exact string "8".
     */
    public static final String RESULT_TYPE_NUMBER_NOT_ENOUGH = "8";
    private String msg;
    private Order order;
    /**
     * type is a plain String, and nothing here checks it against the constants above.
     */
    private String type;

    public String getMsg() {
        return msg;
    }

    public Order getOrder() {
        return order;
    }

    public String getType() {
        return type;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setOrder(Order order) {
        this.order = order;
    }

    public void setType(String type) {
        this.type = type;
    }
}
