/*
 * Shows a shop's goods as a single-selection list. Each row binds a SaleJiShouMyShopGoodBean's
 * name, description, prices, image, date, code and category. The row's check box is ticked when
 * its ocSjcpxbm equals the adapter's selectedCode. Tapping a row stores that code, passes it to
 * the listener registered through setListener, and redraws the whole list so the previous tick is
 * cleared. Selection lives only in selectedCode, so it survives rebinding.
 */
package app.adapter3

import cn.lanrinix.kx.R

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.Checkable
import android.widget.ImageView
import android.widget.TextView
import cn.lanrinix.common.utils.NumberUtils
import cn.lanrinix.common.utils.lastClickTime
import cn.lanrinix.kx.ibase.impl.BaseListAdapter
import cn.lanrinix.kx.ibase.impl.BaseViewHolder
import cn.lanrinix.kx.sale.bean.SaleJiShouMyShopGoodBean
import image.ImageLoader

/**
 * @Description:     我的店铺商品列表适配器
 */
class JiShouMyShopGoodAdapter(context: Context, list: List<SaleJiShouMyShopGoodBean>) :
    BaseListAdapter<SaleJiShouMyShopGoodBean>(context, list) {
    @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
    override fun bindData(holder: BaseViewHolder?, position: Int, bean: SaleJiShouMyShopGoodBean?) {
        val checkBox: CheckBox = holder?.getView<CheckBox>(R.id.cb_select) as CheckBox
        val ivItem: ImageView = holder.getImageView(R.id.iv_item_shop)
        val tvgoodCode: TextView = holder.getTextView(R.id.tv_goodCode)
        val tvgoodClass: TextView = holder.getTextView(R.id.tv_goodClass)
        val tvNumber: TextView = holder.getTextView(R.id.tv_desc)
        val tvDate: TextView = holder.getTextView(R.id.tv_date)
        val tvGoodName: TextView = holder.getTextView(R.id.tv_name)
        val tvPrice: TextView = holder.getTextView(R.id.tv_sale_price)
        val tvVipPrice: TextView = holder.getTextView(R.id.tv_vip_price)
        // Selection is compared by code, not by position, so the tick stays with the item even if
        // its position changes.
        checkBox.isChecked = selectedCode == bean?.ocSjcpxbm
        tvGoodName?.text = bean?.vcSjmc
        tvNumber?.text = bean?.vcSjmsxx
        tvPrice?.text = "售卖标价：￥" + NumberUtils.formatMoneyString(bean?.getnCpje())
        // The member price is hidden when getnHyje() is null or empty, and otherwise shown
        // formatted. Both branches set visibility explicitly so the row's state depends only on
        // this bean.
        if (TextUtils.isEmpty(bean?.getnHyje())) {
            tvVipPrice.visibility = View.GONE
        } else {
            tvVipPrice.visibility = View.VISIBLE
            tvVipPrice.text = "会员价：￥" + NumberUtils.formatMoneyString(bean?.getnHyje())
        }
        ImageLoader.loadImage(mContext, bean?.vcTbwjlj, ivItem)
        tvDate.text = bean?.dtCzrq
        tvgoodCode.text = "商品编码：${bean?.ocSjcpxbm}"
        tvgoodClass.text = "商品类别：${bean?.vcCplbxx}"
        holder.itemView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // ignore repeated clicks within 500 ms
            if (currentTimeMillis - holder.itemView.lastClickTime > 500L || holder.itemView is Checkable) {
                // The timestamp is stored on the view only when a click is accepted. For example,
                // after a click accepted at 10,000 ms, a tap at 10,300 ms (gap 300) is dropped and
                // one at 10,600 ms (gap 600) passes. A Checkable item view skips the gap test
                // entirely.
                holder.itemView.lastClickTime = currentTimeMillis
                selectedCode = bean?.ocSjcpxbm
                listener?.onGoodSelected(selectedCode)
                // A full refresh is needed because the previously ticked row must also be
                // unticked, and bindData recomputes every row's check state from selectedCode.
                notifyDataSetChanged()
            }
        }
    }

    /**
     * 列表点击事件
     */
    private var listener: OnGoodSelectedListener? = null
    /**
     * Only one listener is held, and a later call replaces the earlier one. Clicks made before any
     * call still change the selection but notify no one.
     */
    fun setListener(listener: OnGoodSelectedListener) {
        this.listener = listener
    }

    /**
     * 列表点击事件接口
     */
    interface OnGoodSelectedListener {
        fun onGoodSelected(code: String?)
    }

    private var selectedCode: String? = ""

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_jishou_shopgood
    }
}
