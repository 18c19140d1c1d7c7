/*
 * Click listener that lets a click through only when more than intervalMillis has passed since the
 * last accepted click on target. An accepted click starts confirmation through
 * MyOrderScanGoodConfirmActivity.startConfirm.
 */
package cn.lanrinix.kx.zlty.activity

import android.view.View
import android.widget.Checkable
import cn.lanrinix.common.utils.lastClickTime

/**
 * 用于防止同一个控件短时间内进行多次响应的点击监听器
 *
 * [intervalMillis] 时间间隔
 */
class ConfirmThrottledClickListener(
    private val target: View,
    private val intervalMillis: Long,
    private val activity: MyOrderScanGoodConfirmActivity
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The check reads target's lastClickTime, not the clicked view v. With intervalMillis
        // 1000, a click exactly 1000 ms after an accepted one is dropped, since the gap must
        // exceed the interval.
        val currentTimeStamp = System.currentTimeMillis()
        // 点击间隔小于指定时间间隔的点击将被过滤，Checkable 控件除外
        if (currentTimeStamp - target.lastClickTime > intervalMillis || target is Checkable) {
            // 设置 View 最后点击时间时间戳
            target.lastClickTime = currentTimeStamp
            MyOrderScanGoodConfirmActivity.startConfirm(activity)
        }
    }
}
