/*
 * Dialog listener bound to a MyOrderMakeBookDetailActivity: confirming calls the activity's
 * cancelOrder, while cancel is delegated to DialogHelper.onCancel with this listener.
 */
package cn.lanrinix.kx.zlty.activity;

import cn.lanrinix.common.widget.ConfirmDialog;
import cn.lanrinix.common.widget.DialogHelper;

public final class MyOrderMakeBookDetailAction implements ConfirmDialog.ConfirmDialogListener {
    public final MyOrderMakeBookDetailActivity activity;

    public MyOrderMakeBookDetailAction(MyOrderMakeBookDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void cancel() {
        DialogHelper.onCancel(this);
    }

    @Override
    public final void onConfirm() {
        this.activity.cancelOrder();
    }
}
