/*
 * Fills each row of a points-detail list from one SaleMyShopJiDianDetailBean, copying seven string
 * fields straight into the matching text views of a single layout.
 */
package app.sale.adapter

import cn.lanrinix.kx.R

import android.content.Context
import cn.lanrinix.kx.ibase.impl.BaseListAdapter
import cn.lanrinix.kx.ibase.impl.BaseViewHolder
import cn.lanrinix.kx.sale.bean.SaleMyShopJiDianDetailBean

class JiDianDetailAdapter(context: Context, list: MutableList<SaleMyShopJiDianDetailBean>?) ://查看实得积分 和 支出积分
    BaseListAdapter<SaleMyShopJiDianDetailBean>(context, list) {

    /**
     * Every row uses the same layout, whatever viewType is.
     */
    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.sale_item_jidian_detail
    }

    /**
     * No formatting, state or click handling happens here; with a null holder every lookup is null
     * and the row is left unchanged.
     */
    override fun bindData(holder: BaseViewHolder?, position: Int, item: SaleMyShopJiDianDetailBean) {

        val tvOrderbm = holder?.getTextView(R.id.tvOrderbm)
        val tvSrJds = holder?.getTextView(R.id.tvSrJds)
        val tvZcJds = holder?.getTextView(R.id.tvZcJds)
        val tvEnd = holder?.getTextView(R.id.tvEnd)
        val tvClms = holder?.getTextView(R.id.tvClms)
        val tvJdlx = holder?.getTextView(R.id.tvJdlx)
        val tvYwymc = holder?.getTextView(R.id.tvYwymc)

        tvOrderbm?.text = item.ocOrderbm
        tvSrJds?.text = item.vcSrJds
        tvZcJds?.text = item.vcZcJds
        tvEnd?.text = item.vcDqye
        tvClms?.text = item.vcClms
        tvJdlx?.text = item.vcJdlx
        tvYwymc?.text = item.vcYwymc

    }
}
