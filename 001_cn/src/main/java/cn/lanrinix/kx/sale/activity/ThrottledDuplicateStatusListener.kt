/*
 * Throttled click handler that opens the appointment flow with argument "1" on the order detail
 * screen.
 */
package cn.lanrinix.kx.sale.activity

import android.view.View
import android.widget.Checkable
import cn.lanrinix.common.utils.lastClickTime
import cn.lanrinix.common.widget.alpha.AlphaTextView

class ThrottledDuplicateStatusListener(
    private val clickView: View,
    private val throttleMillis: Long,
    private val activity: SaleCPOrderDetailActivity
) : View.OnClickListener {
    override fun onClick(view: View) {
        val now = System.currentTimeMillis()
        // Example: with throttleMillis 1000 and the last accepted click at 5000 ms, a click at
        // 5800 is ignored and one at 6001 goes through.
        if (now - (clickView.lastClickTime) > throttleMillis || clickView is Checkable) {
            clickView.lastClickTime = now
            (clickView as AlphaTextView)
            activity.openAppointment("1")
        }
    }
}
