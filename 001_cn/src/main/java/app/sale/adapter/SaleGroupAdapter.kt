/*
 * Shows each sales qualification group as one text row holding its vcCpqmc name; binding is
 * skipped when the holder is null, and a null item clears the text.
 */
package app.sale.adapter

import cn.lanrinix.kx.R

import android.content.Context
import cn.lanrinix.kx.ibase.impl.BaseListAdapter
import cn.lanrinix.kx.ibase.impl.BaseViewHolder
import cn.lanrinix.kx.mychannel.bean.SaleQualificationGroupBean

class SaleGroupAdapter(context: Context, list: MutableList<SaleQualificationGroupBean>) : BaseListAdapter<SaleQualificationGroupBean>(context, list) {
    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_salegroup
    }

    override fun bindData(holder: BaseViewHolder?, position: Int, item: SaleQualificationGroupBean?) {
        val itemTv = if (holder == null) null else holder.getTextView(R.id.tv_name)
        itemTv?.text = item?.vcCpqmc
    }
}
