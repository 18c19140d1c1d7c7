/*
 * Builds the font size panel, where each of four radio buttons gets a listener that sends a fixed
 * size to the editor from getEditor().
 */
package cn.lanrinix.kx.zlty.editor

import cn.lanrinix.kx.R

import android.content.Context
import android.widget.RadioButton

class EditorFontSizeLayout(context: Context) : EditorBaseLayout(context) {

    override fun getLayoutId(): Int {
        return R.layout.layout_keyboard_fontsize;
    }

    override fun initViews() {
        val fs1 = findViewById<RadioButton>(R.id.fs1)!!
        val fs2 = findViewById<RadioButton>(R.id.fs2)!!
        val fs3 = findViewById<RadioButton>(R.id.fs3)!!
        val fs4 = findViewById<RadioButton>(R.id.fs4)!!
        // setChecked does not fire the click listener, so no size is sent until a tap; fs1 sends 2
        // and fs4 sends 5.
        fs2.setChecked(true);

        fs1.setOnClickListener(FontSizePick2(fs1, 500, this))
        fs2.setOnClickListener(FontSizePick3(fs2, 500, this))
        fs3.setOnClickListener(FontSizePick4(fs3, 500, this))
        fs4.setOnClickListener(FontSizePick5(fs4, 500, this))
    }

    override fun setStatus(types: String) {

    }

}
