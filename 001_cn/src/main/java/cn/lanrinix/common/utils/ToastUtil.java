package cn.lanrinix.common.utils;

/**
 * The toast helper under the other name its callers use; ToastUtils does the work.
 */
public class ToastUtil extends ToastUtils {
}
