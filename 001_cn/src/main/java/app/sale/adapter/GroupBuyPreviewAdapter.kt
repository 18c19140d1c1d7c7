/*
 * Shows group-buy participants in at least maxCount slots. getItemCount pads the count up to
 * maxCount, and onBindViewHolder is overridden so positions past the real data get an empty name
 * and a default avatar. Those positions never reach getItem. bindData is left empty because this
 * override does the base binding's work.
 */
package app.sale.adapter

import android.content.Context
import cn.lanrinix.kx.R
import cn.lanrinix.kx.ibase.impl.BaseListAdapter
import cn.lanrinix.kx.ibase.impl.BaseViewHolder
import cn.lanrinix.kx.mychannel.bean.ShopGoodTuanGouUserInfoBean
import java.lang.Math as MathUtils
import image.ImageLoader

/**
 * 拼团预览适配器
 * 用于显示拼团参与者的预览信息，人数不足时以占位项补齐
 *
 * @param context 上下文
 * @param dataList 参与者数据列表
 * @param maxCount 显示数量
 */
class GroupBuyPreviewAdapter(context: Context, dataList: MutableList<ShopGoodTuanGouUserInfoBean>, private val maxCount: Int) :
    BaseListAdapter<ShopGoodTuanGouUserInfoBean>(context, dataList) {

    override fun getItemLayoutId(viewType: Int): Int {
        // 使用拼团预览项布局
        return R.layout.item_shop_good_tuan_gou_list
    }

    override fun getItemCount(): Int {
        // 返回显示数量和实际数量中的较大值，不足部分显示占位
        return MathUtils.max(maxCount, mData.size)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // 获取视图组件
        val ivAvatar = holder.getImageView(R.id.ivAvatar)  // 头像图片
        val tvName = holder.getTextView(R.id.tvName)       // 用户名称

        // 根据位置设置内容
        if (position < mData.size) {
            // 显示真实参与者信息
            val item = getItem(position)
            tvName?.setText(item.vcNc)                       // 设置用户昵称
            ImageLoader.loadImage(mContext, item.vcTxwjlj, ivAvatar) // 加载用户头像
        } else {
            // 显示占位符
            tvName?.setText("")                              // 空用户名
            ImageLoader.loadResource(mContext, R.drawable.def_default, ivAvatar) // 加载默认头像
        }
    }

    override fun bindData(holder: BaseViewHolder?, position: Int, item: ShopGoodTuanGouUserInfoBean?) {
        // 空实现，由onBindViewHolder处理
    }
}
