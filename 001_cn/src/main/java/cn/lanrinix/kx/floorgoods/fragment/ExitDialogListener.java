/*
 * Confirm-dialog listener bound to a SaleBuyHelpFragment and a string set at construction;
 * confirming calls deleteHelp with that string, and cancel passes this listener to
 * DialogHelper.cancel.
 */
package cn.lanrinix.kx.floorgoods.fragment;

import cn.lanrinix.common.widget.ConfirmDialog;
import cn.lanrinix.common.widget.DialogHelper;

public final class ExitDialogListener implements ConfirmDialog.ConfirmDialogListener {
    public final SaleBuyHelpFragment target;
    public final String message;
    public ExitDialogListener(SaleBuyHelpFragment target,String message) {
        this.target = target;
        this.message = message;
    }
        @Override
        public final void onConfirm() {
            target.deleteHelp(message);
        }



    @Override
    public void cancel() {
        DialogHelper.cancel(this);
    }
}
