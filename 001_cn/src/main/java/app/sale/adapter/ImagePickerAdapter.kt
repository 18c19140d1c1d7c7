/*
 * Shows a grid of image paths followed, while editing is allowed and the list is below maxCount,
 * by one add tile. onBindViewHolder is overridden directly, so bindData is unused. Image cells
 * load through ImageLoader, and their delete icon removes the path from mData and refreshes. The
 * add tile only forwards a click to OnAddListener, so the caller must add the path and call
 * setData.
 */
package app.sale.adapter

import cn.lanrinix.kx.R

import android.content.Context
import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import image.ImageLoader
import cn.lanrinix.common.utils.lastClickTime
import cn.lanrinix.kx.ibase.impl.BaseListAdapter
import cn.lanrinix.kx.ibase.impl.BaseViewHolder

/**
 * 图片选择适配器。
 */
class ImagePickerAdapter(context: Context, list: List<String>,
                         private val maxCount: Int,
                         private val canEdit: Boolean) : BaseListAdapter<String>(context, list) {

    companion object {
        private const val VIEW_TYPE_EMPTY = 0
        private const val VIEW_TYPE_IMAGE = 1
    }

    private var listener: OnAddListener? = null

    override fun getItemLayoutId(viewType: Int): Int {
        return if (viewType == VIEW_TYPE_EMPTY) R.layout.item_line_add_portrait else R.layout.item_image_delete
    }

    fun setOnAddListener(listener: OnAddListener) {
        this.listener = listener
    }

    override fun bindData(holder: BaseViewHolder?, position: Int, s: String?) {

    }

    override fun setData(mData: List<String>?) {
        this.mData = mData
        notifyDataSetChanged()
    }

    /**
     * Adds one slot for the add tile: maxCount 9, 3 paths and canEdit give 4 items, with position
     * 3 as the tile. At 9 paths, or without canEdit, the count is exactly mData.size.
     */
    override fun getItemCount(): Int {
        return if (mData.size < maxCount && canEdit) {
            mData.size + 1
        } else {
            mData.size
        }
    }

    /**
     * Any position past the last path is the add tile, which matches the single extra slot from
     * getItemCount.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position < mData.size) VIEW_TYPE_IMAGE else VIEW_TYPE_EMPTY
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        if (getItemViewType(position) == VIEW_TYPE_EMPTY) {
            val root = holder.getView<View>(R.id.fl_add_detail)
            root?.setOnClickListener {
                val currentTime = System.currentTimeMillis()
                // 500ms 内的重复点击被忽略，可勾选控件不受此限制
                if (currentTime - root.lastClickTime > 500 || root is Checkable) {
                    root.lastClickTime = currentTime
                    listener?.onAdd()
                }
            }
        } else {
            val iv = holder.getView<ImageView>(R.id.iv_show_pic)
            val delete = holder.getView<ImageView>(R.id.iv_delete_pic)
            ImageLoader.display(mContext, mData[position], iv)
            delete?.setOnClickListener {
                val currentTime = System.currentTimeMillis()
                if (currentTime - delete.lastClickTime > 500 || delete is Checkable) {
                    delete.lastClickTime = currentTime
                    // Removing a path shrinks the count, so a full list gets its add tile back
                    // after the refresh.
                    mData.removeAt(position)
                    notifyDataSetChanged()
                }
            }
            // INVISIBLE keeps the icon's space, so cells keep the same layout in read-only mode.
            delete.visibility = if(canEdit) View.VISIBLE else View.INVISIBLE
        }
    }

    interface OnAddListener {
        fun onAdd()
    }
}
