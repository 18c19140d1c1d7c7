/*
 * Listener for a confirm dialog on the event add screen: confirming finishes that activity without
 * setting a result, and cancelling only closes the dialog.
 */
package app.cylefen.dialog;

import cn.lanrinix.common.widget.ConfirmDialog;
import cn.lanrinix.common.widget.DialogHelper;
import cn.lanrinix.kx.zlty.activity.cylefen.MyCyleFenEventAddActivity;

public final class EventAddConfirm implements ConfirmDialog.ConfirmDialogListener {
    public final MyCyleFenEventAddActivity activity;

    public EventAddConfirm(MyCyleFenEventAddActivity activity) {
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
