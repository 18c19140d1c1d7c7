/*
 * Binds each joinable class entry to an item_joingroup row, with the class name in one text view
 * and a second tip view shown or hidden from the entry's flag.
 */
package app.adapter3

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import cn.lanrinix.kx.ibase.impl.BaseListAdapter
import cn.lanrinix.kx.ibase.impl.BaseViewHolder
import cn.lanrinix.kx.zlty.R
import cn.lanrinix.kx.zlty.model.MyClassCanJoinClassBean

class ClassJoinAdapter(mContext: Context, mList: List<MyClassCanJoinClassBean>) : BaseListAdapter<MyClassCanJoinClassBean>(mContext, mList) {

    override fun getItemLayoutId(mViewType: Int): Int = R.layout.item_joingroup

    @SuppressLint("SetTextI18n")
    override fun bindData(mViewHolder: BaseViewHolder?, mPosition: Int, mData: MyClassCanJoinClassBean?) {
        val tvGroupName = mViewHolder?.getTextView(R.id.tv_tip)
        val tvTip = mViewHolder?.getTextView(R.id.tv_tips)

        tvGroupName?.text = mData?.vcBjmc

        // Elvis binds tighter than ==, so this compares (ocKjrbz ?: "") with "1". Only "1" shows
        // the tip; a null flag or a null item hides it.
        tvTip?.visibility = if (mData?.ocKjrbz ?: "" == "1") View.VISIBLE else View.GONE

    }

}
