package cn.lanrinix.kx.sale.activity

import android.view.View
import android.widget.Checkable
import cn.lanrinix.common.utils.lastClickTime

/**
 * Throttled listener that picks the order path from the marketing policy.
 */
class ShowPolicyInfoClickListener(
    private val guardedView: View,
    private val interval: Long,
    private val activity: SaleJiShouShopGoodDetailActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        // Skip clicks within the interval, except on checkable views
        if (currentTime - guardedView.lastClickTime > interval || guardedView is Checkable) {
            guardedView.lastClickTime = currentTime
            // Only an exact "0" from ocZfwkbs leads to createOrder; a null policy or any
            // other value goes to goToOrderConfirm.
            if (activity.yingXiaoCeLue?.ocZfwkbs == "0") {
                activity.createOrder()
            } else {
                activity.goToOrderConfirm()
            }
        }
    }
}
