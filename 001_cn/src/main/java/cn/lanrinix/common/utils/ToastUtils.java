/*
 * Shows a message through ToastHelper.
 */
package cn.lanrinix.common.utils;

import toast.ToastHelper;

public class ToastUtils {

    public static void showToast(String msg) {
        ToastHelper.show(msg);
    }
}
