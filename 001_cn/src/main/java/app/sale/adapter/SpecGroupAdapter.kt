/*
 * Renders each spec group as a title plus a nested RecyclerView of options, laid out by a
 * FlexboxLayoutManager and filled by a GoodSpecAdapter. Preselected values for the first three
 * groups come from updateData. An option click is passed on to the outer listener, tagged with the
 * group's index.
 */
package app.sale.adapter

import cn.lanrinix.kx.R

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import cn.lanrinix.kx.ibase.impl.BaseListAdapter
import cn.lanrinix.kx.ibase.impl.BaseViewHolder
import cn.lanrinix.kx.sale.bean.GoodGuiGeCheckedListener
import cn.lanrinix.kx.sale.bean.ShopGoodGuiGeDetailBean
import com.google.android.flexbox.FlexboxLayoutManager

/**
 * 规格分组适配器，每个分组包含一个流式布局以显示选项。
 */
class SpecGroupAdapter(context: Context, list: List<ShopGoodGuiGeDetailBean>?) : BaseListAdapter<ShopGoodGuiGeDetailBean>(context, list) {

    private var selectedFirst: String? = null
    private var selectedSecond: String? = null
    private var selectedThird: String? = null
    private var listener: GoodGuiGeCheckedListener? = null

    override fun getItemLayoutId(viewType: Int): Int = R.layout.item_sale_good_group_spec

    override fun bindData(holder: BaseViewHolder?, position: Int, bean: ShopGoodGuiGeDetailBean?) {
        val tvVcGgzmc = holder?.getTextView(R.id.tv_vc_ggzmc)
        val specRecyclerView = holder?.findView(R.id.rv_spec_flexbox) as RecyclerView
        tvVcGgzmc?.text = bean?.vcGgzmc

        // A new layout manager and inner adapter are created on every bind, so the nested list
        // always reflects the current stored selections.
        val flexboxLayoutManager = FlexboxLayoutManager(mContext)
        flexboxLayoutManager.setFlexWrap(1)
        specRecyclerView.layoutManager = flexboxLayoutManager
        // Only positions 0 to 2 have a stored selection; a fourth group gets an empty string.
        val value = when (position) {
            0 -> selectedFirst
            1 -> selectedSecond
            2 -> selectedThird
            else -> ""
        }
        val adapter = GoodSpecAdapter(mContext, bean?.valList, value)
        specRecyclerView.setAdapter(adapter)
        adapter.setCheckedListener(object : GoodGuiGeCheckedListener {
            override fun onCheckedListener(position: Int, mGuiGe: String?) {
                // The group's adapterPosition is sent instead of the inner option position, so the
                // receiver knows which group changed.
                listener?.onCheckedListener(holder!!.adapterPosition, mGuiGe)
            }
        })
    }

    fun updateData(first: String?, second: String?, third: String?, list: List<ShopGoodGuiGeDetailBean>?) {
        selectedFirst = first
        selectedSecond = second
        selectedThird = third
        setData(list)
    }

    fun setOnCheckedListener(listener: GoodGuiGeCheckedListener) {
        this.listener = listener
    }
}
