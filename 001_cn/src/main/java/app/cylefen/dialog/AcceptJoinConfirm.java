/*
 * Listener for a confirm dialog: confirming passes the bound bean's getOcCpqbm code with the flag
 * "1" to the list activity's joinCyleFen, and cancelling closes the dialog through DialogHelper.
 */
package app.cylefen.dialog;

import cn.lanrinix.common.widget.ConfirmDialog;
import cn.lanrinix.common.widget.DialogHelper;
import cn.lanrinix.kx.zlty.activity.cylefen.MyCyleFenListActivity;
import cn.lanrinix.kx.zlty.model.MyCyleFenBean;

public final class AcceptJoinConfirm implements ConfirmDialog.ConfirmDialogListener {
    public final MyCyleFenListActivity activity;
    public final MyCyleFenBean bean;

    public AcceptJoinConfirm(MyCyleFenListActivity activity, MyCyleFenBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public final void onConfirm() {

        // With no bean, a null code is passed on instead of throwing.
        activity.joinCyleFen(bean == null ? null : bean.getOcCpqbm(), "1");
    }

    @Override
    public void cancel() {
        DialogHelper.cancel(this);
    }
}
