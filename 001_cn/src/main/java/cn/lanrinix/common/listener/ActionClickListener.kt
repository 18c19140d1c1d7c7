package cn.lanrinix.common.listener

import android.view.View
import android.widget.Checkable
import cn.lanrinix.common.utils.lastClickTime

/**
 * Passes a click on only when more than 500 ms have passed since the last accepted click on the
 * same view; checkable views are never throttled.
 */
class ActionClickListener(private val listener: View.OnClickListener) : View.OnClickListener {
    override fun onClick(v: View) {
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - v.lastClickTime > 500L || v is Checkable) {
            v.lastClickTime = currentTimeMillis
            listener.onClick(v)
        }
    }
}
