/*
 * Fills each partner row with an avatar loaded from a path, a name, a time and a reward amount
 * shown with a "￥" prefix.
 */
package app.adapter3

import android.annotation.SuppressLint
import android.content.Context
import cn.lanrinix.common.utils.NumberUtils
import cn.lanrinix.kx.ibase.impl.BaseListAdapter
import cn.lanrinix.kx.ibase.impl.BaseViewHolder
import cn.lanrinix.kx.zlty.R
import cn.lanrinix.kx.zlty.model.MyVipHuoBanListBean
import image.ImageLoader

class VipPartnerAdapter(context: Context, list: MutableList<MyVipHuoBanListBean>):
    BaseListAdapter<MyVipHuoBanListBean>(context, list) {
    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_vip_partner;
    }

    @SuppressLint("SetTextI18n")
    override fun bindData(holder: BaseViewHolder?, position: Int, bean: MyVipHuoBanListBean?) {
        val ivHead = holder?.getImageView(R.id.iv_head);
        val tvTitle = holder?.getTextView(R.id.tv_title);
        val tvTime = holder?.getTextView(R.id.tv_time);
        val tvAmount = holder?.getTextView(R.id.tv_amount);

        // The avatar path and the adapter's context go to ImageLoader, which draws into ivHead.
        ImageLoader.loadImage(ivHead, bean?.vcTxwjlj, mContext);
        tvTitle?.text = bean?.vcXm;
        tvTime?.text = bean?.dtTjsj;
        // The amount goes through NumberUtils.trimTrailingZeros before the currency sign is added
        // in front.
        tvAmount?.text = "￥${NumberUtils.trimTrailingZeros(bean?.nJlje)}";
    }
}
