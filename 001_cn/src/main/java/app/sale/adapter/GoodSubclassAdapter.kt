/*
 * Fills a one-text row layout with each subclass's vcCplxmc name; no click or selection handling
 * is set here.
 */
package app.sale.adapter

import android.content.Context
import android.widget.TextView
import cn.lanrinix.kx.R
import cn.lanrinix.kx.ibase.impl.BaseListAdapter
import cn.lanrinix.kx.ibase.impl.BaseViewHolder
import cn.lanrinix.kx.sale.bean.SaleJiShouGoodSubclassBean

/**
 * 商品子分类适配器
 * 用于显示商品分类列表
 *
 * @param context 上下文
 * @param list 商品子分类数据列表
 */
class GoodSubclassAdapter(context: Context, list: MutableList<SaleJiShouGoodSubclassBean>) :
    BaseListAdapter<SaleJiShouGoodSubclassBean>(context, list) {
    
    override fun getItemLayoutId(viewType: Int): Int {
        // 使用简单的文本项布局
        return R.layout.item_simple_text
    }

    override fun bindData(holder: BaseViewHolder?, position: Int, item: SaleJiShouGoodSubclassBean?) {
        // 获取文本视图并设置子分类名称
        val tvMc: TextView? = holder?.getTextView(R.id.item_simple_text)
        tvMc?.setText(item?.vcCplxmc)
    }
}
