/*
 * Binds orders into the same item_goodmanage row layout used for goods, mapping order fields onto
 * its text views and hiding tv_base. Product details come from the JSON in vcMxsj, parsed into
 * OrderDdxxRes on every bind. The order itself supplies the date, number, state, quantity and
 * amounts.
 */
package app.adapter3

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import cn.lanrinix.common.utils.DateUtils
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.NumberUtils
import cn.lanrinix.kx.ibase.impl.BaseListAdapter
import cn.lanrinix.kx.ibase.impl.BaseViewHolder
import cn.lanrinix.kx.zlty.R
import cn.lanrinix.kx.zlty.model.Order
import cn.lanrinix.kx.zlty.model.OrderDdxxRes
import image.ImageLoader

class OrderAdapter3(mContext: Context?, mList: List<Order>) : BaseListAdapter<Order>(mContext, mList) {

    override fun getItemLayoutId(mViewType: Int): Int = R.layout.item_goodmanage

    @SuppressLint("SetTextI18n")
    override fun bindData(mViewHolder: BaseViewHolder?, mPosition: Int, mData: Order?) {
        val ivImage = mViewHolder?.getImageView(R.id.iv_orderimage)
        val tvTitle = mViewHolder?.getTextView(R.id.tv_title)
        val tvState = mViewHolder?.getTextView(R.id.tv_type)
        val tvTip = mViewHolder?.getTextView(R.id.tv_base)
        val tvType = mViewHolder?.getTextView(R.id.tv_time)
        val tvGoodDec = mViewHolder?.getTextView(R.id.tv_price)
        val tvThreeText = mViewHolder?.getTextView(R.id.tv_contact)
        val tvOriPrice = mViewHolder?.getTextView(R.id.tv_store_fee)
        val tvKqzt = mViewHolder?.getTextView(R.id.tv_storename)
        val tvKqlxpmc = mViewHolder?.getTextView(R.id.tv_tip)

        //获得订单的商品详情描述
        val kqddxxRes = JsonUtils.fromJson(mData?.vcMxsj, OrderDdxxRes::class.java)

        // tv_base is the action button in GoodManageAdapter; order rows hide it.
        tvTip?.visibility = View.GONE
        // Detail fields are all read with ?., so a null parse result does not throw on these
        // lines.
        ImageLoader.load(mContext, kqddxxRes?.vcTbwjlj, ivImage)
        tvTitle?.text = DateUtils.formatDate(mData?.dtCjsj, "yyyy-MM-dd HH:mm")
        tvKqlxpmc?.text = "订单号：${mData?.ocOrderbm}"
        tvState?.text = mData?.vcZt
        tvOriPrice?.text = kqddxxRes?.vcCpmsxx
        tvGoodDec?.text = "数量：${mData?.getnSpsl()}"

        tvType?.text="商品类别：${kqddxxRes?.vcCplbxx}"
        tvThreeText?.text =kqddxxRes?.vcCpmc
        // Both amounts use !!, so a null order or a null amount throws here. After the first !!,
        // mData is smart-cast to non-null, which is why getnSfje is called without ?.
        tvKqzt?.text = "订单金额/实付款：￥" + NumberUtils.formatMoneyString(mData?.getnZje()!!) + "/￥" + NumberUtils.formatMoneyString(mData.getnSfje()!!)

    }
}
