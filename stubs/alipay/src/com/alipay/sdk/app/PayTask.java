package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Alipay SDK's payment task (a payment service; not served): every payment
 * answers unpaid, as when the user leaves the Alipay page without paying. Only a test may make the
 * next payment answer paid.
 */
public class PayTask {

    private static boolean paidForTest;

    public PayTask(Activity activity) {
    }

    /**
     * The payment's result as Alipay gives it: resultStatus "9000" paid, "6001" cancelled.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        boolean paid;
        synchronized (PayTask.class) {
            paid = paidForTest;
            paidForTest = false;
        }
        result.put("resultStatus", paid ? "9000" : "6001");
        result.put("result", "");
        result.put("memo", paid ? "" : "用户中途取消");
        return result;
    }

    /**
     * For tests only: the next payment answers paid.
     */
    public static synchronized void answerPaidForTest() {
        paidForTest = true;
    }
}
