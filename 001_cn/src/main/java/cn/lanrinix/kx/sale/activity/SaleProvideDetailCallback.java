package cn.lanrinix.kx.sale.activity;

import java.util.List;

import cn.lanrinix.common.widget.ConfirmDialog;
import cn.lanrinix.common.widget.DialogHelper;

/**
 * ConfirmDialogListener that, once confirmed, has {@link SaleProvideDetailActivity} take the given
 * distribution links off the shelf.
 */
public final class SaleProvideDetailCallback implements ConfirmDialog.ConfirmDialogListener {

    public final SaleProvideDetailActivity activity;
    /** The distribution link codes to take down. */
    public final List<String> codes;

    public SaleProvideDetailCallback(SaleProvideDetailActivity activity, List<String> codes) {
        this.activity = activity;
        this.codes = codes;
    }

    @Override
    public void onConfirm() {
        activity.requestOffShelf(codes);
    }

    @Override
    public void cancel() {
        DialogHelper.cancelDialog(this);
    }
}
