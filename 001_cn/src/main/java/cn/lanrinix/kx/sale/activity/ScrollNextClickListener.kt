/*
 * Smoothly scrolls recyclerView2 one item forward from the activity's position after a throttled
 * tap.
 */
package cn.lanrinix.kx.sale.activity

import android.view.View
import android.widget.Checkable
import cn.lanrinix.common.utils.lastClickTime

class ScrollNextClickListener(
    private val guardedView: View,
    private val interval: Long,
    private val activity: SaleJiShouShopGoodDetailActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        // With interval 500 and the last accepted tap at 1000 ms, a tap at 1400 is dropped because
        // 400 is not above 500. A tap at 1600 goes ahead.
        val currentTime = System.currentTimeMillis()
        // Skip clicks within the interval, except on checkable views
        if (currentTime - guardedView.lastClickTime > interval || guardedView is Checkable) {
            guardedView.lastClickTime = currentTime
            activity.binding.recyclerView2.smoothScrollToPosition(
                activity.position + 1
            )
        }
    }
}
