/*
 * Confirm listener that tells the custom event manager activity to take its item off the shelf
 * when the user confirms, and on cancel passes itself to the dialog helper.
 */
package cn.lanrinix.kx.zlty.activity;

import cn.lanrinix.common.widget.ConfirmDialog;
import cn.lanrinix.common.widget.DialogHelper;

public final class XiaJiaConfirmListener implements ConfirmDialog.ConfirmDialogListener {
    public final ZltyEventManagerCustomXiaJiaActivity activity;

    public XiaJiaConfirmListener(ZltyEventManagerCustomXiaJiaActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        // Only this call runs on confirm; any request and result handling happen inside the
        // activity.
        activity.delist();
    }

    @Override
    public void cancel() {
        DialogHelper.cancel(this);
    }
}
