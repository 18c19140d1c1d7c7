package cn.lanrinix.kx.sale.activity

import android.view.View
import android.widget.Checkable
import cn.lanrinix.common.utils.lastClickTime

/**
 * Throttled listener that calls addToCart on the activity.
 */
class AddToCartClickListener(
    private val guardedView: View,
    private val interval: Long,
    private val activity: SaleJiShouShopGoodDetailActivity
) : View.OnClickListener {
    override fun onClick(v: View){
        val currentTime = System.currentTimeMillis()
        // Skip clicks within the interval, except on checkable views
        if (currentTime - guardedView.lastClickTime > interval || guardedView is Checkable) {
            guardedView.lastClickTime = currentTime
            // The timestamp is already stored when this runs, so a repeat tap within the interval
            // is ignored.
            activity.addToCart()
        }
    }
}
