/*
 * Listener for a confirm dialog on the news video update screen: confirming finishes that activity
 * without a result, and cancelling only closes the dialog.
 */
package app.cylefen.dialog;

import cn.lanrinix.common.widget.ConfirmDialog;
import cn.lanrinix.common.widget.DialogHelper;
import cn.lanrinix.kx.zlty.activity.cylefen.MyCyleFenNewsVideoUpdateActivity;

public final class NewsVideoUpdateConfirm implements ConfirmDialog.ConfirmDialogListener {
    public final MyCyleFenNewsVideoUpdateActivity activity;

    public NewsVideoUpdateConfirm(MyCyleFenNewsVideoUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {

        activity.finish();
    }

    @Override
    public void cancel() {
        DialogHelper.cancel(this);
    }
}
