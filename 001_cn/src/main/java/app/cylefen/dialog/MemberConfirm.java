/*
 * Listener for a confirm dialog: confirming hands the bound member bean to the member activity's
 * deleteMember, and cancelling closes the dialog through DialogHelper.
 */
package app.cylefen.dialog;

import cn.lanrinix.common.widget.ConfirmDialog;
import cn.lanrinix.common.widget.DialogHelper;
import cn.lanrinix.kx.zlty.activity.cylefen.MyCyleFenMemberActivity;
import cn.lanrinix.kx.zlty.model.CyleFenUserBean;

public final class MemberConfirm implements ConfirmDialog.ConfirmDialogListener {
    public final MyCyleFenMemberActivity activity;
    public final CyleFenUserBean bean;

    public MemberConfirm(MyCyleFenMemberActivity activity, CyleFenUserBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public final void onConfirm() {

        // The bean itself is passed, not a code taken from it, so a null bean reaches deleteMember
        // unchanged.
        activity.deleteMember(bean);
    }

    @Override
    public void cancel() {
        DialogHelper.cancel(this);
    }
}
