/*
 * Lists shops by their vcNc text, one row per bean. The layout also holds a circular image, which
 * this adapter always hides.
 */
package app.sale.adapter

import android.content.Context
import android.view.View
import cn.lanrinix.kx.R
import cn.lanrinix.kx.ibase.impl.BaseListAdapter
import cn.lanrinix.kx.ibase.impl.BaseViewHolder
import cn.lanrinix.kx.qmk.view.CircleImageView
import cn.lanrinix.kx.sale.bean.SaleJiShouMyShopBean

class ShopAdapter(context: Context, list: MutableList<SaleJiShouMyShopBean>?) : BaseListAdapter<SaleJiShouMyShopBean>(context, list) {

    override fun bindData(holder: BaseViewHolder?, position: Int, bean: SaleJiShouMyShopBean?) {
        val text = holder?.getTextView(butterknife.R.id.text)
        val img = holder?.getImageView(R.id.img) as CircleImageView
        img.visibility = View.GONE
        // A null bean sets the text to null, which shows as empty, instead of skipping the row.
        text?.text = bean?.vcNc
    }

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_shop
    }

}
