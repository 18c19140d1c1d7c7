/*
 * Two independent time gates, A and B, each keeping its own last-allowed time.
 */
package cn.lanrinix.common.utils;

/**
 * 防抖工具类
 */
public class ThrottleUtils {
    private static long lastTimeA=0;
    private static long lastTimeB=0;

    public static boolean isIntervalElapsedA(int expireMillis) {
        boolean execute = false;
        // Returns true only when more than expireMillis has passed since the last true, and only
        // then moves the timestamp. With 500: true at 1000, false at 1400 and 1500, true at 1501.
        if (lastTimeA + expireMillis < System.currentTimeMillis()) {
            execute = true;
            lastTimeA = System.currentTimeMillis();
        }
        return execute;
    }

    public static boolean isIntervalElapsedB(int expireMillis) {
        boolean execute = false;
        if (lastTimeB + expireMillis < System.currentTimeMillis()) {
            execute = true;
            lastTimeB = System.currentTimeMillis();
        }
        return execute;
    }

}
