/*
 * Confirm listener for deleting a company news item: on confirm it asks the owning activity to
 * remove the item it was built with, and on cancel it hands itself to the dialog helper.
 */
package cn.lanrinix.kx.zlty.activity;

import cn.lanrinix.common.widget.ConfirmDialog;
import cn.lanrinix.common.widget.DialogHelper;
import cn.lanrinix.kx.zlty.model.CompanyNewsListBean;

public final class CompanyNewsDeleteListener implements ConfirmDialog.ConfirmDialogListener {
    public final MyCompanyNewsActivity activity;
    public final CompanyNewsListBean news;

    public CompanyNewsDeleteListener(MyCompanyNewsActivity activity, CompanyNewsListBean news) {
        this.activity = activity;
        this.news = news;
    }

    @Override
    public final void onConfirm() {
        // The same bean given to the constructor is passed back, so the activity removes the exact
        // item the dialog was opened for.
        activity.removeDraft(news);
    }

    @Override
    public void cancel() {
        DialogHelper.cancel(this);
    }
}
