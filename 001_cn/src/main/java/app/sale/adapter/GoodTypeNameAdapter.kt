/*
 * Shows only the names (vcCplxmc) of goods types, one per row, with all binding done in
 * onBindViewHolder; an empty list still yields one row reading "-无-".
 */
package app.sale.adapter

import cn.lanrinix.kx.R

import android.content.Context
import cn.lanrinix.common.widget.ComListItemView
import cn.lanrinix.kx.ibase.impl.BaseListAdapter
import cn.lanrinix.kx.ibase.impl.BaseViewHolder
import cn.lanrinix.kx.sale.bean.SaleQualificationGoodTypeBean

/**
 * 经营品种列表适配器
 */
class GoodTypeNameAdapter(context: Context, list: List<SaleQualificationGoodTypeBean>?) :
    BaseListAdapter<SaleQualificationGoodTypeBean>(context, list) {

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_goodtype_name
    }

    override fun bindData(holder: BaseViewHolder?, position: Int, item: SaleQualificationGoodTypeBean) {

    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val itemView = holder.getView(R.id.item_tv) as ComListItemView
        if (mData.size == 0) {
            itemView.setContent("-无-")
        } else {
            itemView.setContent(mData[position].vcCplxmc)
        }
    }

    override fun getItemCount(): Int {
        // With no data the count is 1 so the placeholder row exists; otherwise it equals the data
        // size.
        return if (mData.size == 0) 1 else mData.size
    }
}
