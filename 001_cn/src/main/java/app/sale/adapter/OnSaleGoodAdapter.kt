/*
 * Binds goods on sale to adapter_jishoushop_good rows. Each row is filled with the image, date,
 * codes, name, description and shelved/sold counts from its bean, and the bean's ocZt status code
 * decides which buttons and status lines show. Clicks on the two buttons are throttled per view to
 * one per 500 ms. Each accepted click is passed, with the row's bean, to the OnActionListener
 * stored by setActionListener; until one is set, clicks do nothing.
 */
package app.sale.adapter

import cn.lanrinix.kx.R

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.Checkable
import cn.lanrinix.common.utils.lastClickTime
import cn.lanrinix.kx.ibase.impl.BaseListAdapter
import cn.lanrinix.kx.ibase.impl.BaseViewHolder
import cn.lanrinix.kx.sale.bean.SaleJiShouGoodInSalesBean
import image.ImageLoader

class OnSaleGoodAdapter(context: Context, list: List<SaleJiShouGoodInSalesBean>) :
    BaseListAdapter<SaleJiShouGoodInSalesBean>(context, list) {


    interface OnActionListener {
        fun onShelfToggle(bean: SaleJiShouGoodInSalesBean?)
        fun onEdit(bean: SaleJiShouGoodInSalesBean?)
    }

    private var actionListener: OnActionListener? = null
    override fun getItemLayoutId(viewType: Int) = R.layout.adapter_jishoushop_good

    @SuppressLint("SetTextI18n")
    override fun bindData(
        holder: BaseViewHolder?,
        position: Int,
        bean: SaleJiShouGoodInSalesBean?
    ) {
        val imageView = holder?.getImageView(R.id.iv_good)
        val txtTime = holder?.getTextView(R.id.txt_time)
        val txtNumber = holder?.getTextView(R.id.txt_number)
        val txtCategory = holder?.getTextView(R.id.txt_category)
        val txtName = holder?.getTextView(R.id.txt_name)
        val txtMs = holder?.getTextView(R.id.txt_ms)
        val txtStockAndSale = holder?.getTextView(R.id.txt_stock_and_sale)
        val txtProfitAndSale = holder?.getTextView(R.id.txt_profit_and_sale)
        val txStatus = holder?.getTextView(R.id.txt_status)
        val txReason = holder?.getTextView(R.id.txt_reason)
        val btnLong = holder?.getTextView(R.id.tv_to_sale) // 编辑/转发按钮
        val btnShelf = holder?.getTextView(R.id.tv_to_shelf) // 上架/下架按钮
        ImageLoader.loadImage(mContext, bean?.vcTbwjlj, imageView)
        txtTime?.text = bean?.dtCzrq
        txtNumber?.text = "商品编码：${bean?.ocSjcpxbm}"
        txtCategory?.text = "商品类别：${bean?.vcCplbxx}"
        txtName?.text = (bean?.vcSjmc)
        txtMs?.text = (bean?.vcSjmsxx)
        txtStockAndSale?.text = "上架数量/已售出：${bean?.nFfsl}/${bean?.nScsl}"
        // Only status codes "1", "4", "2" and "5" are handled. For null or any other code no
        // branch runs, so the profit text, button labels and visibilities keep whatever the views
        // already held. Inside the branches bean is smart-cast non-null, since a null bean gives a
        // null ocZt and matches none.
        when (bean?.ocZt) {
            "1" -> {
                txtProfitAndSale?.text =
                    "收入目标值/售卖标价：￥${bean.nYhmbje}/￥${bean.nCpje}"
                btnLong?.text = "编辑"
                btnShelf?.text = "上架"
                btnLong?.visibility = View.VISIBLE
                btnShelf?.visibility = View.VISIBLE
                txReason?.visibility = View.GONE
                txStatus?.visibility = View.GONE
            }

            "4" -> {
                // Only the shelf button is shown, labelled for taking the item off the shelf; the
                // other button gets a label but stays hidden.
                txtProfitAndSale?.text = "收入目标值/售卖标价：￥${bean.nYhmbje}/￥${bean.nCpje}"
                btnLong?.text = "转发"
                btnShelf?.text = "下架"
                btnLong?.visibility = View.GONE
                btnShelf?.visibility = View.VISIBLE
                txReason?.visibility = View.GONE
                txStatus?.visibility = View.GONE
            }

            "2", "5" -> {
                // Both buttons are hidden and the bean's own status text is shown. The reason line
                // appears only when vcShxx is non-empty, since TextUtils.isEmpty is true for both
                // null and "".
                txtProfitAndSale?.text = "收入目标值/售卖标价：￥${bean.nYhmbje}/￥${bean.nCpje}"
                btnLong?.visibility = View.GONE
                btnShelf?.visibility = View.GONE
                txStatus?.text = bean.vcZt
                txReason?.text = ("原因：${bean.vcShxx}")
                txStatus?.visibility = View.VISIBLE
                txReason?.visibility = if (TextUtils.isEmpty(bean.vcShxx)) View.GONE else View.VISIBLE
            }
        }

        // The listener is set again on every bind and replaces the previous one, so a click always
        // reports the bean from the latest bind of this view.
        btnLong?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // 防止重复点击：500ms 内只响应一次
                val currentTimeMillis = System.currentTimeMillis()
                // lastClickTime only moves on accepted clicks: after a click accepted at 1000 ms,
                // a click at 1300 ms is dropped (300 is not over 500) and one at 1600 ms passes
                // (600). A Checkable view skips the time check.
                if (currentTimeMillis - btnLong.lastClickTime > 500L || btnLong is Checkable) {
                    btnLong.lastClickTime = currentTimeMillis
                    actionListener?.onEdit(bean)
                }
            }

        })
        btnShelf?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - btnShelf.lastClickTime > 500L || btnShelf is Checkable) {
                    btnShelf.lastClickTime = currentTimeMillis
                    actionListener?.onShelfToggle(bean)
                }
            }

        })
    }

    fun setActionListener(listener: OnActionListener) {
        this.actionListener = listener
    }
}
