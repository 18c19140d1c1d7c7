/*
 * Measures a vertical list to fit its content but no taller than maxHeight pixels, replacing
 * whatever height spec the parent passes.
 */
package cn.lanrinix.common.widget.recycler

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager

class LinearLayoutMaxManager(context: Context, private val maxHeight: Int) : LinearLayoutManager(context) {
    override fun setMeasuredDimension(childrenBounds: Rect?, wSpec: Int, hSpec: Int) {
        var hSpec = hSpec
        hSpec = View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST)
        super.setMeasuredDimension(childrenBounds, wSpec, hSpec)
    }
}
