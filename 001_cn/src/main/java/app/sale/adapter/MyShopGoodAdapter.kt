/*
 * Binds one of the user's shop goods per row, showing the image, date, name, description,
 * quantity, listed price, sale type and pickup method.
 */
package app.sale.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.ImageView
import cn.lanrinix.kx.R
import cn.lanrinix.kx.ibase.impl.BaseListAdapter
import cn.lanrinix.kx.ibase.impl.BaseViewHolder
import cn.lanrinix.kx.sale.bean.SaleJiShouMyShopGoodBean
import image.ImageLoader

class MyShopGoodAdapter(context: Context, list: MutableList<SaleJiShouMyShopGoodBean>?) : BaseListAdapter<SaleJiShouMyShopGoodBean>(context, list) {
    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_my_shop_good
    }

    @SuppressLint("SetTextI18n")
    override fun bindData(holder: BaseViewHolder?, position: Int, item: SaleJiShouMyShopGoodBean?) {
        // The cast throws if holder is null. Once it succeeds, Kotlin treats holder as non-null,
        // so the lookups that follow need no safe calls.
        val image_icon = holder?.getImageView(R.id.img_good) as ImageView
        val tvDate = holder.getTextView(R.id.tv_date)
        val tvStatus = holder.getTextView(R.id.tv_status)
        val tvName = holder.getTextView(R.id.tv_name)
        val tvDesc = holder.getTextView(R.id.tv_desc)
        val tvCount = holder.getTextView(R.id.tv_num)
        val tvTotal = holder.getTextView(R.id.tv_total)
        val tvDEL = holder.getTextView(R.id.tv_del)
        ImageLoader.display(mContext, item?.vcTbwjlj, image_icon)
        tvDate.setText(item?.dtCzrq)
        tvName.setText(item?.vcSjmc)
        tvDesc.setText(item?.vcSjmsxx)
        // With a null item the safe calls yield null, and Kotlin string concatenation then shows
        // the prefix followed by the text null.
        tvCount.setText("数量：" + item?.getnFfsl())
        tvTotal.setText("售卖标价：￥" + item?.getnCpje())
        tvStatus.setVisibility(View.VISIBLE)
        // Only ocSslx "01" shows 自售; any other value, null included, shows 寄售.
        if (item?.ocSslx == "01") {
            tvStatus.setText("自售")
        } else {
            tvStatus.setText("寄售")
        }
        // ocQjfs "07" and "01" select the two pickup labels; for any other value this method
        // leaves tv_del untouched.
        if (item?.ocQjfs == "07") {
            tvDEL.setText("取件方式：店铺制作")
        } else if (item?.ocQjfs == "01") {
            tvDEL.setText("取件方式：邮寄")
        }
    }
}
