/*
 * Shows three radio buttons that send left, centre or right alignment commands to the attached
 * rich editor and mirror the alignment it reports. initViews, run from the base constructor, looks
 * up the buttons, checks the left one and gives each a click listener bound to its local
 * reference. setStatus later sets the checked states from a string of type names. Clicks do
 * nothing until setEditor has supplied an editor.
 */
package cn.lanrinix.kx.zlty.editor

import android.content.Context
import android.widget.Checkable
import android.widget.RadioButton

import cn.lanrinix.common.utils.lastClickTime
import cn.lanrinix.common.widget.richeditor.RichEditor1
import cn.lanrinix.kx.R

class EditorAlignLayout(context: Context) : EditorBaseLayout(context) {


    private var leftButton: RadioButton? = null
    private var centerButton: RadioButton? = null
    private var rightButton: RadioButton? = null
    override fun getLayoutId(): Int {
        return R.layout.layout_editor_align
    }

    override fun initViews() {
        leftButton = findViewById(R.id.btn_left)
        centerButton = findViewById(R.id.btn_center)
        rightButton = findViewById(R.id.btn_right)


        leftButton?.isChecked = true
        leftButton?.let { button ->
            // Clicks within 500 ms of the last one are ignored, except on checkable views
            button.setOnClickListener {
                val currentTime = System.currentTimeMillis()
                // A RadioButton is always Checkable, so for these buttons the second test holds
                // and every click runs the branch.
                if (currentTime - button.lastClickTime > 500L || button is Checkable) {
                    button.lastClickTime = currentTime
                    val btn = button as RadioButton
                    getEditor()?.setAlignLeft()
                }
            }
        }

        centerButton?.let { button ->
            button.setOnClickListener {
                val currentTime = System.currentTimeMillis()
                if (currentTime - button.lastClickTime > 500L || button is Checkable) {
                    button.lastClickTime = currentTime
                    val btn = button as RadioButton
                    getEditor()?.setAlignCenter()
                }
            }
        }

        rightButton?.let { button ->
            button.setOnClickListener {
                val currentTime = System.currentTimeMillis()
                if (currentTime - button.lastClickTime > 500L || button is Checkable) {
                    button.lastClickTime = currentTime
                    val btn = button as RadioButton
                    getEditor()?.setAlignRight()
                }
            }
        }
    }

    /**
     * Each field's checked state is whether types contains that button's enum name as a substring,
     * e.g. "JUSTIFYCENTER" checks centre and unchecks the others; an empty string unchecks all
     * three.
     */
    override fun setStatus(types: String) {
        leftButton?.isChecked = types.contains(RichEditor1.Type.JUSTIFYLEFT.name)
        centerButton?.isChecked = types.contains(RichEditor1.Type.JUSTIFYCENTER.name)
        rightButton?.isChecked = types.contains(RichEditor1.Type.JUSTIFYRIGHT.name)
    }

}
