/*
 * Shows nine colour buttons that apply a text background colour to the attached rich editor.
 * initViews, called from the base constructor, finds each button and attaches a listener. Each
 * listener resolves one color resource, stores it in backgroundColor and passes it to
 * setTextBackgroundColor. The editor must be set through setEditor first; without it a click still
 * updates backgroundColor but changes no text.
 */
package cn.lanrinix.kx.zlty.editor

import android.content.Context
import android.widget.Checkable
import android.widget.RadioButton

import androidx.core.content.ContextCompat

import cn.lanrinix.common.utils.lastClickTime
import cn.lanrinix.kx.R

class EditorFontBackgroundColorLayout(context: Context) : EditorBaseLayout(context) {
    override fun getLayoutId(): Int {
        return R.layout.layout_background_color
    }

    /**
     * Ignores types, so nothing here follows the colour the editor reports at the cursor.
     */
    override fun setStatus(types: String) {

    }

    override fun initViews() {
        // Each lookup uses !!, so a layout missing any of these nine ids throws
        // NullPointerException during construction.
        val yellowButton = findViewById<RadioButton>(R.id.btn_color_yellow)!!
        val redButton = findViewById<RadioButton>(R.id.btn_color_red)!!
        val greenButton = findViewById<RadioButton>(R.id.btn_color_green)!!
        val blueButton = findViewById<RadioButton>(R.id.btn_color_blue)!!
        val blueGrayButton = findViewById<RadioButton>(R.id.btn_color_blue_gray)!!
        val pinkButton = findViewById<RadioButton>(R.id.btn_color_pink)!!
        val blueOrGreenButton = findViewById<RadioButton>(R.id.btn_color_blue_or_green)!!
        val purpleButton = findViewById<RadioButton>(R.id.btn_color_purple)!!
        val blueBlackButton = findViewById<RadioButton>(R.id.btn_color_blue_black)!!

        // Clicks within 500 ms of the last one are ignored, except on checkable views
        yellowButton.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            // Because a RadioButton is Checkable, this test passes on every click, so a quick
            // second tap on the same colour still sends it again.
            if (currentTime - yellowButton.lastClickTime > 500L || yellowButton is Checkable) {
                yellowButton.lastClickTime = currentTime
                val btn = yellowButton as RadioButton
                // Resolved through ContextCompat on every click, so the int sent is the resource's
                // current value for this context.
                backgroundColor = ContextCompat.getColor(context, R.color.color_ff)
                // With no editor attached the call is skipped, yet backgroundColor keeps the new
                // value.
                getEditor()?.setTextBackgroundColor(backgroundColor)
            }
        }
        redButton.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            if (currentTime - redButton.lastClickTime > 500L || redButton is Checkable) {
                redButton.lastClickTime = currentTime
                val btn = redButton as RadioButton
                backgroundColor = ContextCompat.getColor(context, R.color.red)
                getEditor()?.setTextBackgroundColor(backgroundColor)
            }
        }
        greenButton.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            if (currentTime - greenButton.lastClickTime > 500L || greenButton is Checkable) {
                greenButton.lastClickTime = currentTime
                val btn = greenButton as RadioButton
                backgroundColor = ContextCompat.getColor(context, R.color.green)
                getEditor()?.setTextBackgroundColor(backgroundColor)
            }
        }
        blueButton.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            if (currentTime - blueButton.lastClickTime > 500L || blueButton is Checkable) {
                blueButton.lastClickTime = currentTime
                val btn = blueButton as RadioButton
                backgroundColor = ContextCompat.getColor(context, R.color.blue)
                getEditor()?.setTextBackgroundColor(backgroundColor)
            }
        }
        blueGrayButton.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            if (currentTime - blueGrayButton.lastClickTime > 500L || blueGrayButton is Checkable) {
                blueGrayButton.lastClickTime = currentTime
                val btn = blueGrayButton as RadioButton
                // The blue-gray button uses app_color, so changing that shared resource also
                // changes this background option.
                backgroundColor = ContextCompat.getColor(context, R.color.app_color)
                getEditor()?.setTextBackgroundColor(backgroundColor)
            }
        }
        pinkButton.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            if (currentTime - pinkButton.lastClickTime > 500L || pinkButton is Checkable) {
                pinkButton.lastClickTime = currentTime
                val btn = pinkButton as RadioButton
                backgroundColor = ContextCompat.getColor(context, R.color.color_ff67E5)
                getEditor()?.setTextBackgroundColor(backgroundColor)
            }
        }
        blueOrGreenButton.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            if (currentTime - blueOrGreenButton.lastClickTime > 500L || blueOrGreenButton is Checkable) {
                blueOrGreenButton.lastClickTime = currentTime
                val btn = blueOrGreenButton as RadioButton
                backgroundColor = ContextCompat.getColor(context, R.color.color_ff378C6E)
                getEditor()?.setTextBackgroundColor(backgroundColor)
            }
        }
        purpleButton.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            if (currentTime - purpleButton.lastClickTime > 500L || purpleButton is Checkable) {
                purpleButton.lastClickTime = currentTime
                val btn = purpleButton as RadioButton
                backgroundColor = ContextCompat.getColor(context, R.color.color_ff6031E2)
                getEditor()?.setTextBackgroundColor(backgroundColor)
            }
        }
        // Every listener repeats the same debounce, resolve, store and apply steps, and only the
        // button and color resource differ. A new colour therefore needs its own id, lookup and
        // listener.
        blueBlackButton.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            if (currentTime - blueBlackButton.lastClickTime > 500L || blueBlackButton is Checkable) {
                blueBlackButton.lastClickTime = currentTime
                val btn = blueBlackButton as RadioButton
                backgroundColor = ContextCompat.getColor(context, R.color.color_ff0071FF)
                getEditor()?.setTextBackgroundColor(backgroundColor)
            }
        }
    }

    /**
     * Last colour chosen, 0 until a click. Its initializer runs after initViews, since initViews
     * is called from the base constructor. Only the click listeners write it later.
     */
    private var backgroundColor = 0

}
