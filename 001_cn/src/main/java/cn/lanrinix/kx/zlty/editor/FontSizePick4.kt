/*
 * Sends font size 4 to the editor from getEditor() when a click passes the filter; the call is
 * skipped if that editor is null.
 */
package cn.lanrinix.kx.zlty.editor

import android.view.View
import android.widget.Checkable
import cn.lanrinix.common.utils.lastClickTime

class FontSizePick4(
    private val view: View,
    private val intervalMillis: Long,
    private val layout: EditorFontSizeLayout
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val currentTimeMillis = System.currentTimeMillis()
        // Ignore repeated clicks within the interval; checkable views always pass
        if ((currentTimeMillis - view.lastClickTime) > intervalMillis || view is Checkable) {
            // The stamp is taken even when no editor is present.
            view.lastClickTime = currentTimeMillis
            layout.getEditor()?.setFontSize(4);
        }
    }
}
