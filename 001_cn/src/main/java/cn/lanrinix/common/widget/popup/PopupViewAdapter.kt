/*
 * Binds each popup string to a text row and paints rows whose text equals the checked item gray
 * and all others white. The check value is compared on each bind, so it applies to rows as they
 * are bound.
 */
package cn.lanrinix.common.widget.popup

import android.content.Context
import androidx.core.content.ContextCompat
import cn.lanrinix.common.R
import cn.lanrinix.kx.ibase.impl.BaseListAdapter
import cn.lanrinix.kx.ibase.impl.BaseViewHolder

class PopupViewAdapter(context: Context, list: List<String?>) : BaseListAdapter<String?>(context, list) {
    private var mCheckItem: String? = ""
    override fun bindData(holder: BaseViewHolder?, position: Int, item: String?) {
        val view = holder?.getTextView(R.id.tv_name)
        view?.text = item
        // Comparison is by value, so duplicate strings are all highlighted, and a null item
        // matches a null check value.
        if (mCheckItem == item) {
            if (view != null) {
                view.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorTextGray))
            }
        } else {
            if (view != null) {
                view.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorTextWhite))
            }
        }
    }

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.layout_list_item
    }

    fun setCheckItem(checkItem: String?) {
        mCheckItem = checkItem
    }
}
