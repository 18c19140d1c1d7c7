/*
 * Confirm-dialog listener that holds a CyleFenGoodManageFragment and a string fixed at
 * construction; confirming passes that string to the fragment's takeOffShelf, and cancel hands
 * this listener to DialogHelper.cancel.
 */
package cn.lanrinix.kx.floorgoods.fragment;

import cn.lanrinix.common.widget.ConfirmDialog;
import cn.lanrinix.common.widget.DialogHelper;

public final class CancelDialogListener implements ConfirmDialog.ConfirmDialogListener {
    public final CyleFenGoodManageFragment target;
    public final String message;
    public CancelDialogListener(CyleFenGoodManageFragment target,String message) {
        this.target = target;
        this.message = message;
    }
        @Override
        public final void onConfirm() {
            target.takeOffShelf(message);
        }



    @Override
    public void cancel() {
        DialogHelper.cancel(this);
    }
}
