/*
 * Dialog listener pairing a MyOrderFenFaManagerActivity with one MyOrderFenFaManagerBean:
 * confirming passes that bean to the activity's takeOffShelf, while cancel goes to
 * DialogHelper.onCancel.
 */
package cn.lanrinix.kx.zlty.activity;

import cn.lanrinix.common.widget.ConfirmDialog;
import cn.lanrinix.common.widget.DialogHelper;
import cn.lanrinix.kx.zlty.model.MyOrderFenFaManagerBean;

public final class MyOrderFenFaManagerAction implements ConfirmDialog.ConfirmDialogListener {
    public final MyOrderFenFaManagerActivity activity;
    /**
     * The bean chosen when the listener was built; onConfirm hands this same instance to
     * takeOffShelf.
     */
    public final MyOrderFenFaManagerBean bean;

    public MyOrderFenFaManagerAction(MyOrderFenFaManagerActivity activity, MyOrderFenFaManagerBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void cancel() {
        DialogHelper.onCancel(this);
    }

    @Override
    public final void onConfirm() {
        this.activity.takeOffShelf(this.bean);
    }
}
