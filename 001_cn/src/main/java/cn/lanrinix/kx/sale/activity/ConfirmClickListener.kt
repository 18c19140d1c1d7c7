/*
 * Dismisses the dialog when a tap on guardedView passes the throttle; taps within interval
 * milliseconds of the last accepted one are dropped unless guardedView is Checkable.
 */
package cn.lanrinix.kx.sale.activity

import android.view.View
import android.widget.Checkable
import cn.lanrinix.common.utils.lastClickTime
import app.dialog.SimpleDialog

class ConfirmClickListener(
    private val guardedView: View,
    private val interval: Long,
    private val dialog: SimpleDialog
) : View.OnClickListener {
    override fun onClick(v: View){
        val currentTime = System.currentTimeMillis()
        // Skip clicks within the interval, except on checkable views
        if (currentTime - guardedView.lastClickTime > interval || guardedView is Checkable) {
            // The time is recorded before dismissing, so a second quick tap does nothing.
            guardedView.lastClickTime = currentTime
            dialog.dismiss()
        }
    }
}
