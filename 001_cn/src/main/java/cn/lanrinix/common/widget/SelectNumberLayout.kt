/*
 * Provides a quantity stepper with decrease and increase buttons around a number that, when
 * tapped, opens a dialog for typing a value. The count starts at 1, within the bounds minNumber
 * (default 1) and maxNumber (default Int.MAX_VALUE). The buttons and the dialog's confirm check
 * those bounds, show a toast when they are crossed, and report each accepted value to the
 * NumberChangeListener. Clicks on the number and on the dialog buttons are throttled per view by
 * the view's stored last-click time.
 */
package cn.lanrinix.common.widget

import keyboard.KeyboardUtils
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.Checkable
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import app.dialog.SimpleDialog

import cn.lanrinix.common.utils.EditTextUtils
import cn.lanrinix.common.utils.NumberUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.common.utils.lastClickTime
import cn.lanrinix.kx.R

@Suppress("MemberVisibilityCanBePrivate")
class SelectNumberLayout : LinearLayout {
    /**
     * The JvmName gives the generated setter another JVM name so it does not clash with the
     * explicit setMaxNumber(Int); a new limit is only checked on later clicks.
     */
    var maxNumber = Int.MAX_VALUE
        @JvmName("setMaxNumberValue") set

    fun setMaxNumber(maxNumber: Int) {
        this.maxNumber = maxNumber
    }
    private var minNumber = 1

    var number = 1
        private set
    private var selectListener: NumberChangeListener? = null
    private var decreaseView: TextView? = null
    private var numberView: TextView? = null
    /**
     * Shown when increase is tapped at maxNumber, or when the dialog value is above it.
     */
    var outMaxNumberMsg = "\u5df2\u8fbe\u6700\u5927\u8d2d\u4e70\u4efd\u6570"
    /**
     * Shown when the dialog value is below minNumber.
     */
    private var outMinNumberMsg = "\u4e0d\u80fd\u4f4e\u4e8e\u6700\u5c0f\u8d77\u8d2d\u4efd\u6570"

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        init(context, attributeSet)
    }

    fun init(context: Context, attributeSet: AttributeSet?) {
        LayoutInflater.from(context).inflate(R.layout.common_ui_select_number, this, true)
        // Index 0 gives the text size in dp for all three labels, or 10 when unset.
        val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.SelectNumberLayout, 0, 0)
        val textSize = typedArray.getInt(0, 10)
        typedArray.recycle()
        decreaseView = findViewById(R.id.number_decrease)
        val increaseView = findViewById<TextView>(R.id.number_increase)
        numberView = findViewById(R.id.number_current)
        numberView?.text = number.toString()
        numberView?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize.toFloat())
        increaseView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize.toFloat())
        decreaseView?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize.toFloat())
        decreaseView?.setOnClickListener { v: View -> onDecreaseClick(this, v) }
        increaseView.setOnClickListener { v: View -> onIncreaseClick(this, v) }
        // Tapping the number opens the input dialog, at most once per 500 ms.
        numberView?.let { it.setOnClickListener(NumberTextClickListener(it, 500L, this)) }
    }

    // 弹窗手动输入数量
    private fun openInputDialog() {
        // The field starts with the current number; clear and cancel only dismiss the dialog, and
        // only confirm can change the value.
        val dialog = SimpleDialog(context, R.layout.common_ui_number_picker, true)
        val clearView = dialog.findViewById(R.id.picker_clear) as ImageView
        val editText = dialog.findViewById(R.id.picker_content) as EditText
        val cancelView = dialog.findViewById(R.id.cancel) as TextView
        val confirmView = dialog.findViewById(R.id.submit) as TextView
        editText.setText(number.toString())
        clearView.setOnClickListener(ClearClickListener(clearView, 500L, dialog))
        cancelView.setOnClickListener(CancelClickListener(cancelView, 500L, dialog))
        confirmView.setOnClickListener(ConfirmClickListener(confirmView, 500L, editText, this, dialog))
        KeyboardUtils.showKeyboard(editText, 200)
    }

    /**
     * Assigning this goes through setCurrentNumber, so it updates the label and notifies the
     * listener just as a tap would.
     */
    var currentNumber: Int
        get() = number
        @JvmName("setCurrentNumberValue") set(value) = setCurrentNumber(value)

    /**
     * No range check is made here, so a value outside minNumber..maxNumber is taken as given; the
     * decrease button is enabled only above minNumber, so min 1 and value 1 disable it.
     */
    fun setCurrentNumber(currentNumber: Int) {
        this.number = currentNumber
        numberView?.text = currentNumber.toString()
        if (selectListener != null) {
            selectListener!!.onNumberChanged(currentNumber)
        }
        decreaseView?.isEnabled = currentNumber > minNumber
    }

    fun setOnSelectChangeListener(onSelectChangeListener: NumberChangeListener) {
        selectListener = onSelectChangeListener
    }

    /**
     * Only stores the bound; the decrease button's enabled state follows it on the next change of
     * the number.
     */
    fun setMinNumber(minNumber: Int) {
        this.minNumber = minNumber
    }

    interface NumberChangeListener {
        fun onNumberChanged(currentNumber: Int)
    }

    class NumberTextClickListener
    /**
     * @param interval 时间间隔/毫秒
     */
    (private val view: View, private val interval: Long, private val layout: SelectNumberLayout) : OnClickListener {
        // With interval 500, a last click at 10,000 ms and this one at 10,300 differ by 300, so
        // the tap is dropped; at 10,600 it is handled. Checkable views skip the check.
        override fun onClick(v: View) {
            val lastClickTime = view.lastClickTime
            val time = System.currentTimeMillis()
            // 时间间隔大于传递进来的间隔时间，继续处理点击事件
            if (time - lastClickTime > interval || view is Checkable) {
                // 更新最后一次点击时间
                view.lastClickTime = time
                // 保证只有TextView可以进来
                val textView = view as TextView
                layout.openInputDialog()
            }
        }
    }

    class ClearClickListener
    /**
     * @param interval 时间间隔/毫秒
     */
    (private val view: View, private val interval: Long, private val dialog: SimpleDialog) : OnClickListener {
        // Same throttle as above; this button dismisses the dialog without changing the number.
        override fun onClick(v: View) {
            val lastClickTime = view.lastClickTime
            val time = System.currentTimeMillis()
            // 时间间隔大于传递进来的间隔时间，继续处理点击事件
            if (time - lastClickTime > interval || view is Checkable) {
                // 更新最后一次点击时间
                view.lastClickTime = time
                // 保证只有ImageView可以进来
                val imageView = view as ImageView
                dialog.dismiss()
            }
        }
    }

    class CancelClickListener
    /**
     * @param interval 时间间隔/毫秒
     */
    (private val view: View, private val interval: Long, private val dialog: SimpleDialog) : OnClickListener {
        // Same throttle; closes the dialog and leaves the number untouched.
        override fun onClick(v: View) {
            val lastClickTime = view.lastClickTime
            val time = System.currentTimeMillis()
            // 时间间隔大于传递进来的间隔时间，继续处理点击事件
            if (time - lastClickTime > interval || view is Checkable) {
                // 更新最后一次点击时间
                view.lastClickTime = time
                // 保证只有TextView可以进来
                val textView = view as TextView
                dialog.dismiss()
            }
        }
    }

    class ConfirmClickListener
    /**
     * @param interval 时间间隔/毫秒
     */
    (private val view: View, private val interval: Long, private val text: EditText, private val layout: SelectNumberLayout, private val dialog: SimpleDialog) : OnClickListener {
        override fun onClick(v: View) {
            val lastClickTime = view.lastClickTime
            val time = System.currentTimeMillis()
            // 时间间隔大于传递进来的间隔时间，继续处理点击事件
            if (time - lastClickTime > interval || view is Checkable) {
                // 更新最后一次点击时间
                view.lastClickTime = time
                // 保证只有TextView可以进来
                val textView = view as TextView
                // The parsed value is checked against maxNumber first, then minNumber; only a
                // value inside both bounds is applied, and after a toast the dialog stays open so
                // the user can correct it.
                val number = NumberUtils.parseInt(EditTextUtils.getText(text))
                if (number > layout.maxNumber) {
                    ToastUtils.showToast(layout.outMaxNumberMsg)
                } else if (number < layout.minNumber) {
                    ToastUtils.showToast(layout.outMinNumberMsg)
                } else {
                    layout.setCurrentNumber(number)
                    dialog.dismiss()
                }
            }
        }
    }

    companion object {
        /**
         * With minNumber 1 and number 2, a tap gives 1, notifies the listener, then disables the
         * button; at or below the minimum, a tap only disables the button.
         */
        private fun onDecreaseClick(layout: SelectNumberLayout, view: View) {
            // At the minimum the value stays put and the decrease button is disabled.
            if (layout.number <= layout.minNumber) {
                view.isEnabled = false
                return
            }
            layout.number--
            layout.numberView?.text = layout.number.toString()
            if (layout.selectListener != null) {
                layout.selectListener!!.onNumberChanged(layout.number)
            }
            if (layout.number <= layout.minNumber) {
                view.isEnabled = false
            }
        }

        /**
         * Below the maximum, a tap adds one, notifies the listener and re-enables decrease; at the
         * maximum the number stays and the over-limit toast shows. The increase button itself is
         * never disabled.
         */
        private fun onIncreaseClick(layout: SelectNumberLayout, view: View) {
            if (layout.number < layout.maxNumber) {
                layout.number++
                layout.numberView?.text = layout.number.toString()
                if (layout.selectListener != null) {
                    layout.selectListener!!.onNumberChanged(layout.number)
                }
                layout.decreaseView?.isEnabled = true
            } else {
                ToastUtils.showToast(layout.outMaxNumberMsg)
            }
        }
    }
}
