/*
 * Keeps a horizontal scroller's parent from taking touch events while the content sits between its
 * two ends.
 */
package cn.lanrinix.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.HorizontalScrollView

class MyHorizontalScrollView : HorizontalScrollView {
    constructor(context: Context) : super(context) {}
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {}

    public override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // 滚动到中间的时候需要通知parent不要拦截
        parent.requestDisallowInterceptTouchEvent(!isAtEnd && !isAtStart)
        return super.dispatchTouchEvent(ev)
    }

    /**
     * True when the last child's right edge lines up with the visible right edge; for example
     * right 1500, width 500 and scrollX 1000 give true, so the parent may intercept again.
     */
    private val isAtEnd: Boolean
        private get() {
            val realContent = getChildAt(childCount - 1)
            return realContent.right == scrollX + width
        }
    private val isAtStart: Boolean
        private get() = scrollX == 0
}
