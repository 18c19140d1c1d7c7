/*
 * Listener for a confirm dialog: confirming sends the bean's getOcCpqyhbm code to submitAudit with
 * the flag "1", and cancelling closes the dialog through DialogHelper.
 */
package app.cylefen.dialog;

import cn.lanrinix.common.widget.ConfirmDialog;
import cn.lanrinix.common.widget.DialogHelper;
import cn.lanrinix.kx.zlty.activity.cylefen.MyCyleFenApplyAuditActivity;
import cn.lanrinix.kx.zlty.model.CyleFenAuditBean;

public final class ApplyAuditConfirm implements ConfirmDialog.ConfirmDialogListener {
    public final MyCyleFenApplyAuditActivity activity;
    public final CyleFenAuditBean bean;

    public ApplyAuditConfirm(MyCyleFenApplyAuditActivity activity, CyleFenAuditBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public final void onConfirm() {

        // A null bean yields a null code passed through to submitAudit. ApplyAuditRejectConfirm
        // makes the same call with "0".
        activity.submitAudit(bean == null ? null : bean.getOcCpqyhbm(), "1");
    }

    @Override
    public void cancel() {
        DialogHelper.cancel(this);
    }
}
