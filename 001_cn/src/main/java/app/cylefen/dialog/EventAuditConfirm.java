/*
 * Listener for a confirm dialog: confirming calls the audit activity's submitAudit with the bean's
 * getOcHdbm code, and cancelling closes the dialog through DialogHelper.
 */
package app.cylefen.dialog;

import cn.lanrinix.common.widget.ConfirmDialog;
import cn.lanrinix.common.widget.DialogHelper;
import cn.lanrinix.kx.zlty.activity.cylefen.MyCyleFenEventAuditActivity;
import cn.lanrinix.kx.zlty.model.CyleFenEventListBean;

public final class EventAuditConfirm implements ConfirmDialog.ConfirmDialogListener {
    public final MyCyleFenEventAuditActivity activity;
    public final CyleFenEventListBean bean;

    public EventAuditConfirm(MyCyleFenEventAuditActivity activity, CyleFenEventListBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public final void onConfirm() {

        // The flag "1" goes with an empty third argument, and a null bean passes a null code
        // instead of throwing.
        activity.submitAudit(bean == null ? null : bean.getOcHdbm(), "1", "");
    }

    @Override
    public void cancel() {
        DialogHelper.cancel(this);
    }
}
