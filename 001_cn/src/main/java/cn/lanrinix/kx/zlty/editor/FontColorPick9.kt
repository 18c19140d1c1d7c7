/*
 * Applies brown on click: a click that passes the filter stores the resolved colour in the
 * layout's fontColor, then sets it as the text colour on the editor if getEditor() returns one.
 */
package cn.lanrinix.kx.zlty.editor

import cn.lanrinix.kx.R

import android.view.View
import android.widget.Checkable
import androidx.core.content.ContextCompat
import cn.lanrinix.common.utils.lastClickTime

class FontColorPick9(
    private val view: View,
    private val intervalMillis: Long,
    private val layout: EditorFontColorLayout
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val currentTimeMillis = System.currentTimeMillis()
        // Ignore repeated clicks within the interval; checkable views always pass
        if ((currentTimeMillis - view.lastClickTime) > intervalMillis || view is Checkable) {
            // With intervalMillis 500, a click 300 ms after this stamp fails the time test.
            view.lastClickTime = currentTimeMillis
            layout.fontColor = ContextCompat.getColor(layout.context, R.color.brown);
            layout.getEditor()?.setTextColor(
                layout.fontColor
            )
        }
    }
}
