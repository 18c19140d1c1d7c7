/*
 * Binds monthly order-statistic rows (vcTjyf, order count, total amount and state) into the
 * order-statistic item layout, and makes a row respond to taps only while its icon is visible. A
 * tap goes to SaleOrderStatisticalInfoActivity.openMonthOrders when the adapter's context is that
 * activity, and otherwise to the item click listener.
 */
package app.sale.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import cn.lanrinix.common.utils.NumberUtils
import cn.lanrinix.kx.R
import cn.lanrinix.kx.ibase.impl.BaseListAdapter
import cn.lanrinix.kx.ibase.impl.BaseViewHolder
import cn.lanrinix.kx.mychannel.bean.SaleOrderStatisticalInfoBean
import cn.lanrinix.kx.sale.activity.SaleOrderStatisticalInfoActivity

class SaleOrderStatisticAdapter(context: Context, data: List<SaleOrderStatisticalInfoBean>?) : BaseListAdapter<SaleOrderStatisticalInfoBean>(context, data) {
    @SuppressLint("SetTextI18n")
    override fun bindData(holder: BaseViewHolder?, position: Int, item: SaleOrderStatisticalInfoBean) {
        val txtOrderTime = holder?.getTextView(R.id.tv_date)
        val txtCount = holder?.getTextView(R.id.txtCount)
        val txtTotal = holder?.getTextView(R.id.txtTotal)
        val txtState = holder?.getTextView(R.id.tv_status)
        val imgIcon = holder?.getImageView(R.id.imgIcon)
        txtOrderTime?.text = item.vcTjyf
        txtCount?.text=item.nDdsl?.toString()
        // A null nZje makes the let yield null, so the text becomes null元 rather than an amount.
        txtTotal?.text = (item.nZje?.toDouble()?.let { NumberUtils.formatMoney(it) }).toString() + "元"
        // State 1 hides the state label and shows the icon only when the count is not 0; a null
        // nDdsl also counts as not 0. Any other state shows the label and hides the icon.
        if (item.ocZt == "1") {
            txtState?.visibility = View.GONE
            if (item.nDdsl==0) {
                imgIcon?.visibility = View.INVISIBLE
            } else {
                imgIcon?.visibility = View.VISIBLE
            }
        } else {
            txtState?.visibility = View.VISIBLE
            imgIcon?.visibility = View.INVISIBLE
        }
        holder?.itemView?.setOnClickListener {
            // Icon visibility is the only gate, so taps are ignored on rows whose state is not 1
            // or whose count is 0. adapterPosition is read at tap time, so it reflects the row's
            // current place.
            if (imgIcon?.visibility == View.VISIBLE) {
                if (mContext is SaleOrderStatisticalInfoActivity) {
                    (mContext as SaleOrderStatisticalInfoActivity).openMonthOrders(holder.adapterPosition)
                } else {
                    if (mClickListener != null) {
                        mClickListener.onItemClick(holder.itemView, holder.adapterPosition)
                    }
                }
            }
        }
    }

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.sale_item_order_statistic
    }
}
