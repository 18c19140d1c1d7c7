/*
 * Builds the font colour panel. It inflates the colour layout and binds nine radio buttons, giving
 * each one a listener that holds this layout. When clicked, a listener resolves one colour
 * resource, writes it to fontColor and applies it to the editor from getEditor(), so fontColor
 * holds the last accepted pick.
 */
package cn.lanrinix.kx.zlty.editor

import cn.lanrinix.kx.R

import android.content.Context
import android.widget.RadioButton
import androidx.core.content.ContextCompat

class EditorFontColorLayout(context: Context) : EditorBaseLayout(context) {

    /**
     * Holds 0 until initViews sets it to colorMain; after that, listeners overwrite it on every
     * accepted click.
     */
    internal var fontColor: Int = 0

    override fun getLayoutId(): Int {
        return R.layout.layout_keyboard_fontcolor;
    }

    override fun initViews() {
        fontColor = ContextCompat.getColor(context, R.color.colorMain);
        // The !! throws right here if the inflated layout lacks one of the nine ids.
        val fc1 = findViewById<RadioButton>(R.id.fc1)!!
        val fc2 = findViewById<RadioButton>(R.id.fc2)!!
        val fc3 = findViewById<RadioButton>(R.id.fc3)!!
        val fc4 = findViewById<RadioButton>(R.id.fc4)!!
        val fc5 = findViewById<RadioButton>(R.id.fc5)!!
        val fc6 = findViewById<RadioButton>(R.id.fc6)!!
        val fc7 = findViewById<RadioButton>(R.id.fc7)!!
        val fc8 = findViewById<RadioButton>(R.id.fc8)!!
        val fc9 = findViewById<RadioButton>(R.id.fc9)!!

        // RadioButton implements Checkable, so the 500 ms interval check never blocks these
        // listeners.
        fc1?.setOnClickListener(FontColorPick1(fc1, 500, this))
        fc2.setOnClickListener(FontColorPick2(fc2, 500, this))
        fc3.setOnClickListener(FontColorPick3(fc3, 500, this))
        fc4.setOnClickListener(FontColorPick4(fc4, 500, this))
        fc5.setOnClickListener(FontColorPick5(fc5, 500, this))
        fc6.setOnClickListener(FontColorPick6(fc6, 500, this))
        fc7.setOnClickListener(FontColorPick7(fc7, 500, this))
        fc8.setOnClickListener(FontColorPick8(fc8, 500, this))
        fc9.setOnClickListener(FontColorPick9(fc9, 500, this))
    }

    override fun setStatus(types: String) {

    }

}
