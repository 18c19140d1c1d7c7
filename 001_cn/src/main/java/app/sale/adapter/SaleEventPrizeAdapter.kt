/*
 * Binds each SaleEventPrizeInfoBean into the event-prize item layout, showing its picture, title,
 * name, activity price and the quantity handed out, with no click handling of its own.
 */
package app.sale.adapter

import android.annotation.SuppressLint
import android.content.Context
import cn.lanrinix.common.utils.NumberUtils
import cn.lanrinix.kx.R
import cn.lanrinix.kx.ibase.impl.BaseListAdapter
import cn.lanrinix.kx.ibase.impl.BaseViewHolder
import cn.lanrinix.kx.sale.bean.SaleEventPrizeInfoBean
import image.ImageLoader

class SaleEventPrizeAdapter(context: Context, data: List<SaleEventPrizeInfoBean>?) : BaseListAdapter<SaleEventPrizeInfoBean>(context, data) {
    @SuppressLint("SetTextI18n")
    override fun bindData(holder: BaseViewHolder?, position: Int, item: SaleEventPrizeInfoBean) {
        val imgIcon = holder?.getImageView(R.id.imgPrize)
        val txtTitle = holder?.getTextView(R.id.txtTitle)
        val txtName = holder?.getTextView(R.id.txtName)
        val txtPrice = holder?.getTextView(R.id.txtPrice)
        val txtCount = holder?.getTextView(R.id.txtQuantity)
        ImageLoader.loadImage(mContext, item.vcTbwjlj, imgIcon)
        txtTitle?.text = item.vcMc
        txtName?.text = item.vcSjmc
        // The amount from getnHdje goes through NumberUtils.formatMoneyString before the ￥ sign is
        // prefixed, while the quantity on the next line is appended unformatted.
        txtPrice?.text = "活动价：￥" + NumberUtils.formatMoneyString(item.getnHdje())
        txtCount?.text = "发放数量：" + item.getnSl()
    }

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.sale_item_event_prize
    }
}
