/*
 * The result of subscribing to a channel. Depending on type, either order or yhpdxx carries the
 * outcome.
 */
package cn.lanrinix.kx.mychannel.bean;

import cn.lanrinix.kx.zlty.model.Order;

/**
 * 订阅频道的结果：type 为 "01" 时要先付款（order），否则 yhpdxx 是订阅到的频道
 */
public class PdxxDyInfo {
    /**
     * A string, so it is compared with "01" as text.
     */
    private String type;
    private Order order;
    private YhpdxxRes yhpdxx;

    public String getType() {
        return type;
    }

    public Order getOrder() {
        return order;
    }

    public YhpdxxRes getYhpdxx() {
        return yhpdxx;
    }
}
