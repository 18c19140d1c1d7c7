/*
 * Shows SaleJiShouShopListBean rows in item_sale_jishou_shop: an image loaded from vcTxwjlj, vcNc
 * and vcShopms as text, and a location line.
 */
package app.sale.adapter

import android.content.Context
import android.text.TextUtils
import cn.lanrinix.kx.R
import cn.lanrinix.kx.ibase.impl.BaseListAdapter
import cn.lanrinix.kx.ibase.impl.BaseViewHolder
import cn.lanrinix.kx.sale.bean.SaleJiShouShopListBean
import image.ImageLoader

class ShopListAdapter(context: Context, list: List<SaleJiShouShopListBean>) : BaseListAdapter<SaleJiShouShopListBean>(
    context,
    list
) {

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_sale_jishou_shop
    }

    override fun bindData(holder: BaseViewHolder?, i: Int, bean: SaleJiShouShopListBean?) {
        val ivIcon = holder?.getImageView(R.id.iv_img)
        val tvNC = holder?.getTextView(R.id.tv_nc)
        val tvName = holder?.getTextView(R.id.tv_info)
        val tvDistance = holder?.getTextView(R.id.tv_distance)

        ImageLoader.load(mContext, bean?.vcTxwjlj, ivIcon)
        tvNC?.text = bean?.vcNc
        tvName?.text = bean?.vcShopms
        // With an empty vcJl, only vcSzdqmc is shown; otherwise vcJl is appended after two spaces
        // and a fixed label, so "A" and "2km" give "A  距您2km".
        tvDistance?.text = if (TextUtils.isEmpty(bean?.vcJl)) {
            bean?.vcSzdqmc
        } else {
            bean?.vcSzdqmc + "  距您" + bean?.vcJl
        }
    }

}
