/*
 * Binds each SaleTeamMyBonusDetailBean to one item_sale_bonus row by copying five bean fields into
 * five text views. The adapter keeps no state of its own beyond what BaseListAdapter holds.
 */
package app.sale.adapter

import android.content.Context
import cn.lanrinix.kx.R
import cn.lanrinix.kx.ibase.impl.BaseListAdapter
import cn.lanrinix.kx.ibase.impl.BaseViewHolder
import cn.lanrinix.kx.sale.bean.SaleTeamMyBonusDetailBean

class BonusDetailAdapter(context: Context, list: List<SaleTeamMyBonusDetailBean>?) : BaseListAdapter<SaleTeamMyBonusDetailBean>(
    context,
    list
) {

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_sale_bonus
    }

    /**
     * Every view lookup and assignment goes through a safe call on holder, so a null holder makes
     * the whole bind a no-op instead of throwing.
     */
    override fun bindData(holder: BaseViewHolder?, i: Int, item: SaleTeamMyBonusDetailBean) {
        val tvTitle = holder?.getTextView(R.id.tv_title)
        val tvIn = holder?.getTextView(R.id.tv_in)
        val tvOut = holder?.getTextView(R.id.tv_out)
        val tvLeft = holder?.getTextView(R.id.tv_left)
        val tvBottom = holder?.getTextView(R.id.tv_bottom)
        tvTitle?.text = item.ocOrderbm
        tvIn?.text = item.nSrje
        tvOut?.text = item.nZcje
        tvLeft?.text = item.nDqye
        tvBottom?.text = item.vcMsxx
    }
}
