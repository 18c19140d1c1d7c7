/*
 * Binds one account-detail record per list row: every view type inflates item_view_account_detail,
 * and bindData copies eight string fields of SaleZhuSunAccountDetailBean straight into the row's
 * text views.
 */
package app.sale.adapter

import android.content.Context
import android.view.View
import cn.lanrinix.kx.R
import cn.lanrinix.kx.ibase.impl.BaseListAdapter
import cn.lanrinix.kx.ibase.impl.BaseViewHolder
import cn.lanrinix.kx.sale.bean.SaleZhuSunAccountDetailBean

class AccountDetailAdapter(context: Context, list: MutableList<SaleZhuSunAccountDetailBean>?) : BaseListAdapter<SaleZhuSunAccountDetailBean>(context, list) {
    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_view_account_detail
    }

    /**
     * Every lookup uses a safe call, so a null holder leaves all eight views null and nothing is
     * set. The item itself is declared non-null, so its fields are read directly.
     */
    override fun bindData(holder: BaseViewHolder?, position: Int, item: SaleZhuSunAccountDetailBean) {
        val tvOrderCode = holder?.getTextView(R.id.tv_order_code)
        val tvSRJE = holder?.getTextView(R.id.tv_srje)
        val tvZcje = holder?.getTextView(R.id.tv_pay_money)
        val tvDQYE = holder?.getTextView(R.id.tv_dqye)
        val tvCLMS = holder?.getTextView(R.id.tv_clms)
        val tvZJLX = holder?.getTextView(R.id.tv_zjlx)
        val tvGMYHMC = holder?.getTextView(R.id.tv_gmyhmc)
        val tvShopName = holder?.getTextView(R.id.tv_shop_name)
        // The shop name view is made visible on every bind, before any text is set.
        tvShopName?.visibility = View.VISIBLE
        tvOrderCode?.text = item.ocOrderbm
        tvSRJE?.text = item.vcSrje
        tvZcje?.text = item.vcZcje
        tvDQYE?.text = item.vcDqye
        tvCLMS?.text = item.vcClms
        tvZJLX?.text = item.vcZjlx
        tvGMYHMC?.text = item.vcGmyhmc
        tvShopName?.text = item.vcShopmc
    }
}
