/*
 * Reloads MyCyleFenSaleGoodChoiceActivity's list from page 1 and hides the keyboard when clicked.
 * Repeat clicks are dropped using a last-click timestamp stored on the view given to the
 * constructor, not on the clicked view.
 */
package cn.lanrinix.kx.zlty.activity.cylefen

import android.view.View
import android.widget.Checkable
import keyboard.KeyboardUtils
import cn.lanrinix.common.utils.lastClickTime
import cn.lanrinix.common.widget.alpha.AlphaTextView

internal class ThrottledClickListener(
    private val view: View,
    private val interval: Long,
    private val activity: MyCyleFenSaleGoodChoiceActivity,
) :
    View.OnClickListener {
    override fun onClick(clickedView: View?) {
        val now = System.currentTimeMillis()
        // Checkable views skip the time check; with interval 500, clicks at 1000 and 1300 ms run
        // only the first.
        if (now - view.lastClickTime > interval || view is Checkable) {
            view.lastClickTime = now
            // 这里写你重置和请求的逻辑
            val tView = view as AlphaTextView

            activity.resetAndRequest()
            //从编辑状态改成非编辑状态
            KeyboardUtils.hideKeyboard(activity.currentFocus)
        }
    }
}
