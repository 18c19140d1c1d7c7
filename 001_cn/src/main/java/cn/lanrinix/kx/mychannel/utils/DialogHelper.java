/*
 * Static wrappers that show a ConfirmDialog with a message and pass its callbacks on to the
 * caller's listener. They differ only in the boolean given to ConfirmDialog and in whether cancel
 * is passed on.
 */
package cn.lanrinix.kx.mychannel.utils;

import android.content.Context;

import cn.lanrinix.common.widget.ConfirmDialog;

public class DialogHelper {
    public static void showConfirmDialog(Context context, String message,
                                         ConfirmDialog.ConfirmDialogListener listner) {
        ConfirmDialog mConfirmDialog = new ConfirmDialog(context, false);
        mConfirmDialog.setMessage(message);
        mConfirmDialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                listner.onConfirm();
            }

            // Cancel is dropped here, so the caller's cancel() never runs from this dialog.
            @Override
            public void cancel() {

            }
        });
        mConfirmDialog.show();
    }

    public static void showCancelableDialog(Context context, String message,
                                            ConfirmDialog.ConfirmDialogListener listner) {
        ConfirmDialog mConfirmDialog = new ConfirmDialog(context, true);
        mConfirmDialog.setMessage(message);
        mConfirmDialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                // listner is dereferenced only inside the callbacks, so a null listener fails when
                // the dialog is answered, not when it is shown.
                listner.onConfirm();
            }

            @Override
            public void cancel() {
                listner.cancel();
            }

        });
        mConfirmDialog.show();
    }

}
