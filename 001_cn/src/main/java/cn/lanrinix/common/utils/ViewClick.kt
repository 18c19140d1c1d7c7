package cn.lanrinix.common.utils

import android.view.View
import android.widget.Checkable

/**
 * Stored as a view tag under a fixed key, so the value lives with the view; 0 is returned when
 * nothing has been set.
 */
var <T : View> T.lastClickTime: Long
    get() = this.getTag(1766613352) as? Long ?: 0
    set(value) = this.setTag(1766613352, value)

/**
 * Runs [block] for a click only when more than [time] ms have passed since the last accepted click
 * on this view; checkable views are never throttled.
 */
@Suppress("UNCHECKED_CAST")
fun <T : View> T.setOnDebouncedClick(time: Long = 500, block: (T) -> Unit) {
    setOnClickListener {
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - lastClickTime > time || this is Checkable) {
            lastClickTime = currentTimeMillis
            block(it as T)
        }
    }
}
