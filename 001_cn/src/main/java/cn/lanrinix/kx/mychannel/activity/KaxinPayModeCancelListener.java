/*
 * Dialog listener whose confirm closes the pay mode activity it was built with; a cancel is passed
 * to DialogHelper.onCancel with this listener.
 */
package cn.lanrinix.kx.mychannel.activity;

import cn.lanrinix.common.widget.ConfirmDialog;
import cn.lanrinix.common.widget.DialogHelper;

public final class KaxinPayModeCancelListener implements ConfirmDialog.ConfirmDialogListener {
    public final KaxinPayModeActivity activity;

    public KaxinPayModeCancelListener(KaxinPayModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        activity.finish();
    }

    @Override
    public void cancel() {
        DialogHelper.onCancel(this);
    }
}
