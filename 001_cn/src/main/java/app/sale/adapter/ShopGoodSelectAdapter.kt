/*
 * Lists SaleJiShouShopBaseGoodBean items in item_sale_jishou_shop_good_select. Each row has a
 * number picker capped by nSysl and an info icon that shows only when vcFdsxpz parses to a
 * non-empty list. Picker changes and icon taps are forwarded to the GoodSelectListener, which is
 * read when the event happens, so setting it after binding still works.
 */
package app.sale.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.Checkable
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.NumberUtils
import cn.lanrinix.common.utils.lastClickTime
import cn.lanrinix.common.widget.SelectNumberLayout
import cn.lanrinix.kx.R
import cn.lanrinix.kx.ibase.impl.BaseListAdapter
import cn.lanrinix.kx.ibase.impl.BaseViewHolder
import cn.lanrinix.kx.sale.bean.PostSaleJiShouGoodConfigInfoBean
import cn.lanrinix.kx.sale.bean.SaleJiShouShopBaseGoodBean

class ShopGoodSelectAdapter(context: Context, list: List<SaleJiShouShopBaseGoodBean>) : BaseListAdapter<SaleJiShouShopBaseGoodBean>(
    context,
    list
) {

    private var listener: GoodSelectListener? = null

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_sale_jishou_shop_good_select
    }

    override fun bindData(holder: BaseViewHolder?, i: Int, bean: SaleJiShouShopBaseGoodBean?) {
        val tvName = holder?.getTextView(R.id.tv_good_name)
        val ivInfo = holder?.getImageView(R.id.iv_info)
        val selectView = holder?.getView(R.id.selectView) as SelectNumberLayout
        tvName?.text = bean?.vcCpmc
        // An empty string, a null parse result or an empty list each hide the icon. The parsed
        // levels serve only this check.
        if (TextUtils.isEmpty(bean?.vcFdsxpz)) {
            ivInfo?.visibility = View.GONE
        } else {
            val levels = JsonUtils.parseList(bean?.vcFdsxpz, PostSaleJiShouGoodConfigInfoBean::class.java)
            if (levels == null || levels.isEmpty()) {
                ivInfo?.visibility = View.GONE
            } else {
                ivInfo?.visibility = View.VISIBLE
            }
        }
        if (ivInfo != null) {
            // ignore repeated clicks within 500 ms
            ivInfo.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - ivInfo.lastClickTime > 500L || ivInfo is Checkable) {
                    ivInfo.lastClickTime = currentTimeMillis
                    listener?.onGoodClick(bean?.ocCpbm)
                }
            }
        }

        selectView.maxNumber = NumberUtils.parseInt(bean?.nSysl)
        // The picker starts at nSl when it parses above zero, and at 1 otherwise: nSl "3" starts
        // at 3, while nSl "0" starts at 1.
        if (NumberUtils.parseInt(bean?.nSl) > 0) {
            selectView.setCurrentNumber(NumberUtils.parseInt(bean?.nSl))
        } else {
            selectView.setCurrentNumber(1)
        }
        // The listener is replaced on each bind, so a reused picker reports the bean now bound to
        // it.
        selectView.setOnSelectChangeListener(object : SelectNumberLayout.NumberChangeListener {
            override fun onNumberChanged(number: Int) {
                listener?.onNumberChanged(bean, number)
            }
        })
    }

    fun setListener(onClickListener: GoodSelectListener) {
        this.listener = onClickListener
    }

    interface GoodSelectListener {
        fun onNumberChanged(bean: SaleJiShouShopBaseGoodBean?, count: Int):Unit
        fun onGoodClick(code: String?):Unit
    }

}
