/*
 * Throttled tap handler that toasts outMaxNumberMsg when goodDetail.nSysl is below
 * yingXiaoCeLue.nGmslMin and otherwise calls showActionDialog.
 */
package cn.lanrinix.kx.sale.activity

import android.view.View
import android.widget.Checkable
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.common.utils.lastClickTime

class StockMinCheckClickListener(
    private val guardedView: View,
    private val interval: Long,
    private val activity: SaleJiShouShopGoodDetailActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        // Skip clicks within the interval, except on checkable views
        if (currentTime - guardedView.lastClickTime > interval || guardedView is Checkable) {
            guardedView.lastClickTime = currentTime
            // Both sides are forced with !!, so any null here throws. nSysl 2 against nGmslMin 5
            // shows the toast, while equal values open the dialog.
            if (activity.goodDetail?.nSysl!! < activity.yingXiaoCeLue?.nGmslMin!!) {
                ToastUtils.showToast(activity.binding.selectNumberLayout.outMaxNumberMsg)
            } else {
                activity.showActionDialog()
            }
        }
    }
}
