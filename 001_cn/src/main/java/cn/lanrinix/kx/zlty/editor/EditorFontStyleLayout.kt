/*
 * Provides the font-style panel of the rich-text editor as four check boxes for bold, italic,
 * underline and strikethrough. initViews looks each box up by id and attaches a click listener
 * that sends the matching toggle to the editor from getEditor. setStatus works the other way,
 * ticking each box from a string of style type names. The boxes stay null until initViews runs,
 * and every access uses ?., so earlier calls change nothing.
 */
package cn.lanrinix.kx.zlty.editor

import cn.lanrinix.kx.R

import android.content.Context
import android.widget.CheckBox
import android.widget.Checkable
import cn.lanrinix.common.utils.lastClickTime
import cn.lanrinix.common.widget.richeditor.RichEditor1

class EditorFontStyleLayout(context: Context) : EditorBaseLayout(context) {
    private var boldBox: CheckBox? = null
    private var italicBox: CheckBox? = null
    private var underlineBox: CheckBox? = null
    private var strikethroughBox: CheckBox? = null

    override fun initViews() {
        boldBox = this.findViewById(R.id.cb_item_font_style_bold)
        italicBox = this.findViewById(R.id.cb_item_font_style_italic)
        underlineBox = this.findViewById(R.id.cb_item_font_style_underline)
        strikethroughBox = this.findViewById(R.id.cb_item_font_style_strikethrough)

        // Tap times are kept per view through the lastClickTime extension, so each box has its own
        // 500 ms window; because a CheckBox is Checkable the condition holds on every tap, and the
        // window only matters for views that are not Checkable.
        boldBox?.setOnClickListener {
            val currentClickTime = System.currentTimeMillis()
            val lastClickTime = it.lastClickTime
            // 距上次点击超过500毫秒或控件是Checkable时才继续执行
            if (currentClickTime - lastClickTime > 500 || it is Checkable) {
                it.lastClickTime = currentClickTime
                it as CheckBox
                // When getEditor() returns null the text is left unchanged, though Android has
                // already toggled the box itself before the listener runs.
                getEditor()?.setBold()
            }
        }

        italicBox?.setOnClickListener {
            val currentClickTime = System.currentTimeMillis()
            val lastClickTime = it.lastClickTime
            // 距上次点击超过500毫秒或控件是Checkable时才继续执行
            if (currentClickTime - lastClickTime > 500 || it is Checkable) {
                it.lastClickTime = currentClickTime
                it as CheckBox
                getEditor()?.setItalic()
            }
        }

        underlineBox?.setOnClickListener {
            val currentClickTime = System.currentTimeMillis()
            val lastClickTime = it.lastClickTime
            // 距上次点击超过500毫秒或控件是Checkable时才继续执行
            if (currentClickTime - lastClickTime > 500 || it is Checkable) {
                it.lastClickTime = currentClickTime
                it as CheckBox

                getEditor()?.setUnderline()
            }
        }

        strikethroughBox?.setOnClickListener {
            val currentClickTime = System.currentTimeMillis()
            val lastClickTime = it.lastClickTime
            // 距上次点击超过500毫秒或控件是Checkable时才继续执行
            if (currentClickTime - lastClickTime > 500 || it is Checkable) {
                it.lastClickTime = currentClickTime
                it as CheckBox
                getEditor()?.setStrikeThrough()
            }
        }

    }

    override fun setStatus(types: String) {
        // contains is a plain substring test: for example, types "BOLD,UNDERLINE" ticks bold and
        // underline and clears italic and strikethrough, and an empty string clears all four.
        boldBox?.isChecked = types.contains(RichEditor1.Type.BOLD.name)
        italicBox?.isChecked = types.contains(RichEditor1.Type.ITALIC.name)
        underlineBox?.isChecked = types.contains(RichEditor1.Type.UNDERLINE.name)
        strikethroughBox?.isChecked = types.contains(RichEditor1.Type.STRIKETHROUGH.name)
    }

    override fun getLayoutId(): Int {
        return R.layout._editor_font_style_layout
    }


}
