/*
 * Routes a throttled tap by isSalesman: salesmen go to startShopCheck with the activity's
 * cartLauncher, and everyone else goes to loadGuiGeList.
 */
package cn.lanrinix.kx.sale.activity

import android.view.View
import android.widget.Checkable
import cn.lanrinix.common.utils.lastClickTime

class ToggleOrSwitchClickListener(
    private val guardedView: View,
    private val interval: Long,
    private val activity: SaleJiShouShopGoodDetailActivity
) : View.OnClickListener {
    override fun onClick(v: View){
        val currentTime = System.currentTimeMillis()
        // Skip clicks within the interval, except on checkable views
        if (currentTime - guardedView.lastClickTime > interval || guardedView is Checkable) {
            guardedView.lastClickTime = currentTime
            // isSalesman is read on each click, so later changes to it apply to the next accepted
            // tap.
            if (activity.isSalesman) {
                activity.startShopCheck(activity.cartLauncher)
            } else {
                activity.loadGuiGeList()
            }
        }
    }
}
