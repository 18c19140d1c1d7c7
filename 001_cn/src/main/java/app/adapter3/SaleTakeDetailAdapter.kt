/*
 * Fills each coupon-take row with the nickname, the two code fields, the take time and the use
 * time, copied straight from the bean.
 */
package app.adapter3

import cn.lanrinix.kx.R

import android.content.Context
import cn.lanrinix.kx.ibase.impl.BaseListAdapter
import cn.lanrinix.kx.ibase.impl.BaseViewHolder
import cn.lanrinix.kx.sale.bean.SaleTakeDetailBean

/**
 * 优惠券领取
 */
class SaleTakeDetailAdapter(context: Context, list: List<SaleTakeDetailBean>) :
    BaseListAdapter<SaleTakeDetailBean>(context, list) {
    public override fun getItemLayoutId(viewType: Int): Int = R.layout.item_sale_quan_take_detail

    override fun bindData(holder: BaseViewHolder?, i: Int, bean: SaleTakeDetailBean?) {
        val tvName = holder?.getTextView(R.id.item_order_name)
        val tvSaleCode = holder?.getTextView(R.id.sale_item_quan_detail_code)
        val tvTakeCode = holder?.getTextView(R.id.sale_item_quan_detail_take_code)
        val tvLqTime = holder?.getTextView(R.id.sale_item_quan_detail_lq_time)
        val tvSyTime = holder?.getTextView(R.id.sale_item_quan_detail_sy_time)
        tvName?.text = (bean?.getVcNc())
        tvSaleCode?.text = (bean?.getOcWxid())
        tvTakeCode?.text = (bean?.getOcYhbm())
        tvLqTime?.text = (bean?.getDtLqsj())
        // Starts empty, so a row whose use time is null shows a blank field.
        var syTime = ""
        if (bean?.getDtSysj() != null) {
            // Here bean is known to be non-null, because the safe call above returned a non-null
            // value.
            syTime = bean.getDtSysj()
        }
        tvSyTime?.text = (syTime)
    }
}
