/*
 * Dialog listener bound to one MyShopOfflinePrintGoodPayEwmActivity: confirming sets its result to
 * RESULT_OK and finishes it, while cancel goes to DialogHelper.onCancel.
 */
package cn.lanrinix.kx.zlty.activity;

import cn.lanrinix.common.widget.ConfirmDialog;
import cn.lanrinix.common.widget.DialogHelper;

public final class MyShopOfflinePrintGoodPayEwmAction implements ConfirmDialog.ConfirmDialogListener {
    public final MyShopOfflinePrintGoodPayEwmActivity activity;

    public MyShopOfflinePrintGoodPayEwmAction(MyShopOfflinePrintGoodPayEwmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void cancel() {
        DialogHelper.onCancel(this);
    }

    @Override
    public final void onConfirm() {
        // setResult must come before finish() or the starting activity may not receive RESULT_OK.
        this.activity.setResult(android.app.Activity.RESULT_OK);
        this.activity.finish();
    }
}
