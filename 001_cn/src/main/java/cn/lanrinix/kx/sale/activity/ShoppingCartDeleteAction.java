package cn.lanrinix.kx.sale.activity;

import cn.lanrinix.common.widget.DialogHelper;
import cn.lanrinix.common.widget.ConfirmDialog;

import java.util.List;

/**
 * ConfirmDialogListener that, once confirmed, hands the given goods list
 * back to {@link ShoppingCartActivity} for deletion.
 */
public final class ShoppingCartDeleteAction implements ConfirmDialog.ConfirmDialogListener {

    /** Enclosing ShoppingCartActivity. */
    public final ShoppingCartActivity activity;
    /** Goods list passed on when the dialog is confirmed. */
    public final List goodsList;

    public ShoppingCartDeleteAction(ShoppingCartActivity activity, List goodsList) {
        this.activity = activity;
        this.goodsList = goodsList;
    }

    @Override
    public final void onConfirm() {
        // Delegates to the activity, so this object holds only the two references it needs and no
        // dialog state of its own.
        activity.deleteGoods(goodsList);
    }

    @Override
    public void cancel() {
        // Cancelling only dismisses the dialog through DialogHelper; the goods list is left
        // untouched and no deletion is attempted.
        DialogHelper.cancelDialog(this);
    }
}
