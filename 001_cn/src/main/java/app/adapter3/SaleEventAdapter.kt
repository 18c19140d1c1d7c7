/*
 * Shows HongbaoSaleManageBean items as item_hongbao_activity rows filled from ocHdbm, vcHdlx, vcMc
 * and vcYxrq. Tapping an item's code text opens SaleEventDetailActivity for that code.
 */
package app.adapter3

import cn.lanrinix.kx.R

import android.content.Context
import cn.lanrinix.kx.ibase.impl.BaseListAdapter
import cn.lanrinix.kx.ibase.impl.BaseViewHolder
import cn.lanrinix.kx.mychannel.bean.HongbaoSaleManageBean
import cn.lanrinix.kx.sale.activity.SaleEventDetailActivity

class SaleEventAdapter(context: Context, list: MutableList<HongbaoSaleManageBean>) :
    BaseListAdapter<HongbaoSaleManageBean>(context, list) {

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_hongbao_activity
    }

    override fun bindData(
        holder: BaseViewHolder?,
        position: Int,
        data: HongbaoSaleManageBean?
    ) {
        val tvCode = holder?.getTextView(R.id.tvCode)
        val tvTitle = holder?.getTextView(R.id.tvTitle)
        val tvEventName = holder?.getTextView(R.id.tvEventName)
        val tvValidDate = holder?.getTextView(R.id.tvValidDate)

        tvCode?.text = data?.ocHdbm
        tvTitle?.text = data?.vcHdlx
        tvEventName?.text = data?.vcMc
        tvValidDate?.text =
            String.format("有效日期：${data?.vcYxrq}")
        // The code is read from mData at the holder's adapter position at tap time, not from the
        // bean bound here, so the item opened is whichever one the row holds when tapped.
        tvCode?.setOnClickListener {
            openEventDetail(mData[holder!!.adapterPosition].ocHdbm)
        }
    }

    /**
     * Builds the intent through the activity's factory with the code plus fixed false and
     * empty-string arguments, then starts it from the adapter's context.
     */
    private fun openEventDetail(code: String?) {
        val intent = SaleEventDetailActivity.createIntentByCode(
            mContext,
            code,
            false,
            ""
        )
        mContext.startActivity(intent)
    }
}
