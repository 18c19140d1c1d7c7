/*
 * Throttled click handler for a layout row on the order detail screen; an accepted click calls
 * openProductDetail.
 */
package cn.lanrinix.kx.sale.activity

import android.view.View
import android.widget.Checkable
import cn.lanrinix.common.utils.lastClickTime
import cn.lanrinix.common.widget.alpha.AlphaRelativeLayout

class ThrottledLayoutClickListener(
    private val clickView: View,
    private val throttleMillis: Long,
    private val activity: SaleCPOrderDetailActivity
) : View.OnClickListener {
    override fun onClick(view: View) {
        val now = System.currentTimeMillis()
        // Only a click more than throttleMillis after the last accepted one passes, unless
        // clickView is Checkable; the stored time is then updated.
        if (now - (clickView.lastClickTime) > throttleMillis || clickView is Checkable) {
            clickView.lastClickTime = now
            (clickView as AlphaRelativeLayout)
            activity.openProductDetail()
        }
    }
}
