/*
 * An immutable pair of display strings for one payment-list row. Both strings are set once in the
 * constructor and can only be read afterwards.
 */
package cn.lanrinix.kx.zlty.model;

/**
 * 付款清单明细：一行的两个值（如金额和订单号、金额和账户名称）
 */
public class Fkqdmx {

    private String value1;

    private String value2;

    public Fkqdmx(String value1, String value2) {
        this.value1 = value1;
        this.value2 = value2;
    }

    public String getValue1() {
        return value1;
    }

    public String getValue2() {
        return value2;
    }
}
