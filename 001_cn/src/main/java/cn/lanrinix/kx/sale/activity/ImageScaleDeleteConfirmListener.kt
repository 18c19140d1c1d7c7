/*
 * Confirm-dialog listener that, on confirm, deletes ImageScaleActivity's current image and
 * refreshes the given pager adapter with the shorter list.
 */
package cn.lanrinix.kx.sale.activity

import app.sale.adapter.PhotoPagerAdapter
import cn.lanrinix.common.widget.ConfirmDialog

class ImageScaleDeleteConfirmListener(
    private val activity: ImageScaleActivity,
    private val adapter: PhotoPagerAdapter
) : ConfirmDialog.ConfirmDialogListener {
    override fun onConfirm() {
        activity.deleteCurrentImage(adapter)
    }

}
