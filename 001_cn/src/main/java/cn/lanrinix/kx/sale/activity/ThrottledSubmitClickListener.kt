/*
 * Throttles submit clicks: onDialogClick runs only if more than delayMillis has passed since the
 * view's stored lastClickTime, or whenever the view is Checkable.
 */
package cn.lanrinix.kx.sale.activity

import android.view.View
import android.widget.Checkable
import cn.lanrinix.common.utils.lastClickTime

abstract class ThrottledSubmitClickListener(private val target: View, private val delayMillis: Long = 500) : View.OnClickListener {

    override fun onClick(v: View?) {
        val now = System.currentTimeMillis()
        // 检查是否在防抖时间内
        if (now - target.lastClickTime > delayMillis || target is Checkable) {
            target.lastClickTime = now

            // 调用子类实现的提交逻辑
            onDialogClick()
        }
    }

    abstract fun onDialogClick()
}
