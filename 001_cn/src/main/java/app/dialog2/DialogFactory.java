/*
 * Builds an alert dialog with optional buttons, title and message, shows it at once and returns
 * it. The dialog cannot be closed by tapping outside it or by the back key, so a button is the
 * only way out.
 */
package app.dialog2;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

/**
 * 对话框工厂
 */
public final class DialogFactory {
    /**
     * When false, the labels swap slots: the negative label and listener go on the positive button
     * and the positive ones on the negative button.
     */
    private static boolean positiveFirst = true;

    public static Dialog createDialog(Context context, String title, String content, String negativeText, DialogInterface.OnClickListener negativeListener, String positiveText, DialogInterface.OnClickListener positiveListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (DialogFactory.positiveFirst) {
            // A null or empty label leaves that button out; with both labels empty, the dialog has
            // no buttons at all.
            if (!TextUtils.isEmpty(positiveText)) {
                builder.setPositiveButton(positiveText, positiveListener);
            }
            if (!TextUtils.isEmpty(negativeText)) {
                builder.setNegativeButton(negativeText, negativeListener);
            }
        } else {
            if (!TextUtils.isEmpty(negativeText)) {
                builder.setPositiveButton(negativeText, negativeListener);
            }
            if (!TextUtils.isEmpty(positiveText)) {
                builder.setNegativeButton(positiveText, positiveListener);
            }
        }
        builder.setTitle(title);
        builder.setMessage(content);
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        // Consumes the back key so it cannot dismiss the dialog.
        dialog.setOnKeyListener(new BackKeyConsumer());
        // Anything thrown by show is ignored, and the dialog is still returned even if it is not
        // showing.
        try {
            dialog.show();
        } catch (Throwable ignored) {
        }
        return dialog;
    }
}
