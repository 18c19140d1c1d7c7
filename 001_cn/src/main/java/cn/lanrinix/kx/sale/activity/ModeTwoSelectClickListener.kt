package cn.lanrinix.kx.sale.activity

import android.view.View
import android.widget.Checkable
import cn.lanrinix.common.utils.lastClickTime
import app.dialog.SimpleDialog

/**
 * Same throttled flow as the mode "01" listener, but passes mode "02" to openDingZhi.
 */
class ModeTwoSelectClickListener(
    private val guardedView: View,
    private val interval: Long,
    private val activity: SaleJiShouShopGoodDetailActivity,
    private val dialog: SimpleDialog
) : View.OnClickListener {
    override fun onClick(v: View){
        val currentTime = System.currentTimeMillis()
        // Skip clicks within the interval, except on checkable views
        if (currentTime - guardedView.lastClickTime > interval || guardedView is Checkable) {
            guardedView.lastClickTime = currentTime
            // The mode string is the only difference from the mode "01" listener.
            activity.openDingZhi("02")
            dialog.dismiss()
        }
    }
}
