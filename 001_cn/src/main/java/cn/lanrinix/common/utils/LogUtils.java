package cn.lanrinix.common.utils;

/**
 * The log helper under the other name its callers use; Logger does the work.
 */
public class LogUtils extends Logger {
}
