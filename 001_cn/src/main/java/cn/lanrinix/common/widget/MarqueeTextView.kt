/*
 * Makes a TextView that always reports itself as focused.
 */
package cn.lanrinix.common.widget

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

/**
 * 跑马灯样式的TextView
 */
class MarqueeTextView : AppCompatTextView {
    constructor(context: Context) : super(context) {}
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {}

    /**
     * TextView runs its marquee scroll only while focused, so returning true keeps a marquee
     * running without real focus.
     */
    override fun isFocused(): Boolean {
        return true
    }
}
