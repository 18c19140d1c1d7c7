/*
 * Shows each string of the list as the text of one item_channel_manager_new row.
 */
package app.adapter3

import android.content.Context
import android.widget.TextView
import cn.lanrinix.kx.ibase.impl.BaseListAdapter
import cn.lanrinix.kx.ibase.impl.BaseViewHolder
import cn.lanrinix.kx.zlty.R

class SimpleTextAdapter(context: Context, list: List<String?>) :
    BaseListAdapter<String?>(context, list) {

    override fun bindData(holder: BaseViewHolder?, position: Int, item: String?) {
        // The row's root view itself is cast to TextView, so the layout's root must be one.
        val mMAppTextViewItem = holder?.itemView as TextView
        mMAppTextViewItem.text = item
    }


    override fun getItemLayoutId(viewType: Int)= R.layout.item_channel_manager_new


}
