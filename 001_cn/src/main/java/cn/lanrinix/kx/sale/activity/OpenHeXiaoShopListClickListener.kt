/*
 * Opens HeXiaoShopListByGoodActivity for the current good once a tap passes the interval throttle;
 * checkable views are exempt from the throttle.
 */
package cn.lanrinix.kx.sale.activity

import android.view.View
import android.widget.Checkable
import cn.lanrinix.common.utils.lastClickTime
import cn.lanrinix.kx.zlty.activity.HeXiaoShopListByGoodActivity

class OpenHeXiaoShopListClickListener(
    private val guardedView: View,
    private val interval: Long,
    private val activity: SaleJiShouShopGoodDetailActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        // Skip clicks within the interval, except on checkable views
        if (currentTime - guardedView.lastClickTime > interval || guardedView is Checkable) {
            // goodDetail is read when the click happens, not when the listener is built; if it is
            // still null, createIntent gets null for ocSjcpxbm instead of the call throwing.
            guardedView.lastClickTime = currentTime
            //触发核销商家选择
            activity.startActivity(
                HeXiaoShopListByGoodActivity.createIntent(
                    activity,
                    activity.goodDetail?.ocSjcpxbm
                )
            )
        }
    }
}
