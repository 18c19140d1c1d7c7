/*
 * Throttled click handler that calls executeOrder on the order detail screen when the click is
 * accepted.
 */
package cn.lanrinix.kx.sale.activity

import android.view.View
import android.widget.Checkable
import cn.lanrinix.common.utils.lastClickTime
import cn.lanrinix.common.widget.alpha.AlphaTextView

class ThrottledOrderRefreshListener(
    private val clickView: View,
    private val throttleMillis: Long,
    private val activity: SaleCPOrderDetailActivity
) : View.OnClickListener {
    override fun onClick(view: View) {
        val now = System.currentTimeMillis()
        // Passes when the time since the last accepted click exceeds throttleMillis, or when
        // clickView is Checkable; the new time is stored on acceptance.
        if (now - (clickView.lastClickTime) > throttleMillis || clickView is Checkable) {
            clickView.lastClickTime = now
            (clickView as AlphaTextView)
            activity.executeOrder()
        }
    }
}
