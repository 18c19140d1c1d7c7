/*
 * Confirm-dialog listener that deletes the shown image by calling
 * ImageShowScrollActivity.removeCurrentItem.
 */
package cn.lanrinix.kx.sale.activity

import cn.lanrinix.common.widget.ConfirmDialog

class ImageShowScrollCallback(
    private val activity: ImageShowScrollActivity
) : ConfirmDialog.ConfirmDialogListener {
    override fun onConfirm() {
        activity.removeCurrentItem()
    }
}
