/*
 * Listener for a confirm dialog: confirming sets RESULT_OK and then finishes the activity, and
 * cancelling only closes the dialog.
 */
package app.cylefen.dialog;

import cn.lanrinix.common.widget.ConfirmDialog;
import cn.lanrinix.common.widget.DialogHelper;
import cn.lanrinix.kx.zlty.activity.cylefen.MyCyleFenEventEwmActivity;

public final class EventEwmConfirm implements ConfirmDialog.ConfirmDialogListener {
    public final MyCyleFenEventEwmActivity activity;

    public EventEwmConfirm(MyCyleFenEventEwmActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {

        // Setting the result before finish is what lets the caller receive RESULT_OK.
        activity.setResult(android.app.Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void cancel() {
        DialogHelper.cancel(this);
    }
}
