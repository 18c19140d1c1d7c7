/*
 * Listener for a confirm dialog: confirming calls the news audit activity's auditNews with the
 * bean's getOcWzbm code, and cancelling closes the dialog through DialogHelper.
 */
package app.cylefen.dialog;

import cn.lanrinix.common.widget.ConfirmDialog;
import cn.lanrinix.common.widget.DialogHelper;
import cn.lanrinix.kx.zlty.activity.cylefen.MyCyleFenNewsAuditActivity;
import cn.lanrinix.kx.zlty.model.QinXuanNewsListBean;

public final class NewsAuditConfirm implements ConfirmDialog.ConfirmDialogListener {
    public final MyCyleFenNewsAuditActivity activity;
    public final QinXuanNewsListBean bean;

    public NewsAuditConfirm(MyCyleFenNewsAuditActivity activity, QinXuanNewsListBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public final void onConfirm() {

        // The flag "1" goes with an empty third argument, and a null bean passes a null code
        // instead of throwing.
        activity.auditNews(bean == null ? null : bean.getOcWzbm(), "1", "");
    }

    @Override
    public void cancel() {
        DialogHelper.cancel(this);
    }
}
