/*
 * Confirm-dialog callback for the order detail screen that cancels either a sale or a share on
 * confirm, and dismisses this dialog on cancel.
 */
package cn.lanrinix.kx.sale.activity

import cn.lanrinix.common.widget.ConfirmDialog
import cn.lanrinix.common.widget.DialogHelper

class CancelReservationDialogListener(private val activity: SaleCPOrderDetailActivity) :ConfirmDialog.ConfirmDialogListener{

    override fun onConfirm() {
        // userType 1 cancels the sale and 3 cancels the share; any other value makes confirm do
        // nothing.
        if(activity.userType == 1){
            activity.cancelSale();
        }else if(activity.userType == 3){
            activity.cancelShare();
        }
    }

    override fun cancel() {
        DialogHelper.dismissConfirm(this)
    }
}
