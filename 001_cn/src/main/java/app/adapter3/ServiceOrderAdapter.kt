/*
 * Binds after-sale service orders into rows with the service number, the apply date, a status
 * label, the product name, the after-sale type, the requested quantity, one colored message line
 * and a product thumbnail. The status and the message are chosen from bean fields by fixed rules.
 */
package app.adapter3

import cn.lanrinix.kx.R

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import cn.lanrinix.common.utils.NumberUtils
import cn.lanrinix.kx.ibase.impl.BaseListAdapter
import cn.lanrinix.kx.ibase.impl.BaseViewHolder
import cn.lanrinix.kx.mychannel.bean.OrderAftercareListBean
import image.ImageLoader

class ServiceOrderAdapter(context: Context, list: List<OrderAftercareListBean>) :
    BaseListAdapter<OrderAftercareListBean>(context, list) {
    public override fun getItemLayoutId(viewType: Int): Int = R.layout.item_service_order

    @SuppressLint("SetTextI18n")
    override fun bindData(holder: BaseViewHolder?, position: Int, bean: OrderAftercareListBean?) {
        val orderNumber = holder?.getTextView(R.id.item_order_number)
        val orderStatus = holder?.getTextView(R.id.item_order_status)
        val orderDate = holder?.getTextView(R.id.item_order_date)
        val productName = holder?.getTextView(R.id.item_order_name)
        val afterSaleType = holder?.getTextView(R.id.item_after_sale_type)
        val afterSaleNumber = holder?.getTextView(R.id.item_after_sale_number)
        val afterSaleMsg = holder?.getTextView(R.id.item_order_msg)
        val productImg = holder?.getImageView(R.id.item_product_img)
        orderNumber?.text = "服务单号：" + bean?.getOcShbm()
        orderDate?.text = bean?.getDtSqsj()
        // "03" shows 已完成 and "04" shows 已关闭. Every other value, including null, shows 处理中.
        if (bean?.getOcZt() == "03") {
            orderStatus?.text = "已完成"
        } else if (bean?.getOcZt() == "04") {
            orderStatus?.text = "已关闭"
        } else {
            orderStatus?.text = "处理中"
        }
        // The message fields are checked in order: the exchange order number, then the refund
        // amount, then the review info. Only the first non-empty one is shown, each in its own
        // color. For example, with both ocGlOrderbm and nThje set, only the exchange number
        // appears.
        if (!TextUtils.isEmpty(bean?.getOcGlOrderbm())) {
            afterSaleMsg?.text = "换货订单号：" + bean?.getOcGlOrderbm()
            afterSaleMsg?.setTextColor(androidx.core.content.ContextCompat.getColor(mContext,
                R.color.color_rg_c1c1c1))
        } else if (!TextUtils.isEmpty(bean?.getnThje())) {
            // getnThje() is a string, which is passed to NumberUtils.formatMoneyString before the
            // ￥ prefix is added.
            afterSaleMsg?.text = "已退款：￥" + NumberUtils.formatMoneyString(bean?.getnThje())
            afterSaleMsg?.setTextColor(androidx.core.content.ContextCompat.getColor(mContext,
                R.color.color_101013))
        } else if (!TextUtils.isEmpty(bean?.getVcShxx())) {
            afterSaleMsg?.text = "审核信息：" + bean?.getVcShxx()
            afterSaleMsg?.setTextColor(androidx.core.content.ContextCompat.getColor(mContext,
                R.color.color_319aff))
        } else {
            // Clears the text so a recycled row does not keep the previous order's message.
            afterSaleMsg?.text = ""
        }
        productName?.text = bean?.getVcSjmc()
        afterSaleType?.text = "售后类型：" + bean?.getVcShlx()
        afterSaleNumber?.text = "申请数量：" + bean?.getnSqsl()
        // Loads the product thumbnail into item_product_img with mContext, using the URL from
        // getVcCpTbwjlj().
        ImageLoader.loadImage(mContext, bean?.getVcCpTbwjlj(), productImg)
    }
}
