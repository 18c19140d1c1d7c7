/*
 * Renders Order rows in item_sale_order3. On each bind it parses a detail bean out of the order's
 * vcMxsj JSON and takes the image, category and product text from it. The date, vcZt, order code,
 * quantity and amounts come from the order itself.
 */
package app.sale.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import cn.lanrinix.common.utils.DateUtils
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.NumberUtils
import cn.lanrinix.kx.R
import cn.lanrinix.kx.ibase.impl.BaseListAdapter
import cn.lanrinix.kx.ibase.impl.BaseViewHolder
import cn.lanrinix.kx.mychannel.bean.OrderChanPinDetailBean
import cn.lanrinix.kx.zlty.model.Order
import image.ImageLoader

class OrderAdapter3(context: Context, list: List<Order>) : BaseListAdapter<Order>(
    context,
    list
) {

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_sale_order3
    }

    @SuppressLint("SetTextI18n")
    override fun bindData(holder: BaseViewHolder?, i: Int, order: Order?) {
        val ivIcon = holder?.getImageView(R.id.iv_image)
        val tvDate = holder?.getTextView(R.id.tv_date)
        // The view ids come from another layout, so the variable names follow the content each
        // view shows, not its id: tv_zjcode_pass shows vcZt, tv_code the order code, tv_cate the
        // category.
        val tvBianHao = holder?.getTextView(R.id.tv_zjcode_pass)
        val tvTitle = holder?.getTextView(R.id.tv_code)
        val tvName = holder?.getTextView(R.id.tv_cate)
        val tvInfo = holder?.getTextView(R.id.tv_name)
        val tvDesc = holder?.getTextView(R.id.tv_info)
        val tvCount = holder?.getTextView(R.id.tv_count)
        val tvPrice = holder?.getTextView(R.id.tv_price2)
        val tv_left = holder?.getTextView(R.id.tv_hint)
        tv_left?.visibility = View.GONE
        // The detail bean is parsed anew on every bind, and it is used only through safe calls.
        val detailBean = JsonUtils.parseObject(
            order?.vcMxsj,
            OrderChanPinDetailBean::class.java
        )
        ImageLoader.load(mContext, detailBean?.vcTbwjlj, ivIcon)
        // The order's dtCjsj is formatted to minute precision.
        tvDate?.text =
            DateUtils.formatDate(order?.dtCjsj, "yyyy-MM-dd HH:mm")
        tvBianHao?.text = order?.vcZt
        tvBianHao?.visibility = View.VISIBLE
        tvTitle?.text = "订单号：${order?.ocOrderbm}"
        tvName?.text = "商品小类：${detailBean?.vcCplbxx}"
        tvInfo?.text = detailBean?.vcCpmc
        tvDesc?.text = detailBean?.vcCpmsxx
        tvCount?.text = "数量：${order?.getnSpsl()}"
        // When ocZt is "00", only getnZje is shown; any other value appends getnSfje after three
        // spaces. getnZje must be non-null in both branches, because the !! throws otherwise.
        tvPrice?.text = if (order?.ocZt == "00") {
            "订单金额：￥" + NumberUtils.formatMoneyString(order.getnZje()!!)
        } else {
            "订单金额：￥" + NumberUtils.formatMoneyString(order?.getnZje()!!) + "   实付款：￥" + NumberUtils.formatMoneyString(
                order?.getnSfje()
            )
        }
    }
}
