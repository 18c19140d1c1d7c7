/*
 * Binds shop class rows for display only: the title joins vcMc and vcFzjgmc with no separator, the
 * second line shows vcBjmc, and the status text is always hidden.
 */
package app.sale.adapter

import cn.lanrinix.kx.R

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import cn.lanrinix.kx.ibase.impl.BaseListAdapter
import cn.lanrinix.kx.ibase.impl.BaseViewHolder
import cn.lanrinix.kx.zlty.model.MyClassListByShopBean

/**
 * 班级列表适配器
 */
class ClassListAdapter(context: Context, list: MutableList<MyClassListByShopBean>) :
    BaseListAdapter<MyClassListByShopBean>(context, list) {

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_classlist
    }

    @SuppressLint("SetTextI18n")
    override fun bindData(holder: BaseViewHolder?, position: Int, item: MyClassListByShopBean?) {
        val tvName = holder?.getTextView(R.id.tv_title)
        val tvContent = holder?.getTextView(R.id.tv_content)
        val tvShanchu = holder?.getTextView(R.id.tv_status)

        // Joining nullable values prints "null" for a missing part, so vcMc "A" with a null
        // vcFzjgmc shows "Anull".
        tvName?.text = item?.vcMc + item?.vcFzjgmc
        tvContent?.text = item?.vcBjmc
        tvShanchu?.visibility = View.GONE
    }
}
