/*
 * Starts selection of the detail images on SaleJiShouShopGoodShangJiaActivity when its text button
 * is tapped, and drops repeat taps that come within debounceMillis of the last accepted one.
 */
package cn.lanrinix.kx.sale.activity

import android.view.View
import android.widget.Checkable
import cn.lanrinix.common.utils.lastClickTime
import cn.lanrinix.common.widget.alpha.AlphaTextView

class ShangJiaSecondActionClickListener(
    private val targetView: View,
    private val debounceMillis: Long,
    private val activity: SaleJiShouShopGoodShangJiaActivity
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val current = System.currentTimeMillis()
        if (!(current - targetView.lastClickTime > debounceMillis || targetView is Checkable)) {
            return
        }
        targetView.lastClickTime = current
        val target = targetView as AlphaTextView
        activity.selectDetailImages()
    }
}
