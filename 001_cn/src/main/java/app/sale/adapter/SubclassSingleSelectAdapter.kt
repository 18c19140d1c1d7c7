/*
 * Shows subclass beans as check boxes, where only the row at selectedPosition is checked. Clicks
 * and setSelectedPosition move that index and refresh every row. A click also reports the index
 * through ItemClickListener.
 */
package app.sale.adapter

import cn.lanrinix.kx.R

import android.content.Context
import android.widget.CheckBox
import android.widget.Checkable
import cn.lanrinix.common.listener.ItemClickListener
import cn.lanrinix.common.utils.lastClickTime
import cn.lanrinix.kx.ibase.impl.BaseListAdapter
import cn.lanrinix.kx.ibase.impl.BaseViewHolder
import cn.lanrinix.kx.sale.bean.SaleJiShouGoodSubclassBean

/**
 * 子类目单选适配器。
 */
class SubclassSingleSelectAdapter(context: Context, list: List<SaleJiShouGoodSubclassBean>?) : BaseListAdapter<SaleJiShouGoodSubclassBean>(context, list) {

    /**
     * -1 matches no row, so nothing is checked until a selection is made.
     */
    private var selectedPosition = -1
    private var listener: ItemClickListener? = null

    override fun getItemLayoutId(viewType: Int): Int = R.layout.item_sale_good_stype_rb

    override fun bindData(holder: BaseViewHolder?, position: Int, bean: SaleJiShouGoodSubclassBean?) {
        val checkBox = holder?.findView(R.id.cb_subclass) as CheckBox
        checkBox.text = bean?.vcCplxmc
        checkBox.isChecked = selectedPosition == position
        checkBox.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            // 500ms 内的重复点击被忽略，可勾选控件不受此限制
            if (currentTime - checkBox.lastClickTime > 500 || checkBox is Checkable) {
                checkBox.lastClickTime = currentTime
                // adapterPosition is read at click time rather than using the bound position, so
                // the index stays correct if rows shifted after binding.
                selectedPosition = holder!!.adapterPosition
                listener?.onItemClick(selectedPosition)
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Takes a list index; any value outside the list clears every check without error.
     */
    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }

    fun setOnItemSelectListener(listener: ItemClickListener) {
        this.listener = listener
    }
}
