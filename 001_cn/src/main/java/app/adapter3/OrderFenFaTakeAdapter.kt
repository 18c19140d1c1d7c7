/*
 * Fills the list rows of item_order_fenfa_take from OrderFenFaTakeDetailBean: each of four text
 * views takes one bean field as written, with no label and no formatting.
 */
package app.adapter3

import cn.lanrinix.kx.R

import android.annotation.SuppressLint
import android.content.Context
import cn.lanrinix.kx.ibase.impl.BaseListAdapter
import cn.lanrinix.kx.ibase.impl.BaseViewHolder
import cn.lanrinix.kx.zlty.model.OrderFenFaTakeDetailBean

class OrderFenFaTakeAdapter(
    context: Context,
    list: MutableList<OrderFenFaTakeDetailBean>
) : BaseListAdapter<OrderFenFaTakeDetailBean>(context, list) {
    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_order_fenfa_take
    }

    @SuppressLint("SetTextI18n")
    override fun bindData(
        holder: BaseViewHolder?,
        position: Int,
        bean: OrderFenFaTakeDetailBean?
    ) {
        val tvNc = holder?.getTextView(R.id.tv_nc)
        val tvTime = holder?.getTextView(R.id.tv_time)
        val tvId = holder?.getTextView(R.id.tv_id)
        val tvTimeDetail = holder?.getTextView(R.id.tv_time_detail)

        // A null bean or field sets null text, which empties the view, so a recycled row shows
        // nothing stale.
        tvNc?.text = bean?.vcNc
        tvTime?.text = bean?.ocLqwxid
        tvId?.text = bean?.ocLqyhbm
        tvTimeDetail?.text = bean?.dtLqsj

    }

}
