/*
 * Starts address selection through selectAddress on SaleJiShouShopGoodShangJiaActivity when its
 * row layout is tapped, and drops repeat taps within debounceMillis unless the row is Checkable.
 */
package cn.lanrinix.kx.sale.activity

import android.view.View
import android.widget.Checkable
import android.widget.LinearLayout
import cn.lanrinix.common.utils.lastClickTime

class ShangJiaLayoutClickListener(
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
        val target = targetView as LinearLayout
        activity.selectAddress()
    }
}
