/*
 * Throttled click handler whose action depends on the detail screen's pageFragment. When
 * pageFragment is 2 it opens share mode 2. For any other value it shows the sale info dialog.
 */
package cn.lanrinix.kx.sale.activity

import android.view.View
import android.widget.Checkable
import cn.lanrinix.common.utils.lastClickTime
import cn.lanrinix.common.widget.alpha.AlphaTextView

class ThrottledStatusToggleListener(
    private val clickView: View,
    private val throttleMillis: Long,
    private val activity: SaleCPOrderDetailActivity
) : View.OnClickListener {
    override fun onClick(view: View) {
        val now = System.currentTimeMillis()
        // Clicks are accepted only when throttleMillis has passed since the last accepted click,
        // or when clickView is Checkable.
        if (now - (clickView.lastClickTime) > throttleMillis || clickView is Checkable) {
            clickView.lastClickTime = now
            (clickView as AlphaTextView)
            // pageFragment is read at click time, not when the listener is built, so it follows
            // whichever page is current.
            if (activity.pageFragment == 2) {
                activity.openShareMode(2)
            } else {
                activity.showSaleInfoDialog()
            }
        }
    }
}
