package cn.lanrinix.kx.mychannel.activity.hongbao

import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import cn.lanrinix.common.utils.lastClickTime

/**
 * Closes the activity on click, ignoring repeated clicks inside the interval.
 */
class ClickDebounceListener(
    val target: View,
    intervalMills: Long,
    private val activity: PageImageShowActivity
) : View.OnClickListener {
    private val INTERVAL_MILLS = intervalMills
    override fun onClick(v: View?) {
        val current = System.currentTimeMillis()

        // Checkable targets skip the interval check, so every click on one goes through.
        if (current - target.lastClickTime > INTERVAL_MILLS || target is Checkable) {
            // The time is stored per view, so each target has its own debounce window.
            target.lastClickTime = current
            // The target is expected to be an ImageView
            target as ImageView
            activity.finish()
        }
    }
}
