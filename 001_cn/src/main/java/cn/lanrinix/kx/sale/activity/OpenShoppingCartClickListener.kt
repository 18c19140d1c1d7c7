package cn.lanrinix.kx.sale.activity

import android.view.View
import android.widget.Checkable
import cn.lanrinix.common.utils.lastClickTime

/**
 * Throttled listener that opens the shopping cart through openShoppingCart.
 */
class OpenShoppingCartClickListener(
    private val guardedView: View,
    private val interval: Long,
    private val activity: SaleJiShouShopGoodDetailActivity
) : View.OnClickListener {
    override fun onClick(v: View){
        val currentTime = System.currentTimeMillis()
        // Skip clicks within the interval, except on checkable views
        if (currentTime - guardedView.lastClickTime > interval || guardedView is Checkable) {
            guardedView.lastClickTime = currentTime
            // On a non-checkable guardedView, rapid repeat taps open the cart only once per
            // interval.
            activity.openShoppingCart()
        }
    }
}
