/*
 * Dialog listener bound to a MyOrderKaxinDetailActivity: confirming calls the static
 * MyOrderKaxinDetailActivity.refreshDetail with the held activity, while cancel is delegated to
 * DialogHelper.onCancel.
 */
package cn.lanrinix.kx.zlty.activity;

import cn.lanrinix.common.widget.ConfirmDialog;
import cn.lanrinix.common.widget.DialogHelper;

public final class MyOrderKaxinDetailAction implements ConfirmDialog.ConfirmDialogListener {
    public final MyOrderKaxinDetailActivity activity;

    public MyOrderKaxinDetailAction(MyOrderKaxinDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void cancel() {
        DialogHelper.onCancel(this);
    }

    @Override
    public final void onConfirm() {
        MyOrderKaxinDetailActivity.refreshDetail(this.activity);
    }
}
