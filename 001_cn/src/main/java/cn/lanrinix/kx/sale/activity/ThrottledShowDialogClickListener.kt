package cn.lanrinix.kx.sale.activity

import android.view.View
import android.widget.Checkable
import cn.lanrinix.common.utils.getLastClickTime
import cn.lanrinix.common.utils.setLastClickTime

abstract class ThrottledShowDialogClickListener(private val target: View, private val delayMillis: Long = 500) : View.OnClickListener {

    override fun onClick(v: View?) {
        val now = System.currentTimeMillis()
        // 检查是否在防抖时间内
        if (now - target.getLastClickTime() > delayMillis || target is Checkable) {
            target.setLastClickTime(now)
            onDialogClick()
        }
    }

    abstract fun onDialogClick()
}
