/*
 * Provides the heading panel of the rich-text editor as six radio buttons for heading levels 1 to
 * 6. initViews looks each button up by id and wires a click listener that asks the editor from
 * getEditor to apply that level. setStatus then marks the buttons from a string of type names,
 * with one test per level. Buttons are null until initViews runs, and every access uses ?., so
 * earlier calls do nothing.
 */
package cn.lanrinix.kx.zlty.editor

import cn.lanrinix.kx.R

import android.content.Context
import android.widget.Checkable
import android.widget.RadioButton
import cn.lanrinix.common.utils.lastClickTime
import cn.lanrinix.common.widget.richeditor.RichEditor1

class EditorFontTitleLayout(context: Context) : EditorBaseLayout(context) {
    /**
     * The number in each name matches the level passed to setHeading and the H type tested in
     * setStatus, so heading3Button sends 3 and follows H3.
     */
    private var heading1Button: RadioButton? = null
    private var heading2Button: RadioButton? = null
    private var heading3Button: RadioButton? = null
    private var heading4Button: RadioButton? = null
    private var heading5Button: RadioButton? = null
    private var heading6Button: RadioButton? = null

    override fun initViews() {
        heading1Button = this.findViewById(R.id.rb_item_font_title_h1)
        heading2Button = this.findViewById(R.id.rb_item_font_title_h2)
        heading3Button = this.findViewById(R.id.rb_item_font_title_h3)
        heading4Button = this.findViewById(R.id.rb_item_font_title_h4)
        heading5Button = this.findViewById(R.id.rb_item_font_title_h5)
        heading6Button = this.findViewById(R.id.rb_item_font_title_h6)

        // Each button keeps its own last tap time through the lastClickTime extension; since a
        // RadioButton is Checkable the test passes on every tap, so the 500 ms gap never blocks
        // these listeners.
        heading1Button?.setOnClickListener {
            val currentClickTime = System.currentTimeMillis()
            val lastClickTime = it.lastClickTime
            // 距上次点击超过500毫秒或控件是Checkable时才继续执行
            if (currentClickTime - lastClickTime > 500 || it is Checkable) {
                it.lastClickTime = currentClickTime
                it as RadioButton
                // The level is a literal in each listener, and a null editor turns the call into a
                // no-op.
                getEditor()?.setHeading(1)
            }
        }

        heading2Button?.setOnClickListener {
            val currentClickTime = System.currentTimeMillis()
            val lastClickTime = it.lastClickTime
            // 距上次点击超过500毫秒或控件是Checkable时才继续执行
            if (currentClickTime - lastClickTime > 500 || it is Checkable) {
                it.lastClickTime = currentClickTime
                it as RadioButton
                getEditor()?.setHeading(2)
            }
        }

        heading3Button?.setOnClickListener {
            val currentClickTime = System.currentTimeMillis()
            val lastClickTime = it.lastClickTime
            // 距上次点击超过500毫秒或控件是Checkable时才继续执行
            if (currentClickTime - lastClickTime > 500 || it is Checkable) {
                it.lastClickTime = currentClickTime
                it as RadioButton
                getEditor()?.setHeading(3)
            }
        }
        // The listeners for levels 4 to 6 repeat the same steps, and only the number passed to
        // setHeading differs, so adding a level needs a new field, lookup, listener and setStatus
        // line together.
        heading4Button?.setOnClickListener {
            val currentClickTime = System.currentTimeMillis()
            val lastClickTime = it.lastClickTime
            // 距上次点击超过500毫秒或控件是Checkable时才继续执行
            if (currentClickTime - lastClickTime > 500 || it is Checkable) {
                it.lastClickTime = currentClickTime
                it as RadioButton
                getEditor()?.setHeading(4)
            }
        }
        heading5Button?.setOnClickListener {
            val currentClickTime = System.currentTimeMillis()
            val lastClickTime = it.lastClickTime
            // 距上次点击超过500毫秒或控件是Checkable时才继续执行
            if (currentClickTime - lastClickTime > 500 || it is Checkable) {
                it.lastClickTime = currentClickTime
                it as RadioButton
                getEditor()?.setHeading(5)
            }
        }
        heading6Button?.setOnClickListener {
            val currentClickTime = System.currentTimeMillis()
            val lastClickTime = it.lastClickTime
            // 距上次点击超过500毫秒或控件是Checkable时才继续执行
            if (currentClickTime - lastClickTime > 500 || it is Checkable) {
                it.lastClickTime = currentClickTime
                it as RadioButton
                getEditor()?.setHeading(6)
            }
        }
    }

    override fun setStatus(types: String) {
        // Each line sets one button from its own substring test, so the six results do not depend
        // on each other; a string containing none of the H names, such as an empty one, unchecks
        // all six.
        heading1Button?.isChecked = types.contains(RichEditor1.Type.H1.name)
        heading2Button?.isChecked = types.contains(RichEditor1.Type.H2.name)
        heading3Button?.isChecked = types.contains(RichEditor1.Type.H3.name)
        heading4Button?.isChecked = types.contains(RichEditor1.Type.H4.name)
        heading5Button?.isChecked = types.contains(RichEditor1.Type.H5.name)
        heading6Button?.isChecked = types.contains(RichEditor1.Type.H6.name)
    }

    override fun getLayoutId(): Int {
        return R.layout._editor_font_title_layout
    }
}
