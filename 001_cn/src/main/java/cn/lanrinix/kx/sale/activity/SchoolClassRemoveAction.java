package cn.lanrinix.kx.sale.activity;

import cn.lanrinix.common.widget.DialogHelper;
import cn.lanrinix.common.widget.ConfirmDialog;
import cn.lanrinix.kx.sale.bean.SaleMyShopSchoolClassInfoBean;

/**
 * ConfirmDialogListener that, once confirmed, removes the given school class
 * via {@link SaleJiShouMyShopSchoolClassManagerActivity}.
 */
public final class SchoolClassRemoveAction implements ConfirmDialog.ConfirmDialogListener {

    /** Enclosing SaleJiShouMyShopSchoolClassManagerActivity. */
    public final SaleJiShouMyShopSchoolClassManagerActivity activity;
    /** The school class info bean to be deleted. */
    public final SaleMyShopSchoolClassInfoBean classInfo;

    public SchoolClassRemoveAction(SaleJiShouMyShopSchoolClassManagerActivity activity,
                                   SaleMyShopSchoolClassInfoBean classInfo) {
        this.activity = activity;
        this.classInfo = classInfo;
    }

    @Override
    public final void onConfirm() {
        // Removal runs against the same screen that created this action, with the bean captured
        // at construction.
        activity.deleteSchoolClass(classInfo);
    }

    @Override
    public void cancel() {
        // Cancel never touches classInfo; only onConfirm triggers removal, and only once the user
        // confirms.
        DialogHelper.cancelDialog(this);
    }
}
