/*
 * Lists strings as check boxes and keeps the chosen values in selectedItems, which drives each
 * box's checked state on every rebind. setSelectedValue seeds that list from a comma-separated
 * string, and clicks update it under the current selection mode. getSelectedItems returns that
 * same list object rather than a copy.
 */
package app.sale.adapter

import cn.lanrinix.kx.R

import android.content.Context
import android.widget.CheckBox
import android.widget.Checkable
import cn.lanrinix.common.utils.lastClickTime
import cn.lanrinix.kx.ibase.impl.BaseListAdapter
import cn.lanrinix.kx.ibase.impl.BaseViewHolder

/**
 * 通用字符串选择适配器，支持单选或复选。
 */
class SelectableStringAdapter(context: Context, list: List<String>, private val canEdit: Boolean) : BaseListAdapter<String>(context, list) {

    companion object {
        const val SELECT_MODE_SINGLE = 1
        const val SELECT_MODE_MULTIPLE = 2
    }

    private var selectionMode = SELECT_MODE_SINGLE
    private val selectedItems = mutableListOf<String>()
    private var listener: OnStringSelectListener? = null

    override fun getItemLayoutId(viewType: Int): Int = R.layout.item_simple_checkbox

    /**
     * 根据逗号分隔的字符串初始化已选项。
     */
    fun setSelectedValue(value: String) {
        // For example, "A,B" yields [A, B] and "A" yields [A]. Duplicates are kept, and whitespace
        // around values is not trimmed.
        selectedItems.clear()
        if (value.contains(",")) {
            selectedItems.addAll(value.split(","))
        } else {
            selectedItems.add(value)
        }
        notifyDataSetChanged()
    }

    fun setOnSelectListener(listener: OnStringSelectListener) {
        this.listener = listener
    }

    override fun bindData(holder: BaseViewHolder?, position: Int, s: String?) {
        val checkBox = holder?.findView(R.id.cb_title) as CheckBox
        checkBox.text = s
        // Checked state comes only from selectedItems, so a click's effect shows once
        // notifyDataSetChanged rebinds the row.
        checkBox.isChecked = selectedItems.contains(s)
        checkBox.isEnabled = canEdit

        checkBox.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            // 500ms 内的重复点击被忽略，可勾选控件不受此限制
            if (currentTime - checkBox.lastClickTime > 500 || checkBox is Checkable) {
                checkBox.lastClickTime = currentTime

                // isChecked already holds the toggled state when the click listener runs.
                if (checkBox.isChecked) {
                    if (selectionMode == SELECT_MODE_SINGLE) {
                        selectedItems.clear()
                    }
                    selectedItems.add(s!!)
                    listener?.onSelect(s)
                } else {
                    // In single mode unchecking changes nothing, so the rebind restores the
                    // checkmark. The listener is only told about new selections.
                    if (selectionMode == SELECT_MODE_MULTIPLE) {
                        selectedItems.remove(s)
                    }
                }
                notifyDataSetChanged()
            }
        }
    }

    fun getSelectedItems(): List<String> = selectedItems

    fun setSelectionMode(mode: Int) {
        selectionMode = mode
    }

    interface OnStringSelectListener {
        fun onSelect(value: String)
    }
}
