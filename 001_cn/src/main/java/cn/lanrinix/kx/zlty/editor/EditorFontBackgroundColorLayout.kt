package cn.lanrinix.kx.zlty.editor

import android.content.Context
import android.widget.Checkable
import android.widget.RadioButton

import androidx.core.content.ContextCompat

import cn.lanrinix.common.utils.lastClickTime
import cn.lanrinix.kx.zlty.R

/**
 * Nine color buttons. Each sets the text background of the attached editor's selection to one
 * color resource.
 */
class EditorFontBackgroundColorLayout(context: Context) : EditorBaseLayout(context) {
    override fun getLayoutId(): Int {
        return R.layout.layout_background_color
    }

    /**
     * There is no state to sync from the editor; which color button is checked is left to the
     * radio buttons.
     */
    override fun setStatus(types: String) {

    }

    /**
     * findViewById returns a platform type here. If the layout lacks any of these ids, the
     * setOnClickListener call that follows throws while the base constructor is still running.
     */
    override fun initViews() {
        val viewById1 = findViewById<RadioButton>(R.id.btn_color_yellow)!!
        val viewById2 = findViewById<RadioButton>(R.id.btn_color_red)!!
        val viewById3 = findViewById<RadioButton>(R.id.btn_color_green)!!
        val viewById4 = findViewById<RadioButton>(R.id.btn_color_blue)!!
        val viewById5 = findViewById<RadioButton>(R.id.btn_color_blue_gray)!!
        val viewById6 = findViewById<RadioButton>(R.id.btn_color_pink)!!
        val viewById7 = findViewById<RadioButton>(R.id.btn_color_blue_or_green)!!
        val viewById8 = findViewById<RadioButton>(R.id.btn_color_purple)!!
        val viewById9 = findViewById<RadioButton>(R.id.btn_color_blue_black)!!

        // Clicks within 500 ms of the last one are ignored, except on checkable views
        viewById1.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            if (currentTime - viewById1.lastClickTime > 500L || viewById1 is Checkable) {
                viewById1.lastClickTime = currentTime
                val btn = viewById1 as RadioButton
                // The color is resolved from the resource on each click through the view's
                // context, so it follows the current theme and configuration.
                backgroundColor = ContextCompat.getColor(context, R.color.color_ff)
                // With no editor attached, the color is still stored in backgroundColor but
                // nothing is applied.
                getEditor()?.setTextBackgroundColor(backgroundColor)
            }
        }
        viewById2.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            if (currentTime - viewById2.lastClickTime > 500L || viewById2 is Checkable) {
                viewById2.lastClickTime = currentTime
                val btn = viewById2 as RadioButton
                backgroundColor = ContextCompat.getColor(context, R.color.red)
                getEditor()?.setTextBackgroundColor(backgroundColor)
            }
        }
        viewById3.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            if (currentTime - viewById3.lastClickTime > 500L || viewById3 is Checkable) {
                viewById3.lastClickTime = currentTime
                val btn = viewById3 as RadioButton
                backgroundColor = ContextCompat.getColor(context, R.color.green)
                getEditor()?.setTextBackgroundColor(backgroundColor)
            }
        }
        viewById4.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            if (currentTime - viewById4.lastClickTime > 500L || viewById4 is Checkable) {
                viewById4.lastClickTime = currentTime
                val btn = viewById4 as RadioButton
                backgroundColor = ContextCompat.getColor(context, R.color.blue)
                getEditor()?.setTextBackgroundColor(backgroundColor)
            }
        }
        viewById5.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            if (currentTime - viewById5.lastClickTime > 500L || viewById5 is Checkable) {
                viewById5.lastClickTime = currentTime
                val btn = viewById5 as RadioButton
                backgroundColor = ContextCompat.getColor(context, R.color.app_color)
                getEditor()?.setTextBackgroundColor(backgroundColor)
            }
        }
        viewById6.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            if (currentTime - viewById6.lastClickTime > 500L || viewById6 is Checkable) {
                viewById6.lastClickTime = currentTime
                val btn = viewById6 as RadioButton
                backgroundColor = ContextCompat.getColor(context, R.color.color_ff67E5)
                getEditor()?.setTextBackgroundColor(backgroundColor)
            }
        }
        viewById7.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            if (currentTime - viewById7.lastClickTime > 500L || viewById7 is Checkable) {
                viewById7.lastClickTime = currentTime
                val btn = viewById7 as RadioButton
                backgroundColor = ContextCompat.getColor(context, R.color.color_ff378C6E)
                getEditor()?.setTextBackgroundColor(backgroundColor)
            }
        }
        viewById8.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            if (currentTime - viewById8.lastClickTime > 500L || viewById8 is Checkable) {
                viewById8.lastClickTime = currentTime
                val btn = viewById8 as RadioButton
                backgroundColor = ContextCompat.getColor(context, R.color.color_ff6031E2)
                getEditor()?.setTextBackgroundColor(backgroundColor)
            }
        }
        viewById9.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            if (currentTime - viewById9.lastClickTime > 500L || viewById9 is Checkable) {
                viewById9.lastClickTime = currentTime
                val btn = viewById9 as RadioButton
                backgroundColor = ContextCompat.getColor(context, R.color.color_ff0071FF)
                getEditor()?.setTextBackgroundColor(backgroundColor)
            }
        }
    }

    /**
     * This holds the last color picked, as a packed ARGB int. Its initializer runs after
     * initViews. That is harmless, because the listeners only write it later, on click.
     */
    private var backgroundColor = 0

}
