package app.cylefen.dialog;

import cn.lanrinix.common.widget.ConfirmDialog;
import cn.lanrinix.common.widget.DialogHelper;
import cn.lanrinix.kx.zlty.activity.cylefen.MyCyleFenListActivity;
import cn.lanrinix.kx.zlty.model.MyCyleFenBean;

/**
 * On confirm, deletion of the bound cylefen goes ahead through the list item listener. Cancel
 * just closes the dialog.
 */
public final class DeleteCyleFenConfirm implements ConfirmDialog.ConfirmDialogListener {
    public final MyCyleFenListActivity activity;
    public final MyCyleFenBean bean;

    public DeleteCyleFenConfirm(MyCyleFenListActivity activity, MyCyleFenBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public final void onConfirm() {

        activity.deleteCyleFen(bean);
    }

    @Override
    public void cancel() {
        DialogHelper.cancel(this);
    }
}
