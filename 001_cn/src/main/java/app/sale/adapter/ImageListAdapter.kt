/*
 * Shows a list of images given as path or address strings, optionally followed by one extra add
 * tile. getItemCount adds a slot when showAddButton is set, and onBindViewHolder treats position
 * mData.size as that tile, showing the add view and hiding the image; other positions show the
 * image, loaded as a GIF or a thumbnail. Taps go to an ImageListListener: the add tile calls
 * onAddClick, an image calls onImageClick with its adapter position.
 */
package app.sale.adapter

import cn.lanrinix.kx.R

import android.content.Context
import android.view.View
import android.widget.Checkable
import cn.lanrinix.common.utils.lastClickTime
import cn.lanrinix.kx.ibase.impl.BaseListAdapter
import cn.lanrinix.kx.ibase.impl.BaseViewHolder
import image.ImageLoader

/**
 * 图片列表适配器，末尾可带一个添加按钮
 */
class ImageListAdapter(context: Context, list: List<String>?) :
    BaseListAdapter<String>(context, list) {
    /**
     * Defaults to true; the setter does not notify, so a change shows only after the adapter is
     * refreshed.
     */
    private var showAddButton = true
    fun setListener(listener: ImageListListener) {
        this.listener = listener
    }

    interface ImageListListener {
        fun onAddClick()
        fun onImageClick(position: Int)
    }

    private var listener: ImageListListener? = null

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.layout_image_list_item
    }

    override fun bindData(holder: BaseViewHolder?, position: Int, item: String) {
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val imageView = holder.getImageView(R.id.item_img)
        val addView = holder.getImageView(R.id.item_add)
        // With three images and the add tile on, positions 0 to 2 are images and position 3 is the
        // add tile.
        if (position == mData.size) {
            addView.visibility = View.VISIBLE
            imageView.visibility = View.GONE
        } else {
            addView.visibility = View.GONE
            imageView.visibility = View.VISIBLE
            if (ImageLoader.isGif(mData[position])) {
                ImageLoader.loadGif(mContext, mData[position], imageView)
            } else {
                ImageLoader.loadThumbnail(mContext, mData[position], imageView)
            }
        }
        addView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val time = System.currentTimeMillis()
                if (time - addView.lastClickTime > 500 || addView is Checkable) {
                    addView.lastClickTime = time
                    if (listener != null) listener!!.onAddClick()
                }
            }
        })
        imageView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val time = System.currentTimeMillis()
                if (time - imageView.lastClickTime > 500 || imageView is Checkable) {
                    imageView.lastClickTime = time
                    // Reads the holder's position at tap time, so the index stays right after rows
                    // move without a rebind.
                    if (listener != null) listener!!.onImageClick(holder.getAdapterPosition())
                }
            }
        })
    }

    fun setShowAddButton(showAddButton: Boolean) {
        this.showAddButton = showAddButton
    }

    override fun getItemCount(): Int {
        return if (showAddButton) mData.size + 1 else mData.size
    }
}
