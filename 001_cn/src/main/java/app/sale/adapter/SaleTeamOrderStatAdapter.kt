/*
 * Binds one monthly order statistics row: the month label plus three parallel groups, hztjxx,
 * zstjxx and tdtjxx. Each group fills its own three text views from nDdsl, nSl and nZje.
 */
package app.sale.adapter

import cn.lanrinix.kx.R

import android.annotation.SuppressLint
import android.content.Context
import cn.lanrinix.common.utils.NumberUtils
import cn.lanrinix.kx.ibase.impl.BaseListAdapter
import cn.lanrinix.kx.ibase.impl.BaseViewHolder
import cn.lanrinix.kx.mychannel.bean.SaleTeamUserOrderStatistical

/**
 * 销售团队用户订单统计适配器。
 */
class SaleTeamOrderStatAdapter(context: Context, list: List<SaleTeamUserOrderStatistical>?) : BaseListAdapter<SaleTeamUserOrderStatistical>(context, list) {

    override fun getItemLayoutId(viewType: Int): Int = R.layout.item_sale_team_order_statis

    @SuppressLint("SetTextI18n")
    override fun bindData(holder: BaseViewHolder?, position: Int, item: SaleTeamUserOrderStatistical) {
        // Views are looked up on every bind. A missing holder leaves them null, and the safe calls
        // below then skip setting text.
        val tvMonth = holder?.getTextView(R.id.tv_month)
        val tvHzDdsl = holder?.getTextView(R.id.tv_hz_ddsl)
        val tvHzZje = holder?.getTextView(R.id.tv_hz_zje)
        val tvHzSl = holder?.getTextView(R.id.tv_hz_sl)
        val tvZsDdsl = holder?.getTextView(R.id.tv_zs_ddsl)
        val tvZsZje = holder?.getTextView(R.id.tv_zs_zje)
        val tvZsSl = holder?.getTextView(R.id.tv_zs_sl)
        val tvTdDdsl = holder?.getTextView(R.id.tv_td_ddsl)
        val tvTdZje = holder?.getTextView(R.id.tv_td_zje)
        val tvTdSl = holder?.getTextView(R.id.tv_td_sl)

        tvMonth?.text = item.vcMonth

        // A null group or count sets the text to null, which clears a count view left over from a
        // recycled row.
        val hz = item.hztjxx
        tvHzDdsl?.text = hz?.nDdsl?.toString()
        tvHzSl?.text = hz?.nSl?.toString()
        // nZje is converted to Double and passed through NumberUtils.formatMoney. The same three
        // steps repeat for the other two groups below.
        tvHzZje?.text = hz?.nZje?.let { NumberUtils.formatMoney(it.toDouble()) }.toString()

        val zs = item.zstjxx
        tvZsDdsl?.text = zs?.nDdsl?.toString()
        tvZsSl?.text = zs?.nSl?.toString()
        tvZsZje?.text = zs?.nZje?.let { NumberUtils.formatMoney(it.toDouble()) }.toString()

        val td = item.tdtjxx
        tvTdDdsl?.text = td?.nDdsl?.toString()
        tvTdSl?.text = td?.nSl?.toString()
        tvTdZje?.text = td?.nZje?.let { NumberUtils.formatMoney(it.toDouble()) }.toString()
    }
}
