/*
 * Pairs an int result code with a ByjSkxxRes; the four constants are the result codes 1 to 4,
 * written in hex.
 */
package cn.lanrinix.kx.mychannel.bean;

import cn.lanrinix.kx.qmk.model.ByjSkxxRes;

public class HongbaoSendResultBean {
    public static final int RESULT_SUCCESS = 0x001;
    public static final int RESULT_PAY_PASSWORD_ERROR = 0x002;
    public static final int RESULT_MONEY_OUT_RANGE = 0x003;
    public static final int RESULT_ACCOUNT_NOT_ENOUGH = 0x004;
    /**
     * Defaults to 0, which matches none of the constants, so an unset result is never mistaken for
     * RESULT_SUCCESS.
     */
    private int result;
    private ByjSkxxRes skxx;

    public int getResult() {
        return result;
    }

    public ByjSkxxRes getSkxx() {
        return skxx;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setSkxx(ByjSkxxRes skxx) {
        this.skxx = skxx;
    }

}
