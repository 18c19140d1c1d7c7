/*
 * Binds order rows, taking the product details from a JSON string in vcMxsj that is parsed into
 * OrderDdxxRes. The logo, product name and description come from that parsed object; the creation
 * time, quantity, amounts and status come from the Order itself.
 */
package app.sale.adapter

import cn.lanrinix.kx.R

import android.annotation.SuppressLint
import android.content.Context
import android.widget.ImageView
import cn.lanrinix.common.utils.DateUtils
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.NumberUtils
import cn.lanrinix.kx.ibase.impl.BaseListAdapter
import cn.lanrinix.kx.ibase.impl.BaseViewHolder
import cn.lanrinix.kx.zlty.model.Order
import cn.lanrinix.kx.zlty.model.OrderDdxxRes
import image.ImageLoader

class OrderAdapter2(context: Context?, list: MutableList<Order>?) : BaseListAdapter<Order>(context, list) {
    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_order2
    }

    @SuppressLint("SetTextI18n")
    override fun bindData(holder: BaseViewHolder?, position: Int, item: Order?) {
        val imgLogo = (if (holder == null) null else holder.getImageView(R.id.img_logo)) as ImageView
        val tvDate = holder!!.getTextView(R.id.tv_date)
        val tvName = holder.getTextView(R.id.tv_name)
        val tvDesc = holder.getTextView(R.id.tv_desc)
        val tvNum = holder.getTextView(R.id.tv_num)
        val tvTotal = holder.getTextView(R.id.tv_total)
        val tvQujian = holder.getTextView(R.id.tv_qujian)
        val tvStatus = holder.getTextView(R.id.tv_status)

        // Parsed again on every bind; nothing is cached between rows.
        val vcMxsj = JsonUtils.fromJson(item?.vcMxsj, OrderDdxxRes::class.java)
        ImageLoader.loadImage(mContext, vcMxsj.vcTbwjlj, imgLogo)
        tvDate.text = DateUtils.formatDate(item?.dtCjsj, "yyyy-MM-dd HH:mm")
        tvName.text = vcMxsj.vcCpmc
        tvDesc.text = vcMxsj.vcCpmsxx
        tvNum.text = "数量：" + item?.getnSpsl()
        // Both amounts go through NumberUtils.formatMoneyString and share one line, the order
        // total first and the paid amount after three spaces.
        tvTotal.text = "订单金额：￥" + NumberUtils.formatMoneyString(item?.getnZje()!!) + "   实付款：￥" + NumberUtils.formatMoneyString(item.getnSfje())
        // The pickup text is the same fixed string for every order.
        tvQujian.text = "取件方式：店铺制作"
        tvStatus.text = item.vcZt
    }
}
