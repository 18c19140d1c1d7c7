/*
 * Binds one order per row from two sources. The Order supplies the number, creation time,
 * salesperson, quantity, amounts and status. An OrderChanPinDetailBean parsed from the order's
 * vcMxsj JSON supplies the product name, description, unit price and image. The copy icon, tv_shbz
 * and status line are hidden, and the bottom bar is always shown.
 */
package app.sale.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import cn.lanrinix.common.utils.DateUtils
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.NumberUtils
import cn.lanrinix.kx.R
import cn.lanrinix.kx.ibase.impl.BaseListAdapter
import cn.lanrinix.kx.ibase.impl.BaseViewHolder
import cn.lanrinix.kx.mychannel.bean.OrderChanPinDetailBean
import cn.lanrinix.kx.zlty.model.Order
import image.ImageLoader

class OrderProductAdapter(context: Context, list: MutableList<Order>?) : BaseListAdapter<Order>(context, list) {
    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_order_product
    }

    @SuppressLint("SetTextI18n")
    override fun bindData(holder: BaseViewHolder?, position: Int, item: Order) {
        val mImageIcon = holder?.getImageView(R.id.image_icon)
        val imgCopy = holder?.getImageView(R.id.img_copy)
        val tvOrderNo = holder?.getTextView(R.id.tv_order_no)
        val tvDate = holder?.getTextView(R.id.tv_date)
        val tvSHBZ = holder?.getTextView(R.id.tv_shbz)
        val tvName = holder?.getTextView(R.id.tv_title)
        val tvDesc = holder?.getTextView(R.id.tv_desc)
        val tvCount = holder?.getTextView(R.id.tv_count)
        val tvTotal = holder?.getTextView(R.id.tv_total)
        val tvDiscount = holder?.getTextView(R.id.tv_discount)
        val tvPayMoney = holder?.getTextView(R.id.tv_pay_money)
        val tvStatus = holder?.getTextView(R.id.tv_status)
        // A null holder makes this cast throw. A successful cast makes holder non-null from here
        // on, which is why the next two lookups drop the safe call.
        val ll_item_bottom = holder?.getView<View>(R.id.ll_item_bottom) as LinearLayout
        val tvCancel = holder.getTextView(R.id.tv_money)
        val tv_saleman = holder.getTextView(R.id.tv_saleman)
        imgCopy?.visibility = View.GONE
        tvSHBZ?.visibility = View.GONE
        tvOrderNo?.text = "订单号：" + item.ocOrderbm
        tvDate?.text = DateUtils.formatDate(item.dtCjsj, "yyyy-MM-dd HH:mm")
        // The parse result is used without a null check, so binding relies on it producing a bean
        // for every order.
        val detailBean =
            JsonUtils.fromJson(
                item.vcMxsj,
                OrderChanPinDetailBean::class.java
            )
        // The salesperson line is hidden when vcXsrymc is null or empty, and is otherwise shown
        // with its prefix.
        if (TextUtils.isEmpty(item.vcXsrymc)){
            tv_saleman.visibility=View.GONE
        }else{
            tv_saleman.text="销售人员："+item.vcXsrymc
            tv_saleman.visibility=View.VISIBLE
        }
        // tv_money shows nJlje formatted by NumberUtils.formatMoneyString.
        tvCancel.text = "￥" + NumberUtils.formatMoneyString(item.getnJlje())
        ll_item_bottom.visibility = View.VISIBLE

        tvName?.text = detailBean.vcCpmc
        tvDesc?.text = detailBean.vcCpmsxx
        tvCount?.text = "数量：" + item.getnSpsl()
        if (tvPayMoney != null) {
            val s = String.format("￥" + NumberUtils.formatMoneyString(item.getnSfje()))
            tvPayMoney.text = s
        }
        if (tvDiscount != null) {
            // discount = total amount minus paid amount
            val s =
                String.format("-￥" + NumberUtils.formatMoney(NumberUtils.subtract2(item.getnZje().toDouble(), item.getnSfje().toDouble())))
            tvDiscount.text = s
        }
        if (tvTotal != null) {
            // The total line takes nCpje from the parsed detail rather than from the Order.
            val s = String.format("￥" + NumberUtils.formatMoneyString(detailBean.nCpje))
            tvTotal.text = s
        }
        // The status text is set and then hidden in the same bind.
        tvStatus?.text = item.vcZt
        tvStatus?.visibility = View.GONE
        ImageLoader.display(mContext, detailBean.vcTbwjlj, mImageIcon)
    }
}
