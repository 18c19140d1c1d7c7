/*
 * Confirm listener that opens the account settings screen on confirm and hands itself to the
 * dialog helper on cancel.
 */
package cn.lanrinix.kx.zlty.activity;

import cn.lanrinix.common.widget.ConfirmDialog;
import cn.lanrinix.common.widget.DialogHelper;

public final class AccountLogoutListener implements ConfirmDialog.ConfirmDialogListener {
    @Override
    public final void onConfirm() {
        SettingAccountActivity.start();
    }

    @Override
    public void cancel() {
        // Passes this listener itself, so the helper can tell which dialog's cancel this is.
        DialogHelper.cancel(this);
    }
}
