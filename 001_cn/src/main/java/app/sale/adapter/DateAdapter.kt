/*
 * Shows DateBean rows in item_sale_date, where each row displays only the bean's dtClsj text in
 * tv_date.
 */
package app.sale.adapter

import android.content.Context
import cn.lanrinix.kx.R
import cn.lanrinix.kx.ibase.impl.BaseListAdapter
import cn.lanrinix.kx.ibase.impl.BaseViewHolder
import cn.lanrinix.kx.sale.bean.DateBean

class DateAdapter(context: Context, list: List<DateBean>?) : BaseListAdapter<DateBean>(
    context,
    list
) {

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_sale_date
    }

    /**
     * A null holder skips the lookup and the assignment through the safe calls.
     */
    override fun bindData(holder: BaseViewHolder?, i: Int, item: DateBean) {
        val tvDate = holder?.getTextView(R.id.tv_date)
        tvDate?.text = item.dtClsj
    }
}
