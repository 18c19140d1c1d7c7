/*
 * Dismisses the given SimpleDialog when its text view is tapped. A second tap within
 * debounceMillis is ignored, so a double tap reaches dismiss only once.
 */
package cn.lanrinix.kx.sale.activity

import android.view.View
import android.widget.Checkable
import android.widget.TextView
import app.dialog.SimpleDialog
import cn.lanrinix.common.utils.lastClickTime

class ShangJiaTextActionClickListener(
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
        val target = targetView as TextView
        dialog.dismiss()
    }
}
