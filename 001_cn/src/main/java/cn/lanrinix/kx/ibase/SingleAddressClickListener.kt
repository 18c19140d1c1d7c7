/*
 * Opens the single-address picker when the secondItem prompt is tapped.
 */
package cn.lanrinix.kx.ibase

import android.view.View
import android.widget.Checkable
import cn.lanrinix.common.utils.lastClickTime

class SingleAddressClickListener(
    private val targetView: View,
    private val delayMillis: Long,
    private val activity: BaseGoodFreeTakeActivity
) : View.OnClickListener {

    override fun onClick(v: View) {
        val clickTime = System.currentTimeMillis()
        // Throttled per targetView by delayMillis; a Checkable target is never throttled.
        if (clickTime - targetView.lastClickTime > delayMillis || targetView is Checkable) {
            targetView.lastClickTime = clickTime
            activity.onSingleAddressSelect()
        }
    }
}
