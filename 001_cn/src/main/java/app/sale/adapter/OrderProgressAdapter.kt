/*
 * Binds each order progress entry to an adapter_order_progress row, showing its dtClsj time and
 * vcClms text; a null bean gives null text, which leaves both views blank.
 */
package app.sale.adapter

import cn.lanrinix.kx.R

import android.content.Context
import cn.lanrinix.kx.ibase.impl.BaseListAdapter
import cn.lanrinix.kx.ibase.impl.BaseViewHolder
import cn.lanrinix.kx.mychannel.bean.OrderProgressBean

/**
 * The list may be null and is passed unchanged to BaseListAdapter.
 */
class OrderProgressAdapter(context: Context, list: List<OrderProgressBean>?) :
    BaseListAdapter<OrderProgressBean>(context, list) {
    override fun getItemLayoutId(viewType: Int) = R.layout.adapter_order_progress

    override fun bindData(
        holder: BaseViewHolder?,
        position: Int,
        bean: OrderProgressBean?
    ) {
        val tvTime = holder?.getTextView(R.id.txt_progress_time)
        val tvMs = holder?.getTextView(R.id.txt_progress_ms)

        tvTime?.text = bean?.dtClsj
        tvMs?.text = bean?.vcClms
    }
}
