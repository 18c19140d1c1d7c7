package cn.lanrinix.kx.floorgoods.fragment;

import cn.lanrinix.common.widget.ConfirmDialog;
import cn.lanrinix.common.widget.DialogHelper;

/**
 * Confirm listener that carries the target fragment and message, and passes both to the
 * put-on-shelf action when the user confirms.
 */
public final class PutOnShelfListener implements ConfirmDialog.ConfirmDialogListener {
    public final CyleFenGoodManageFragment target;
    public final String message;
    public PutOnShelfListener(CyleFenGoodManageFragment target,String message) {
        this.target = target;
        this.message = message;
    }
        @Override
        public final void onConfirm() {
            target.putOnShelf(message);
        }



    @Override
    public void cancel() {
        // Cancelling is handed to DialogHelper, which takes this listener as its argument.
        DialogHelper.cancel(this);
    }
}
