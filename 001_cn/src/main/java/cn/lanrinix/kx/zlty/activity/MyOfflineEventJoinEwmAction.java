/*
 * Dialog listener bound to one MyOfflineEventJoinEwmActivity: confirming sets that activity's
 * result to RESULT_OK and finishes it, while cancel is handed to DialogHelper.onCancel with this
 * listener.
 */
package cn.lanrinix.kx.zlty.activity;

import cn.lanrinix.common.widget.ConfirmDialog;
import cn.lanrinix.common.widget.DialogHelper;

public final class MyOfflineEventJoinEwmAction implements ConfirmDialog.ConfirmDialogListener {
    public final MyOfflineEventJoinEwmActivity activity;

    public MyOfflineEventJoinEwmAction(MyOfflineEventJoinEwmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void cancel() {
        DialogHelper.onCancel(this);
    }

    @Override
    public final void onConfirm() {
        // The result has to be set before finish() so that it is delivered to the activity that
        // started this one for a result.
        this.activity.setResult(android.app.Activity.RESULT_OK);
        this.activity.finish();
    }
}
