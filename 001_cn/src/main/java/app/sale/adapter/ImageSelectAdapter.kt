/*
 * Shows image URLs, each with a CheckBox that adds or removes that URL from selectedItems, up to
 * maxNumber. Tapping the row itself opens ImageShowActivity for that URL. bindData sets each
 * CheckBox from selectedItems. Every checkbox click reports the list to the registered
 * OnSelectionChangedListener and then redraws all rows.
 */
package app.sale.adapter

import android.content.Context
import android.widget.CheckBox
import android.widget.Checkable
import android.widget.ImageView
import cn.lanrinix.kx.R
import cn.lanrinix.kx.ibase.impl.BaseListAdapter
import cn.lanrinix.kx.ibase.impl.BaseViewHolder
import cn.lanrinix.kx.mychannel.activity.ImageShowActivity
import cn.lanrinix.common.utils.lastClickTime
import image.ImageLoader

/**
 * 图片选择适配器
 * 用于显示可选择的图片列表，支持多选功能
 *
 * @param context 上下文
 * @param dataList 图片URL数据列表
 * @param maxNumber 最大可选择数量
 */
class ImageSelectAdapter(
    context: Context,
    dataList: MutableList<String>,
    private val maxNumber: Int // 最大选择数量
) : BaseListAdapter<String>(context, dataList) {

    private var selectionListener: OnSelectionChangedListener? = null // 选择变化监听器
    /**
     * Holds URL strings in the order they were chosen, so rows sharing the same URL share one
     * checked state, and remove drops only the first match.
     */
    private var selectedItems: MutableList<String> = mutableListOf<String>() // 已选中的项目

    /**
     * 选择变化监听接口
     */
    interface OnSelectionChangedListener {
        /**
         * 当选择发生变化时调用
         * @param selected 当前选中的项目列表
         */
        fun onSelectionChanged(selected: MutableList<String>)
    }

    /**
     * 设置选择变化监听器
     * @param listener 监听器实例
     */
    fun setSelectionListener(listener: OnSelectionChangedListener) {
        // Only one listener is kept; a later call replaces the earlier one.
        this.selectionListener = listener
    }

    override fun getItemLayoutId(viewType: Int): Int {
        // 使用图片选择项布局
        return R.layout.item_sale_image_select
    }

    override fun bindData(holder: BaseViewHolder?, position: Int, item: String?) {
        // 获取视图组件
        val ivPic: ImageView? = holder?.getImageView(R.id.iv_pic)
        val cbSelect = holder?.getView(R.id.cb_select) as CheckBox

        // 设置选中状态（根据是否在已选列表中）
        cbSelect.setChecked(selectedItems.contains(item))

        // 加载图片
        ImageLoader.loadThumbnail(mContext, item, ivPic)

        // 设置复选框点击事件
        cbSelect.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - cbSelect.lastClickTime > 500L || cbSelect is Checkable) {
                cbSelect.lastClickTime = currentTimeMillis
                // 检查选择数量限制
                if (cbSelect.isChecked()) {
                    // Cap example: with maxNumber 3 and three URLs already chosen, a fourth tick
                    // is undone on the next branch and nothing is added.
                    if (selectedItems.size < maxNumber) {
                        if (item != null) {
                            selectedItems.add(item)
                        }
                    } else {
                        cbSelect.setChecked(false) // 超过最大数量，取消选中
                    }
                } else {
                    selectedItems.remove(item) // 取消选中，从列表中移除
                }

                // 通知选择变化
                if (selectionListener != null) {
                    // The listener receives the adapter's own selectedItems list object rather
                    // than a separate list built for the call.
                    selectionListener!!.onSelectionChanged(selectedItems)
                }
                notifyDataSetChanged() // 刷新列表，更新选中状态显示
            }
        }

        // 设置项目点击事件，点击项目可预览图片
        val itemView = holder!!.itemView
        itemView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - itemView.lastClickTime > 500L || itemView is Checkable) {
                itemView.lastClickTime = currentTimeMillis
                // The URL is read at the holder's current adapter position rather than the bound
                // position, so it follows the row if the data moved after binding.
                val imageUrl: String = mData[holder.getAdapterPosition()]
                openImagePreview(imageUrl) // 打开图片预览
            }
        }
    }

    /**
     * 打开图片预览页面
     * @param imageUrl 图片URL
     */
    private fun openImagePreview(imageUrl: String) {
        val intent = ImageShowActivity.createSingleIntent(mContext, imageUrl)
        mContext.startActivity(intent)
    }
}
