/*
 * Binds each MyClassCanJoinBean to an item_class_can_join row, filling the name and address text
 * views and hiding the status view.
 */
package app.adapter3

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import cn.lanrinix.kx.ibase.impl.BaseListAdapter
import cn.lanrinix.kx.ibase.impl.BaseViewHolder
import cn.lanrinix.kx.zlty.R
import cn.lanrinix.kx.zlty.model.MyClassCanJoinBean

public class ClassCanJoinAdapter(context: Context, list: List<MyClassCanJoinBean>) :
    BaseListAdapter<MyClassCanJoinBean?>(context, list) {

    override fun getItemLayoutId(sViewType: Int): Int {
        return R.layout.item_class_can_join
    }

    @SuppressLint("SetTextI18n")
    override fun bindData(sHolder: BaseViewHolder?, sPosition: Int, sBean: MyClassCanJoinBean?) {
        val tv_name = sHolder?.getTextView(R.id.tv_able_name)
        val tv_descrip = sHolder?.getTextView(R.id.tv_descrip)
        val tv_status = sHolder?.getTextView(R.id.tv_status)

        // The title joins three fields: vcMc, then vcJc in parentheses, then vcFzjgmc, so fields
        // A, B and C show as A(B)C.
        tv_name?.text = "${sBean?.vcMc}(${sBean?.vcJc})${sBean?.vcFzjgmc}"
        tv_descrip?.text = "学校地址：${sBean?.vcAddress}"
        // tv_status is hidden on every bind, so no row in this list ever shows it.
        tv_status?.visibility = View.GONE
    }
}
