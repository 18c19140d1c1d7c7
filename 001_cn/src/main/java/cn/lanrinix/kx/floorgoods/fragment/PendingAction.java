/*
 * Confirm-dialog listener: on confirm it asks the owning BuyHelpFragment to delete the entry with
 * the stored name, and on cancel it passes itself to DialogHelper.cancelDialog.
 */
package cn.lanrinix.kx.floorgoods.fragment;

import cn.lanrinix.common.widget.ConfirmDialog;
import cn.lanrinix.common.widget.DialogHelper;

public final class PendingAction implements ConfirmDialog.ConfirmDialogListener {
    public final BuyHelpFragment owner;
    public final String name;

    public PendingAction(BuyHelpFragment buyHelpFragment, String name) {
        this.owner = buyHelpFragment;
        this.name = name;
    }

    @Override
    public final void onConfirm() {
        owner.deleteInfo(name);
    }

    @Override
    public void cancel() {
        DialogHelper.cancelDialog(this);
    }
}
