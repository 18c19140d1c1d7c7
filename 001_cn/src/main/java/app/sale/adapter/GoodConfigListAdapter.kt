/*
 * Renders each good as a row that holds a nested list of its configuration entries, which
 * ConfigInfoAdapter then binds.
 */
package app.sale.adapter

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.kx.R
import cn.lanrinix.kx.ibase.impl.BaseListAdapter
import cn.lanrinix.kx.ibase.impl.BaseViewHolder
import cn.lanrinix.kx.sale.bean.PostSaleJiShouGoodConfigInfoBean
import cn.lanrinix.kx.sale.bean.SaleShopBaseGoodDetailBean

class GoodConfigListAdapter(context: Context, list: MutableList<SaleShopBaseGoodDetailBean>) : BaseListAdapter<SaleShopBaseGoodDetailBean>(context, list) {
    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_good_config_list
    }

    /**
     * Each bind parses vcFdsxpz as a JSON list of PostSaleJiShouGoodConfigInfoBean. It then gives
     * the nested RecyclerView a new LinearLayoutManager and a new ConfigInfoAdapter over that
     * list, replacing whatever the recycled row held. The cast to RecyclerView throws if holder is
     * null.
     */
    override fun bindData(holder: BaseViewHolder?, position: Int, item: SaleShopBaseGoodDetailBean?) {
        val recycler_view = holder?.getView<View>(R.id.recycler_view) as RecyclerView
        val goodConfig =
                JsonUtils.fromJsonList(
                        item?.vcFdsxpz,
                        PostSaleJiShouGoodConfigInfoBean::class.java
                )
        val adapter = ConfigInfoAdapter(mContext, goodConfig)
        recycler_view.setLayoutManager(LinearLayoutManager(mContext))
        recycler_view.setAdapter(adapter)
    }
}
