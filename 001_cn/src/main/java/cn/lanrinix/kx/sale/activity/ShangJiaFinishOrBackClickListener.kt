/*
 * On a debounced tap of its text button, closes SaleJiShouShopGoodShangJiaActivity when the good
 * is new and otherwise moves on through goToCheck.
 */
package cn.lanrinix.kx.sale.activity

import android.view.View
import android.widget.Checkable
import cn.lanrinix.common.utils.lastClickTime
import cn.lanrinix.common.widget.alpha.AlphaTextView

class ShangJiaFinishOrBackClickListener(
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
        // isNewGood is asked on every accepted tap; the new-good branch only finishes the screen
        // and submits nothing.
        if (activity.isNewGood()) {
            activity.finish()
        } else {
            activity.goToCheck()
        }
    }
}
