/*
 * Binds team-detail rows by copying the team name, the product group name and the type text from
 * each bean into three text views.
 */
package app.adapter3

import cn.lanrinix.kx.R

import android.annotation.SuppressLint
import android.content.Context
import cn.lanrinix.kx.ibase.impl.BaseListAdapter
import cn.lanrinix.kx.ibase.impl.BaseViewHolder
import cn.lanrinix.kx.zlty.model.MyVipTeamDetailInfo

class VipTeamDetailAdapter(context: Context, list: List<MyVipTeamDetailInfo>) :
    BaseListAdapter<MyVipTeamDetailInfo>(context, list) {
    public override fun getItemLayoutId(viewType: Int): Int = R.layout.item_vip_team_detail

    @SuppressLint("SetTextI18n")
    override fun bindData(holder: BaseViewHolder?, position: Int, bean: MyVipTeamDetailInfo?) {
        val tvStoreName = holder?.getTextView(R.id.item_order_name)
        val tvType = holder?.getTextView(R.id.item_after_sale_type)
        val tvProductCat = holder?.getTextView(R.id.item_coupon_member)
        tvStoreName?.text = bean?.vcTdmc
        tvProductCat?.text = bean?.vcCpqmc
        // Only the type field falls back to an empty string through the Elvis operator; the other
        // two are assigned as they are.
        tvType?.text = bean?.vcYhlx ?: ""
    }
}
