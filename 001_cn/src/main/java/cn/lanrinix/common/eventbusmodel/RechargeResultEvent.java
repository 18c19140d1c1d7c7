/*
 * Event payload carrying a recharge amount and whether that recharge finished; both values are set
 * once in the constructor and only read through the getters.
 */
package cn.lanrinix.common.eventbusmodel;

/**
 * 充值结果事件(充值金额，充值是否完成)
 */
public class RechargeResultEvent {
    private float rechargeAmount;
    private boolean isRechargeComplete;

    public RechargeResultEvent(float rechargeAmount, boolean isRechargeComplete) {
        this.rechargeAmount = rechargeAmount;
        this.isRechargeComplete = isRechargeComplete;
    }

    public float getRechargeAmount() {
        return rechargeAmount;
    }

    public boolean isRechargeComplete() {
        return isRechargeComplete;
    }
}
