package cn.lanrinix.common.utils

import android.view.View

/**
 * Stored as a view tag under a fixed key, so the value lives with the view; 0 is returned when
 * nothing has been set.
 */
var <T : View> T.lastClickTime: Long
    get() = this.getTag(1766613352) as? Long ?: 0
    set(value) = this.setTag(1766613352, value)
