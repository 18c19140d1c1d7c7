/*
 * Dialog listener bound to a MyOrderChanPinDetailBuyActivity: confirming calls the activity's
 * doCancelOrder, while cancel is delegated to DialogHelper.onCancel with this listener.
 */
package cn.lanrinix.kx.zlty.activity;

import cn.lanrinix.common.widget.ConfirmDialog;
import cn.lanrinix.common.widget.DialogHelper;

public final class MyOrderChanPinDetailBuyAction implements ConfirmDialog.ConfirmDialogListener {
    public final MyOrderChanPinDetailBuyActivity activity;

    public MyOrderChanPinDetailBuyAction(MyOrderChanPinDetailBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void cancel() {
        DialogHelper.onCancel(this);
    }

    @Override
    public final void onConfirm() {
        this.activity.doCancelOrder();
    }
}
