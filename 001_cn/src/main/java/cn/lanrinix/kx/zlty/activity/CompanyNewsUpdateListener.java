/*
 * Confirm listener that closes the edit or update screen once the user confirms, and on cancel
 * passes itself to the dialog helper so that dialog is cancelled.
 */
package cn.lanrinix.kx.zlty.activity;

import cn.lanrinix.common.widget.ConfirmDialog;
import cn.lanrinix.common.widget.DialogHelper;

public final class CompanyNewsUpdateListener implements ConfirmDialog.ConfirmDialogListener {
    public final MyCompanyNewsEditUpdateActivity activity;

    public CompanyNewsUpdateListener(MyCompanyNewsEditUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        // Confirming only finishes the activity; nothing is saved here.
        activity.finish();
    }

    @Override
    public void cancel() {
        DialogHelper.cancel(this);
    }
}
