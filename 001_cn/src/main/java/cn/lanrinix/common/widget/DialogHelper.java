package cn.lanrinix.common.widget;

/**
 * What a confirm dialog's listener does on cancel: it closes the dialog the listener is set on.
 */
public class DialogHelper {

    public static void cancel(ConfirmDialog.ConfirmDialogListener listener) {
        ConfirmDialog.dismissFor(listener);
    }

    public static void onCancel(ConfirmDialog.ConfirmDialogListener listener) {
        cancel(listener);
    }

    public static void cancelDialog(ConfirmDialog.ConfirmDialogListener listener) {
        cancel(listener);
    }

    public static void defaultCancel(ConfirmDialog.ConfirmDialogListener listener) {
        cancel(listener);
    }

    public static void dismissConfirm(ConfirmDialog.ConfirmDialogListener listener) {
        cancel(listener);
    }
}
