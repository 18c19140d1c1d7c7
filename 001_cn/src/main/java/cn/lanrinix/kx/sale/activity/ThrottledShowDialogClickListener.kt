/*
 * Base click listener that forwards to onDialogClick at most once per delayMillis (500 ms by
 * default) per view, tracked in the view's lastClickTime; Checkable views skip the throttle.
 */
package cn.lanrinix.kx.sale.activity

import android.view.View
import android.widget.Checkable
import cn.lanrinix.common.utils.lastClickTime

abstract class ThrottledShowDialogClickListener(private val target: View, private val delayMillis: Long = 500) : View.OnClickListener {

    override fun onClick(v: View?) {
        val now = System.currentTimeMillis()
        // 检查是否在防抖时间内
        if (now - target.lastClickTime > delayMillis || target is Checkable) {
            target.lastClickTime = now
            onDialogClick()
        }
    }

    abstract fun onDialogClick()
}
