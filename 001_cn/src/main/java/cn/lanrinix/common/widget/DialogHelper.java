package cn.lanrinix.common.widget;

/**
 * What a confirm dialog's listener does on cancel by default: nothing, as the dialog has already
 * closed itself.
 */
public class DialogHelper {

    public static void cancel(ConfirmDialog.ConfirmDialogListener listener) {
    }

    public static void onCancel(ConfirmDialog.ConfirmDialogListener listener) {
    }

    public static void cancelDialog(ConfirmDialog.ConfirmDialogListener listener) {
    }

    public static void defaultCancel(ConfirmDialog.ConfirmDialogListener listener) {
    }

    public static void dismissConfirm(ConfirmDialog.ConfirmDialogListener listener) {
    }
}
