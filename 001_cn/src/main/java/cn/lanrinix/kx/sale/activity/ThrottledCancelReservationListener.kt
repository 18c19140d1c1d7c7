/*
 * Throttled click handler that asks the user to confirm cancelling the current reservation and
 * calls sendYuyueCancelTip each time a click is accepted.
 */
package cn.lanrinix.kx.sale.activity

import android.view.View
import android.widget.Checkable
import cn.lanrinix.common.utils.lastClickTime
import cn.lanrinix.common.widget.alpha.AlphaTextView

class ThrottledCancelReservationListener(
    private val clickView: View,
    private val throttleMillis: Long,
    private val activity: SaleCPOrderDetailActivity
) : View.OnClickListener {
    override fun onClick(view: View) {
        val now = System.currentTimeMillis()
        // Example: with throttleMillis 500 and the last accepted click at 10000 ms, a click at
        // 10300 is dropped. Checkable views bypass the time check entirely.
        if (now - (clickView.lastClickTime) > throttleMillis || clickView is Checkable) {
            clickView.lastClickTime = now
            (clickView as AlphaTextView)
            // This only opens the dialog. The cancel itself runs later, in
            // CancelReservationDialogListener.onConfirm, but sendYuyueCancelTip below runs at
            // once, whatever the user then chooses.
            activity.showCancelableConfirmDialog(
                "确认取消当前预约操作？",
                CancelReservationDialogListener(activity)
            )
            activity.sendYuyueCancelTip()
        }
    }
}
