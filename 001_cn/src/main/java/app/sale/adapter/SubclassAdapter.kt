/*
 * Shows subclass beans as a single-choice checkbox list keyed by position, with row 0 selected
 * until told otherwise. Taps and selectPosition both update selectedPosition and redraw every row,
 * and the registered listener hears of new selections.
 */
package app.sale.adapter

import android.content.Context
import android.widget.CheckBox
import cn.lanrinix.common.utils.setOnDebouncedClick
import cn.lanrinix.kx.R
import cn.lanrinix.kx.ibase.impl.BaseListAdapter
import cn.lanrinix.kx.ibase.impl.BaseViewHolder
import cn.lanrinix.kx.sale.bean.SaleJiShouGoodSubclassBean

class SubclassAdapter(context: Context, list: MutableList<SaleJiShouGoodSubclassBean>?) : BaseListAdapter<SaleJiShouGoodSubclassBean>(context, list) {

    private var listener: OnSubclassSelectedListener? = null

    private var selectedPosition = 0

    override fun bindData(holder: BaseViewHolder?, position: Int, bean: SaleJiShouGoodSubclassBean?) {
        val mCheckBox = holder!!.getView(R.id.checkbox) as CheckBox

        mCheckBox.text = bean?.vcCplxmc
        mCheckBox.isChecked = selectedPosition == position

        mCheckBox.setOnDebouncedClick {
            // The listener hears only when the box reads checked at click time. Either way, the
            // tapped row becomes the selection and is re-checked on redraw.
            if (mCheckBox.isChecked) {
                listener?.onSelected(holder.adapterPosition ,bean)
            }
            selectedPosition = holder.adapterPosition
            notifyDataSetChanged()
        }
    }

    override fun getItemLayoutId(position: Int): Int {
        return R.layout.item_subclass
    }

    /**
     * 選中位置
     */
    fun selectPosition(position :Int)
    {
        // With 5 items, selectPosition(7) falls back to 0 with no callback, while
        // selectPosition(2) selects row 2 and reports mData[2]. Position 0 never triggers the
        // listener.
        selectedPosition = if (position < mData.size) position else 0
        if (position > 0 && position < mData.size) {
            listener?.onSelected(position ,mData[position])
        }
        notifyDataSetChanged()
    }

    fun setOnSelectedListener(listener: OnSubclassSelectedListener) {
        this.listener = listener
    }

    /**
     * 子类选择监听器
     */
    interface OnSubclassSelectedListener {
        fun onSelected(position :Int , bean: SaleJiShouGoodSubclassBean?);
    }
}
