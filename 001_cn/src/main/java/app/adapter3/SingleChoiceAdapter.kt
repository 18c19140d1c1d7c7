/*
 * Renders a list of image resource values as single-choice rows, each with an image and a checkbox
 * that is ticked only when its value equals selectedPosition. Tapping a row stores that row's
 * value in selectedPosition, after a 500 ms throttle on that row. Every row is then rebound, so
 * the old tick clears and the new one appears; setSelectedPosition does the same from code.
 */
package app.adapter3

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.Checkable
import android.widget.CheckBox
import cn.lanrinix.common.utils.lastClickTime
import cn.lanrinix.kx.ibase.impl.BaseListAdapter
import cn.lanrinix.kx.ibase.impl.BaseViewHolder
import cn.lanrinix.kx.R
import image.ImageLoader

class SingleChoiceAdapter(
    context: Context,
    list: MutableList<Any>?
) : BaseListAdapter<Any>(context, list) {

    // 当前选中项的值（图片资源）
    private var selectedPosition = 0

    // 设置选中位置
    fun setSelectedPosition(position: Int) {
        // The argument is compared with item values, not list indices, so pass the image resource
        // of the row that should be ticked.
        selectedPosition = position
        notifyItemRangeChanged(0, mData.size) // 必须调用以更新视图
    }

    // 获取当前选中位置
    fun getSelectedPosition(): Int {
        return selectedPosition
    }

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.rcv_item_single_choice
    }

    @SuppressLint("SetTextI18n")
    fun bindCheckbox(
        holder: BaseViewHolder?,
        position: Int,
        imageRes: Int
    ) {

        // The cast throws if holder or the checkbox view is null; after it, holder is non-null and
        // is used without safe calls.
        val checkbox = holder?.getView<CheckBox>(R.id.checkbox) as CheckBox
        val imageView = holder.getImageView(R.id.imageView)

        ImageLoader.loadResource(mContext, imageRes, imageView)

        // 设置选中状态
        checkbox.isChecked = (imageRes == selectedPosition)

        holder.itemView.setOnClickListener(
            SingleChoiceClickListener(
                holder.itemView, 500, this, imageRes
            )
        )
    }

    class SingleChoiceClickListener(
        private val target: View,
        private val intervalMillis: Long,
        private val adapter: SingleChoiceAdapter,
        private val position: Int
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            // 点击节流
            val currentTime = System.currentTimeMillis()
            val lastTime = target.lastClickTime

            if (currentTime - lastTime > intervalMillis  || target is Checkable) {
                target.lastClickTime = currentTime

                // 记录新的选项
                adapter.selectedPosition = position
                adapter.notifyItemRangeChanged(0, adapter.mData.size) // 必须调用以更新视图
            }
        }

    }

    override fun bindData(
        holder: BaseViewHolder?,
        item_pos: Int,
        item: Any?
    ) {
        // Each item must be an Int; any other type, or null, makes the cast throw.
        bindCheckbox(holder,item_pos,item as Int)
    }
}
