/*
 * Shows the shopping cart grouped by shop. Each row holds a nested RecyclerView of goods driven by
 * ShoppingCartGoodAdapter, a shop-level check-all box, and either the YSQ layout or the other
 * layout, chosen by shop code. Checks changed inside a nested adapter come back through
 * CheckedListener, which redraws the whole outer list so each check-all box is recomputed from the
 * items' ocXzbs flags. Goods actions and shop-level events go to the one GoodActionListener set
 * through setChangeListener.
 */
package app.sale.adapter

import cn.lanrinix.kx.R

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.CheckBox
import android.widget.Checkable
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.lanrinix.common.utils.lastClickTime
import cn.lanrinix.common.widget.DividerItemDecoration
import cn.lanrinix.kx.ibase.impl.BaseListAdapter
import cn.lanrinix.kx.ibase.impl.BaseViewHolder
import cn.lanrinix.kx.sale.bean.ShoppingCartListBean

class ShopCartAdapter(context: Context, list: MutableList<ShoppingCartListBean>?) :
    BaseListAdapter<ShoppingCartListBean>(context, list) {

    /**
     * One decoration is shared by all rows. It is created on the first bind; on later binds it is
     * removed before being added again, so rebinding a recycled RecyclerView does not stack
     * duplicate dividers.
     */
    private var itemDecoration: DividerItemDecoration? = null
    private var changeListener: ShoppingCartGoodAdapter.GoodActionListener? = null

    @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
    override fun bindData(holder: BaseViewHolder?, i: Int, bean: ShoppingCartListBean?) {
        val goodListView = holder?.getView(R.id.swc_goods) as RecyclerView
        val shopName: TextView = holder.getTextView(R.id.tv_shop_name)
        val checkAll = holder.getView(R.id.checkbox) as CheckBox
        val layoutYsq = holder.getView(R.id.rl_ysq) as RelativeLayout
        val layoutOther = holder.getView(R.id.ll_sc_other) as LinearLayout
        val tvSelect: TextView = holder.getTextView(R.id.tv_selected)

        shopName.text = bean?.vcShopnc

        // The "YSQ" shop code picks which footer layout is shown and is also passed to the nested
        // adapter.
        val isYSQ = bean?.ocShopbm == "YSQ"
        if (isYSQ) {
            layoutYsq.visibility = View.VISIBLE
            layoutOther.visibility = View.GONE
        } else {
            layoutYsq.visibility = View.GONE
            layoutOther.visibility = View.VISIBLE
        }

        goodListView.layoutManager = LinearLayoutManager(mContext)
        if (itemDecoration == null) {
            itemDecoration = DividerItemDecoration(mContext).apply {
                setDrawLastDivider(false)
            }
        } else {
            goodListView.removeItemDecoration(itemDecoration!!)
        }
        goodListView.addItemDecoration(itemDecoration!!)

        // A new nested adapter is built on every bind, so goods selection state has to live in the
        // beans, not in the adapter.
        val adapter = ShoppingCartGoodAdapter(mContext, bean?.spxxList, isYSQ)
        goodListView.adapter = adapter
        adapter.setListener(changeListener)
        adapter.setCheckedListener(object :ShoppingCartGoodAdapter.CheckedListener{
            override fun onCheckedChanged() {
                notifyDataSetChanged()
            }
        })

        // 全选商品
        checkAll.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // ignore repeated clicks within 500 ms, except on checkable views
            if (currentTimeMillis - checkAll.lastClickTime > 500L || checkAll is Checkable) {
                checkAll.lastClickTime = currentTimeMillis
                val currentData = mData
                val shopMap = linkedMapOf<String, String>()
                currentData?.forEach {
                    if (it.ocShopbm == bean?.ocShopbm) {
                        it.spxxList.forEach { item ->
                            val isSelect = if (checkAll.isChecked) "1" else "0"
                            shopMap[item.ocGwcspbm!!] = isSelect
                            item.ocXzbs = isSelect
                        }
                        notifyDataSetChanged()
                        changeListener?.onCheckChanged(shopMap)
                    }
                }
            }
        }
        //部分商品全选/非全选
        var isCheckedAll = true
        bean?.spxxList?.forEach {
            if (it.ocXzbs == "0") isCheckedAll = false
        }
        checkAll.isChecked = isCheckedAll

        layoutOther.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - layoutOther.lastClickTime > 500L || layoutOther is Checkable) {
                layoutOther.lastClickTime = currentTimeMillis
                // Reports the shop's code, name and ocCpqbm so the listener can act on that shop.
                changeListener?.onShopClicked(bean?.ocShopbm, bean?.vcShopnc, bean?.ocCpqbm)
            }
        }
        tvSelect.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - tvSelect.lastClickTime > 500L || tvSelect is Checkable) {
                tvSelect.lastClickTime = currentTimeMillis
                // Adds the bound row's goods codes once for every row in mData whose shop code is
                // "YSQ", then reports the list with true.
                val selectIds: MutableList<String?> = mutableListOf()
                mData?.forEach {
                    if (it?.ocShopbm == "YSQ") {
                        bean?.spxxList?.forEach { id -> selectIds.add(id.ocGwcspbm) }
                    }
                }
                changeListener?.onSelectionChanged(selectIds, true)
            }
        }
    }

    /**
     * The listener is handed to each nested adapter at bind time, so nested adapters only pick up
     * a later call after their rows are rebound.
     */
    fun setChangeListener(listener: ShoppingCartGoodAdapter.GoodActionListener) {
        changeListener = listener
    }

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.layout_item_shopping_cart
    }
}
