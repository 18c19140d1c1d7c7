package cn.lanrinix.kx.sale.activity

import android.view.View
import android.widget.Checkable
import cn.lanrinix.common.utils.lastClickTime
import app.dialog.SimpleDialog

/**
 * Throttled listener that marks the good for group buying, then continues to buyOrCheckout.
 */
class TuanGouToggleClickListener(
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
            // The flags are set before buyOrCheckout so it reads tuanGou true and dingZhi
            // false; a null detail or sjcpYxcl skips both.
            activity.goodDetail?.sjcpYxcl?.isTuanGou = true
            activity.goodDetail?.sjcpYxcl?.isDingZhi = false
            activity.buyOrCheckout()
            dialog.dismiss()
        }
    }
}
