/*
 * Binds each HongbaoYunYingManageBean row in the hongbao_universal_item layout by putting its
 * vcCplxmc value into the tv_name text view; a null holder skips binding, and a null bean sets
 * that text to null.
 */
package app.adapter3

import cn.lanrinix.kx.R

import android.content.Context
import android.widget.TextView
import cn.lanrinix.kx.ibase.impl.BaseListAdapter
import cn.lanrinix.kx.ibase.impl.BaseViewHolder
import cn.lanrinix.kx.mychannel.bean.HongbaoYunYingManageBean

/**
 * @Description:     运营动向列表
 */
class HongbaoYunYingAdapter(context: Context, list: List<HongbaoYunYingManageBean>) :
    BaseListAdapter<HongbaoYunYingManageBean>(context, list) {

    override fun bindData(holder: BaseViewHolder?, position: Int, bean: HongbaoYunYingManageBean?) {
        val textView: TextView? = holder?.getTextView(R.id.tv_name)
        textView?.text = bean?.vcCplxmc
    }

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.hongbao_universal_item
    }
}
