/*
 * Lists business goods types as ComListItemView rows with the type name and a red status label on
 * the right, and always renders at least one row. getItemCount reports 1 for an empty list, and
 * onBindViewHolder then draws a "-无-" placeholder with no arrow, no tips and no click handling
 * instead of calling bindData. Real rows forward taps to a GoodTypeListener: a tap on the row goes
 * to onItemClick, a tap on the content tips to onContentTipsClick.
 */
package app.sale.adapter

import cn.lanrinix.kx.R

import android.content.Context
import android.view.View
import android.widget.Checkable
import androidx.core.content.ContextCompat
import cn.lanrinix.common.utils.lastClickTime
import cn.lanrinix.common.widget.ComListItemView
import cn.lanrinix.kx.ibase.impl.BaseListAdapter
import cn.lanrinix.kx.ibase.impl.BaseViewHolder
import cn.lanrinix.kx.sale.bean.SaleQualificationGoodTypeBean

/**
 * 经营品种列表适配器
 */
class GoodTypeAdapter(context: Context, list: List<SaleQualificationGoodTypeBean>?) :
    BaseListAdapter<SaleQualificationGoodTypeBean>(context, list) {
    fun setListener(listener: GoodTypeListener) {
        this.listener = listener
    }

    interface GoodTypeListener {
        fun onItemClick(item: SaleQualificationGoodTypeBean?)
        fun onContentTipsClick(item: SaleQualificationGoodTypeBean?)
    }

    /**
     * Set through setListener; while it is null, row taps and tips taps do nothing.
     */
    private var listener: GoodTypeListener? = null

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_goodtype
    }

    override fun bindData(holder: BaseViewHolder, position: Int, item: SaleQualificationGoodTypeBean) {
        val itemView = holder.getView(R.id.item_tv) as ComListItemView

        itemView.setContent(item.vcCplxmc)
        itemView.setRightColor(ContextCompat.getColor(mContext, R.color.color_normal_red))
        itemView.setRightShowWhenContentNotNull(true)
        itemView.setArrowVisible(true)
        itemView.setTipsVisible(true)

        // Statuses "00", "01" and "03" set right-side text; any other value clears it.
        when (item.ocZt) {
            "00" -> itemView.setRight("申请添加")
            "01" -> itemView.setRight("审核中")
            "03" -> itemView.setRight("未通过")
            else -> itemView.setRight("")
        }

        // Handlers are set on every bind so a recycled row reports the item it currently shows.
        itemView.setContentTipsClickListener { v -> if (listener != null) listener!!.onContentTipsClick(item) }
        itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val time = System.currentTimeMillis()
                // A tap within 500 ms of the previous accepted tap on the same row is ignored
                // unless the view is Checkable.
                if (time - itemView.lastClickTime > 500 || itemView is Checkable) {
                    itemView.lastClickTime = time
                    if (listener != null) listener!!.onItemClick(item)
                }
            }
        })
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        if (mData.size == 0) {
            val itemView = holder.getView(R.id.item_tv) as ComListItemView
            itemView.setContent("-无-")
            itemView.setArrowVisible(false)
            itemView.setTipsVisible(false)
            // Clears handlers left by an earlier bind of this recycled view, so the placeholder
            // cannot report an old item.
            itemView.setOnClickListener(null)
            itemView.setContentTipsClickListener { }
        } else {
            bindData(holder, position, mData[position])
        }
    }

    override fun getItemCount(): Int {
        // An empty list gives 1 for the placeholder row; three items give 3.
        return if (mData.size == 0) 1 else mData.size
    }
}
