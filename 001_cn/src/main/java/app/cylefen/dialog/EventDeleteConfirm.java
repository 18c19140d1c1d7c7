/*
 * Listener for a confirm dialog: confirming passes the bean's getOcHdbm code to the event list
 * activity's delectQcHdxxDelete, and cancelling closes the dialog through DialogHelper.
 */
package app.cylefen.dialog;

import cn.lanrinix.common.widget.ConfirmDialog;
import cn.lanrinix.common.widget.DialogHelper;
import cn.lanrinix.kx.zlty.activity.cylefen.MyCyleFenEventListActivity;
import cn.lanrinix.kx.zlty.model.CyleFenEventListBean;

public final class EventDeleteConfirm implements ConfirmDialog.ConfirmDialogListener {
    public final MyCyleFenEventListActivity activity;
    public final CyleFenEventListBean bean;

    public EventDeleteConfirm(MyCyleFenEventListActivity activity, CyleFenEventListBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public final void onConfirm() {

        // A null bean sends a null code on to delectQcHdxxDelete instead of throwing.
        activity.delectQcHdxxDelete(bean == null ? null : bean.getOcHdbm());
    }

    @Override
    public void cancel() {
        DialogHelper.cancel(this);
    }
}
