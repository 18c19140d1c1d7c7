package cn.lanrinix.kx.sale.activity;

import cn.lanrinix.common.widget.DialogHelper;
import cn.lanrinix.common.widget.ConfirmDialog;

/**
 * ConfirmDialogListener that, once confirmed, hands the given value to
 * {@link SaleMyShopClassHasShangJiaActivity} for taking the item off the shelf.
 */
public final class ShangJiaRemoveAction implements ConfirmDialog.ConfirmDialogListener {

    /** Enclosing SaleMyShopClassHasShangJiaActivity. */
    public final SaleMyShopClassHasShangJiaActivity activity;
    /** Value passed on when the dialog is confirmed. */
    public final String shangJiaName;

    public ShangJiaRemoveAction(SaleMyShopClassHasShangJiaActivity activity, String shangJiaName) {
        this.activity = activity;
        this.shangJiaName = shangJiaName;
    }

    @Override
    public final void onConfirm() {
        // The name captured at construction is what gets taken off the shelf, even if the screen's
        // selection has changed since the dialog opened.
        SaleMyShopClassHasShangJiaActivity.Companion.requestOffShelf(activity, shangJiaName);
    }

    @Override
    public void cancel() {
        // Cancelling dismisses the dialog only and performs no shelf change.
        DialogHelper.cancelDialog(this);
    }
}
