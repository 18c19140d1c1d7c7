/*
 * Shows each spec string as a checkbox row, checking the rows that equal the stored selection. A
 * tap stores the tapped string, reports it to the registered listener and redraws every row so the
 * old choice clears.
 */
package app.sale.adapter

import android.content.Context
import android.widget.CheckBox
import cn.lanrinix.common.utils.setOnDebouncedClick
import cn.lanrinix.kx.R
import cn.lanrinix.kx.ibase.impl.BaseListAdapter
import cn.lanrinix.kx.ibase.impl.BaseViewHolder
import cn.lanrinix.kx.sale.bean.GoodGuiGeCheckedListener

class GoodSpecAdapter(context: Context, list: MutableList<String>?, private var mChecked : String?) : BaseListAdapter<String>(context, list) {

    private var checkedListener: GoodGuiGeCheckedListener? = null

    override fun bindData(holder: BaseViewHolder?, position: Int, item: String) {
        var mCheckBox = holder?.getView(R.id.checkbox_good_spec) as CheckBox
        // The checked state comes from string equality with mChecked, so a null selection checks
        // no row and duplicate strings would both show checked.
        mCheckBox.isChecked = mChecked == item
        mCheckBox.text = item

        mCheckBox.setOnDebouncedClick {
            mChecked = item
            checkedListener?.onCheckedListener(0 ,item)
            notifyDataSetChanged()
        }
    }

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_goods_spec
    }



    public fun setCheckedListener(checkedListener: GoodGuiGeCheckedListener?) {
        this.checkedListener = checkedListener
    }
}
