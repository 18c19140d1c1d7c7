/*
 * Shows offline points as a single-choice list in which a row's checkbox is checked only when that
 * row's ocZdbm equals selectedCode. Tapping a row stores its code and refreshes the whole list, so
 * every checkbox is worked out again. setData preselects the item when the new list holds exactly
 * one.
 */
package app.adapter3

import android.annotation.SuppressLint
import android.content.Context
import android.widget.CheckBox
import android.widget.Checkable
import cn.lanrinix.common.utils.lastClickTime
import cn.lanrinix.kx.ibase.impl.BaseListAdapter
import cn.lanrinix.kx.ibase.impl.BaseViewHolder
import cn.lanrinix.kx.zlty.model.MyOfflinePointBean
import com.yalantis.ucrop.R as UCropR
import cn.lanrinix.kx.R
import image.ImageLoader

class OfflinePointAdapter2(context: Context, list: List<MyOfflinePointBean>) : BaseListAdapter<MyOfflinePointBean>(context, list) {
    var selectedCode: String? = ""
        /**
         * Callers can read the selection but not assign it. Only the row click and setData change
         * it.
         */
        private set
    @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
    override fun bindData(holder: BaseViewHolder?, position: Int, bean: MyOfflinePointBean?) {
        // The cast throws if holder is null or the view is missing. Because of it, holder is
        // treated as non-null in the lines below.
        val cb = holder?.getView<CheckBox>(UCropR.id.checkbox) as CheckBox
        val tvPointCode = holder.getTextView(R.id.tvPointCode)
        val tvPhone = holder.getTextView(R.id.tvPhone)
        val tvPointName = holder.getTextView(R.id.tvName)
        val img = holder.getImageView(R.id.imgPoint)
        val tvAddress = holder.getTextView(R.id.tvAddress)
        ImageLoader.load(mContext, bean?.vcTxwjlj, img)
        tvPointName.text = bean?.vcMc
        tvPointCode.text = bean?.vcDzxx
        tvAddress.text = bean?.vcJl
        // If either field is null, the concatenation prints the text "null" in its place.
        tvPhone.text = "联系人：" + bean?.vcLxr + " " + bean?.vcSjh

        // The checkbox always reflects selectedCode rather than any earlier user toggle, and every
        // bind applies it again.
        cb.isChecked = selectedCode == bean?.ocZdbm
        // a click within 500 ms of the previous one is ignored
        holder.itemView.setOnClickListener { view ->
            val currentTimeMillis = System.currentTimeMillis()
            // A click passes if more than 500 ms have gone by since that view's lastClickTime, or
            // at any time when the view is Checkable.
            if (currentTimeMillis - view.lastClickTime > 500L || view is Checkable) {
                view.lastClickTime = currentTimeMillis
                selectedCode = bean?.ocZdbm
                // Rebinding every row is what unchecks the previously selected one, since no row
                // is unchecked on its own.
                notifyDataSetChanged()
            }
        }
    }

    override fun setData(list: MutableList<MyOfflinePointBean>?) {
        // This runs before super.setData, so the code is already stored when the list is handed
        // over. A null list or a list of any other size leaves selectedCode unchanged.
        if (list?.size == 1){
            selectedCode=list[0].ocZdbm
        }
        super.setData(list)
    }

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_offline_point2
    }
}
