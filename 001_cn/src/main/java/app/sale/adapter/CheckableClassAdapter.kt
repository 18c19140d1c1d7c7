/*
 * Shows shop class rows with a check box whose state comes from a list of selected codes
 * (ocZymxbm) rather than from the items themselves. A screen seeds that list with replaceSelected,
 * picks the mode with setMode and registers a SelectionListener; each accepted row tap edits the
 * codes and hands the whole list to the listener. Mode 1 keeps at most one code and redraws every
 * row so the old tick clears; any other mode, including the default 2, adds or removes the tapped
 * code and flips only that box.
 */
package app.sale.adapter

import cn.lanrinix.kx.R

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.CheckBox
import android.widget.Checkable
import cn.lanrinix.common.utils.lastClickTime
import cn.lanrinix.kx.ibase.impl.BaseListAdapter
import cn.lanrinix.kx.ibase.impl.BaseViewHolder
import cn.lanrinix.kx.zlty.model.MyClassListByShopBean

/**
 * 可选择的班级列表适配器
 */
class CheckableClassAdapter(context: Context, list: List<MyClassListByShopBean>) :
    BaseListAdapter<MyClassListByShopBean>(context, list) {
    /**
     * Codes of the ticked rows and the only selection state; every bind reads it, and it may hold
     * null when an item's code is null.
     */
    private val selectedCodes: MutableList<String?> = ArrayList()
    private var selectionListener: SelectionListener? = null
    fun replaceSelected(list: List<String?>) {
        selectedCodes.clear()
        selectedCodes.addAll(list)
    }

    fun setSelectionListener(listener: SelectionListener) {
        selectionListener = listener
    }

    fun setMode(mode: Int) {
        this.mode = mode
    }

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_checkable_classlist
    }

    @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
    override fun bindData(holder: BaseViewHolder?, position: Int, item: MyClassListByShopBean?) {
        val tvName = holder?.getTextView(R.id.tv_title)
        val tvContent = holder?.getTextView(R.id.tv_content)
        val dischange = holder?.getView(R.id.dischange) as CheckBox
        if (mode == 1) dischange.setButtonDrawable(R.drawable.dis_radio_button)
        tvName?.text = item?.vcMc + item?.vcFzjgmc
        tvContent?.text = item?.vcBjmc
        // Recycled views keep their previous check state, so it is reset from selectedCodes on
        // every bind.
        dischange.isChecked = selectedCodes.contains(item?.ocZymxbm)
        val itemView = holder!!.itemView
        itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                val time = System.currentTimeMillis()
                // A tap within 500 ms of the last accepted tap on this row is dropped, unless the
                // row view is Checkable.
                if (time - itemView.lastClickTime > 500 || itemView is Checkable) {
                    itemView.lastClickTime = time
                    // 模式 1 为单选，其余为多选
                    if (mode == 1) {
                        selectedCodes.clear()
                        selectedCodes.add(item?.ocZymxbm)
                        notifyDataSetChanged()
                    } else {
                        dischange.toggle()
                        if (selectedCodes.contains(item?.ocZymxbm)) selectedCodes.remove(item?.ocZymxbm) else selectedCodes.add(item?.ocZymxbm)
                    }
                    // The listener receives the adapter's own list, so later taps change what it
                    // holds.
                    if (selectionListener != null) selectionListener!!.onSelectionChanged(selectedCodes)
                }
            }
        })
    }

    private var mode = 2

    interface SelectionListener {
        fun onSelectionChanged(codes: List<String?>?)
    }

    companion object {
    }
}
