/*
 * Confirm-dialog listener: on confirm it asks the owning ClassJoinFragment to join with the stored
 * YhpdxxRes bean, and on cancel it passes itself to DialogHelper.cancelDialog.
 */
package cn.lanrinix.kx.floorgoods.fragment;

import cn.lanrinix.common.widget.ConfirmDialog;
import cn.lanrinix.common.widget.DialogHelper;
import cn.lanrinix.kx.mychannel.bean.YhpdxxRes;

public final class BindAction implements ConfirmDialog.ConfirmDialogListener {
    public final ClassJoinFragment owner;
    public final YhpdxxRes bean;

    public BindAction(ClassJoinFragment classJoinFragment, YhpdxxRes yhpdxxRes) {
        this.owner = classJoinFragment;
        this.bean = yhpdxxRes;
    }

    @Override
    public final void onConfirm() {
        owner.doJoinClass(bean);
    }

    @Override
    public void cancel() {
        DialogHelper.cancelDialog(this);
    }
}
