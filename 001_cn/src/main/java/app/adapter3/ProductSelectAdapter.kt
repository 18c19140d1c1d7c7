/*
 * Lists channels for choosing. Each row loads its icon from vcPdtbwjlj and shows its name, its
 * description and dtZhxxsj formatted as "MM-dd HH:mm". The row whose ocYhpdbm equals the code
 * given to the constructor is checked. That code is read-only, so showing a different selection
 * needs a new adapter.
 */
package app.adapter3

import android.content.Context
import android.widget.CheckBox
import cn.lanrinix.common.utils.DateUtils
import cn.lanrinix.kx.R
import cn.lanrinix.kx.ibase.impl.BaseListAdapter
import cn.lanrinix.kx.ibase.impl.BaseViewHolder
import cn.lanrinix.kx.mychannel.bean.YhpdxxRes
import image.ImageLoader

class ProductSelectAdapter(
    context: Context,
    list: List<YhpdxxRes>,
    ocYhpdbm: String?
) : BaseListAdapter<YhpdxxRes>(context, list) {

    /**
     * Fixed at construction. Nothing in this class changes it, so the checked row follows only the
     * data.
     */
    private val selectedCode: String? = ocYhpdbm

    override fun bindData(holder: BaseViewHolder?, position: Int, item: YhpdxxRes?) {
        val logo = holder?.getImageView(R.id.iv_icon)
        val name = holder?.getTextView(R.id.type_label)
        val description = holder?.getTextView(R.id.description)
        val time = holder?.getTextView(R.id.second_text)
        val checkbox = holder?.getView<CheckBox>(R.id.checkbox) as CheckBox

        ImageLoader.loadImage(mContext, item?.vcPdtbwjlj, logo)
        name?.text = item?.vcPdmc
        description?.text = item?.vcPdmsxx
        time?.text = DateUtils.formatMillis(item?.dtZhxxsj, "MM-dd HH:mm")
        // The checked state is assigned on every bind, true or false, so recycled rows drop a
        // stale check. When both codes are null, the row is checked.
        checkbox.isChecked = selectedCode == item?.ocYhpdbm
    }

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_my_quan_ceng_channel_choice
    }
}
