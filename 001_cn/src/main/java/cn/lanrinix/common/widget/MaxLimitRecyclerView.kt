/*
 * Lets a RecyclerView cap its measured height and width by limits read from XML attributes; a
 * limit of zero or below means no cap.
 */
package cn.lanrinix.common.widget

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet

import androidx.recyclerview.widget.RecyclerView

import cn.lanrinix.kx.R

/**
 * 支持最大宽度和高度限制的RecyclerView
 */
class MaxLimitRecyclerView : RecyclerView {
    private var maxHeight = 0
    private var maxWidth = 0

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        readAttributes(context, attrs)
    }

    /**
     * read view attributes
     *
     * @param context Context
     * @param attrs   AttributeSet
     */
    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        if (attrs == null) {
            return
        }
        var typedArray: TypedArray? = null
        try {
            typedArray = context.obtainStyledAttributes(attrs, R.styleable.MaxLimitRecyclerView)
            // Index 0 fills maxHeight and index 1 fills maxWidth; match_parent and wrap_content
            // come back as negative constants, so they leave that cap off.
            if (typedArray.hasValue(0)) {
                maxHeight = typedArray.getLayoutDimension(0, -1)
            }
            if (typedArray.hasValue(1)) {
                maxWidth = typedArray.getLayoutDimension(1, -1)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Runs even when reading throws, so any TypedArray obtained is recycled.
            typedArray?.recycle()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var heightMeasureSpec = heightMeasureSpec
        var widthMeasureSpec = widthMeasureSpec
        // The parent's spec is replaced, not combined: with maxHeight 300 px the list may be at
        // most 300 px tall even if the parent offered exactly 500 px, and content needing 800 px
        // is cut to 300 and scrolls.
        if (maxHeight > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)
        }
        if (maxWidth > 0) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST)
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
