/*
 * Displays benefits a member has already taken, one read-only row each, with image, name,
 * description, take time, points, amount and a reward tag. The category and check views are hidden
 * on every bind. The tag text is chosen from ocCpbsbm.
 */
package app.adapter3

import cn.lanrinix.kx.R

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import cn.lanrinix.kx.ibase.impl.BaseListAdapter
import cn.lanrinix.kx.ibase.impl.BaseViewHolder
import cn.lanrinix.kx.zlty.model.MyVipQuanYiHasTakeDetailBean
import cn.lanrinix.common.utils.formatMoney
import cn.lanrinix.common.utils.formatNumber
import image.ImageLoader

class VipBenefitDetailAdapter(context: Context, list: MutableList<MyVipQuanYiHasTakeDetailBean>) :
    BaseListAdapter<MyVipQuanYiHasTakeDetailBean>(context, list) {
    @SuppressLint("SetTextI18n")
    override fun bindData(holder: BaseViewHolder?, i: Int,bean: MyVipQuanYiHasTakeDetailBean?) {
        val imgPic = holder?.getImageView(R.id.imgBenefit)
        val tvProductName = holder?.getTextView(R.id.tvProductName)
        val tvTag = holder?.getTextView(R.id.tvRewardType)
        val tvTime = holder?.getTextView(R.id.tvTakeTime)
        val tvManufacturerName = holder?.getTextView(R.id.tvName)
        val tvDesc = holder?.getTextView(R.id.tvDesc)
        val cb = holder?.getTextView(R.id.tvCheck)
        val tvCount = holder?.getTextView(R.id.tvPoints)
        val tvPrice = holder?.getTextView(R.id.tvAmount)
        val llCategory = holder?.getTextView(R.id.llCategory)
        // Both views are hidden on each bind, so no row ever shows them.
        llCategory?.visibility = View.GONE
        cb?.visibility = View.GONE
        // A null dtLqsj shows as "null" after the label.
        tvTime?.text = "领取时间："+bean?.dtLqsj

        ImageLoader.load(mContext, bean?.vcTbwjlj, imgPic)
        tvManufacturerName?.text = bean?.vcQymc
        tvDesc?.text = bean?.vcMsxx
        // A null nQydVer2 makes the safe call yield null, which leaves the view with no text.
        tvCount?.text = bean?.nQydVer2?.formatNumber()
        tvProductName?.text = bean?.vcMc

        // Unlike the points, a null nShopBtje gives "￥null", because concatenation turns null into
        // text.
        tvPrice?.text = "￥"+bean?.nShopBtje?.formatMoney()

        // Only codes "15" and "14" get a label. The else branch clears text that may be left from
        // an earlier bind of a reused row.
        if (bean?.ocCpbsbm == "15"){
            tvTag?.text = "裂变奖励"
        }else if (bean?.ocCpbsbm == "14"){
            tvTag?.text = "出借奖励"
        }else{
            tvTag?.text = ""
        }
    }

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_vip_benefit_detail
    }

}
