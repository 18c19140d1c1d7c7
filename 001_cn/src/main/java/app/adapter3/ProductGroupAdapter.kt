/*
 * Lists product groups by their vcCpqmc name and colours the background of the row whose ocCpqbm
 * equals selectedCode. The selected row gets one colour and every other row gets the other.
 * Calling setSelectedCode stores the new code and rebinds every row, so the highlight moves to the
 * matching group.
 */
package app.adapter3

import android.annotation.SuppressLint
import android.content.Context
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import butterknife.R
import cn.lanrinix.kx.ibase.impl.BaseListAdapter
import cn.lanrinix.kx.ibase.impl.BaseViewHolder
import cn.lanrinix.kx.zlty.model.UserChanPinQunBean

class ProductGroupAdapter(
    context: Context,
    list: List<UserChanPinQunBean>
) : BaseListAdapter<UserChanPinQunBean>(context, list) {

    private var selectedCode: String? = ""

    @SuppressLint("SetTextI18n")
    override fun bindData(holder: BaseViewHolder?, position: Int, item: UserChanPinQunBean?) {
        val text = holder?.getTextView(R.id.text)
        val linearLayout = holder?.getView<LinearLayout>(R.id.linear_layout_0743) as LinearLayout
        text?.text = item?.vcCpqmc

        // This uses Kotlin equality on strings, so a null item code matches only a null selected
        // code.
        if (selectedCode == item?.ocCpqbm) { //如果编码和选中的一样
            // Both branches set the colour, so a recycled row never keeps the previous row's
            // highlight.
            linearLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.m3_ref_palette_dynamic_tertiary10))
        } else {
            linearLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.m3_ref_palette_dynamic_primary50))
        }
    }

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_simple_list1
    }

    /**
     * This may be given null. No row is highlighted then unless an item's ocCpqbm is also null.
     */
    fun setSelectedCode(code: String?) {
        selectedCode = code
        this.data?.let {
            // Rebinds the full range so both the old and the new highlighted rows refresh. If the
            // data is null, nothing is redrawn.
            notifyItemRangeChanged(0, it.size)
        }
    }
}
