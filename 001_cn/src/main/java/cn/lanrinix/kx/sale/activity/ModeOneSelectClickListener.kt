package cn.lanrinix.kx.sale.activity

import android.view.View
import android.widget.Checkable
import cn.lanrinix.common.utils.lastClickTime
import app.dialog.SimpleDialog

/**
 * Click listener that throttles taps on guardedView, then opens mode "01" via openDingZhi
 * and dismisses the dialog.
 */
class ModeOneSelectClickListener(
    private val guardedView: View,
    private val interval: Long,
    private val activity: SaleJiShouShopGoodDetailActivity,
    private val dialog: SimpleDialog
) : View.OnClickListener {
    override fun onClick(v: View){
        val currentTime = System.currentTimeMillis()
        // Skip clicks within the interval, except on checkable views
        if (currentTime - guardedView.lastClickTime > interval || guardedView is Checkable) {
            // The timestamp is stored before the action runs, so a second tap arriving while it
            // runs falls inside the interval.
            guardedView.lastClickTime = currentTime
            activity.openDingZhi("01")
            dialog.dismiss()
        }
    }
}
