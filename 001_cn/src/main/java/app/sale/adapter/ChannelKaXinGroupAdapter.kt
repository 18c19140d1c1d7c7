/*
 * Shows groups as single-choice rows, with mCheckCode holding the code of the one selected group.
 * bindData ticks a row's CheckBox only when that row's ocFzbm equals mCheckCode. Clicking a row
 * replaces the code, tells mClickListener, then rebinds the whole list so the previous tick
 * clears.
 */
package app.sale.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.widget.CheckBox
import android.widget.Checkable
import cn.lanrinix.common.utils.lastClickTime
import cn.lanrinix.kx.R
import cn.lanrinix.kx.ibase.impl.BaseListAdapter
import cn.lanrinix.kx.ibase.impl.BaseViewHolder
import cn.lanrinix.kx.mychannel.bean.ChannelKaXinGroupBean

/**
 * 渠道卡芯分组适配器
 * 用于显示卡芯分组列表，支持单选功能
 *
 * @param context 上下文
 * @param list 卡芯分组数据列表
 * @param mCheckCode 默认选中的分组编码
 */
class ChannelKaXinGroupAdapter(
    context: Context,
    list: MutableList<ChannelKaXinGroupBean?>,
    private var mCheckCode: String? // 默认选中编码
) : BaseListAdapter<ChannelKaXinGroupBean?>(context, list) {

    override fun getItemLayoutId(viewType: Int): Int {
        // 使用单选文本项布局
        return R.layout.item_sale_text_radiobutton
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun bindData(holder: BaseViewHolder?, position: Int, item: ChannelKaXinGroupBean?) {
        // 获取视图组件
        val checkBox = holder?.getView(R.id.rb_select) as CheckBox
        val textView = holder!!.getTextView(R.id.tv_name)

        // 设置选中状态
        checkBox.setChecked(mCheckCode == item?.ocFzbm)
        
        // 设置显示文本
        textView.setText(item?.vcMc)

        // 设置点击事件
        val itemView = holder.itemView
        itemView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // Clicks on this view that come within 500 ms of its last accepted click are ignored
            // unless the view is Checkable; lastClickTime is stored separately for each view.
            if (currentTimeMillis - itemView.lastClickTime > 500L || itemView is Checkable) {
                itemView.lastClickTime = currentTimeMillis
                // 更新选中状态
                mCheckCode = item?.ocFzbm

                // 通知点击监听器
                if (mClickListener != null) {
                    // The position passed on is the one captured when this row was last bound.
                    mClickListener.onItemClick(holder.itemView, position)
                }

                // 刷新列表
                notifyDataSetChanged()
            }
        }
    }
}
