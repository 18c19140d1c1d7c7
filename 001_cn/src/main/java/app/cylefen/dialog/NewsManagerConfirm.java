/*
 * Listener for a confirm dialog: confirming passes the bean's getOcWzbm code to the news manager
 * activity's deleteNews, and cancelling closes the dialog through DialogHelper.
 */
package app.cylefen.dialog;

import cn.lanrinix.common.widget.ConfirmDialog;
import cn.lanrinix.common.widget.DialogHelper;
import cn.lanrinix.kx.zlty.activity.cylefen.MyCyleFenNewsManagerActivity;
import cn.lanrinix.kx.zlty.model.QinXuanNewsListBean;

public final class NewsManagerConfirm implements ConfirmDialog.ConfirmDialogListener {
    public final MyCyleFenNewsManagerActivity activity;
    public final QinXuanNewsListBean bean;

    public NewsManagerConfirm(MyCyleFenNewsManagerActivity activity, QinXuanNewsListBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public final void onConfirm() {

        // A null bean sends a null code on to deleteNews instead of throwing.
        activity.deleteNews(bean == null ? null : bean.getOcWzbm());
    }

    @Override
    public void cancel() {
        DialogHelper.cancel(this);
    }
}
