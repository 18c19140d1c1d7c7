/*
 * Lists group-buy buyers one row at a time. bindData puts the nickname and a purchase-count
 * sentence into two text views. It passes the avatar path and image view to ImageLoader together
 * with mContext.
 */
package app.sale.adapter

import android.annotation.SuppressLint
import android.content.Context
import cn.lanrinix.kx.R
import cn.lanrinix.kx.ibase.impl.BaseListAdapter
import cn.lanrinix.kx.ibase.impl.BaseViewHolder
import cn.lanrinix.kx.mychannel.bean.ShopGoodTuanGouUserInfoBean
import image.ImageLoader

/**
 * 拼团购买记录适配器
 * 用于显示拼团购买者信息
 *
 * @param context 上下文
 * @param dataList 购买记录数据列表
 */
class GroupBuyBuyerAdapter(context: Context, dataList: MutableList<ShopGoodTuanGouUserInfoBean?>) :
    BaseListAdapter<ShopGoodTuanGouUserInfoBean?>(context, dataList) {

    override fun getItemLayoutId(viewType: Int): Int {
        // 使用拼团购买者列表项布局
        return R.layout.item_shop_good_tuan_gou_buy_list
    }

    @SuppressLint("SetTextI18n")
    override fun bindData(holder: BaseViewHolder?, position: Int, item: ShopGoodTuanGouUserInfoBean?) {
        // 获取视图组件
        val ivAvatar = holder?.getImageView(R.id.ivAvatar)     // 头像图片
        val tvName = holder?.getTextView(R.id.tvName)          // 用户名称
        val tvCount = holder?.getTextView(R.id.tvCount)        // 购买数量

        // 设置用户信息
        tvName?.setText(item?.vcNc)                            // 设置用户昵称
        // The count is built by string concatenation: nGmsl 3 gives 购买3个产品, and a null item or
        // null nGmsl puts the text null into the sentence.
        tvCount?.setText("购买" + item?.nGmsl + "个产品")       // 设置购买数量
        ImageLoader.loadImage(mContext, item?.vcTxwjlj, ivAvatar) // 加载用户头像
    }
}
