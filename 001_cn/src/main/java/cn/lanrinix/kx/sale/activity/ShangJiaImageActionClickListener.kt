/*
 * Dismisses the given SimpleDialog when its image view is tapped, and ignores a repeat tap within
 * debounceMillis of the last accepted one unless the view is Checkable.
 */
package cn.lanrinix.kx.sale.activity

import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import app.dialog.SimpleDialog
import cn.lanrinix.common.utils.lastClickTime

class ShangJiaImageActionClickListener(
    private val targetView: View,
    private val debounceMillis: Long,
    private val dialog: SimpleDialog
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val current = System.currentTimeMillis()
        if (!(current - targetView.lastClickTime > debounceMillis || targetView is Checkable)) {
            return
        }
        targetView.lastClickTime = current
        val target = targetView as ImageView
        dialog.dismiss()
    }
}
