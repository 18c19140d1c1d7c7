/*
 * List of rights in which checkboxes appear only when canChoice is true, with the chosen entry
 * tracked by its code in selectedCode. Tapping any row sets selectedCode and rebinds every
 * position, so each row works out its checked state again. setData selects the single entry ahead
 * of time when the new list has exactly one item, and only then passes the list to the base class.
 * getSelectedCode returns the code held at that moment.
 */
package app.adapter3

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.CheckBox
import android.widget.Checkable
import cn.lanrinix.common.utils.lastClickTime
import cn.lanrinix.kx.ibase.impl.BaseListAdapter
import cn.lanrinix.kx.ibase.impl.BaseViewHolder
import cn.lanrinix.kx.zlty.model.MyVipQuanYiDetailBean
import cn.lanrinix.kx.R
import image.ImageLoader

class VipRightsChoiceAdapter(
    context: Context,
    list: MutableList<MyVipQuanYiDetailBean>,
    isCanChoice: Boolean
) : BaseListAdapter<MyVipQuanYiDetailBean>(context, list) {

    private var selectedCode: String? = ""
    private val canChoice = isCanChoice
    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_vip_rights
    }

    @SuppressLint("SetTextI18n")
    override fun bindData(holder: BaseViewHolder?, position: Int, bean: MyVipQuanYiDetailBean?) {
        val ivImg = holder?.getImageView(R.id.iv_img)
        val tvMc = holder?.getTextView(R.id.tv_mc)
        val tvMsxx = holder?.getTextView(R.id.tv_msxx)
        val llZantId = holder?.getTextView(R.id.ll_zan)
        val tvLingQu = holder?.getTextView(R.id.tv_linqu)
        val tvExtra = holder?.getTextView(R.id.tv_extra)
        val tvDj = holder?.getTextView(R.id.tv_dj)
        val cb = holder?.getView<CheckBox>(R.id.checkbox) as CheckBox
        cb?.visibility = if (canChoice) View.VISIBLE else View.GONE
        // The checked state is recomputed from selectedCode on each bind, so a recycled view never
        // keeps the checked state of the row it showed before.
        cb?.isChecked = bean?.ocQybm == selectedCode

        holder?.itemView?.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - it.lastClickTime > 500 || it is Checkable) {
                it.lastClickTime = currentTimeMillis
                // The tap is accepted whether or not the checkbox is shown, so selectedCode
                // changes even when canChoice is false.
                selectedCode = bean?.ocQybm
                // mData.size covers every current position, so all rows rebind and only the one
                // whose code matches stays checked.
                notifyItemRangeChanged(0, mData.size)
            }
        }

        ImageLoader.loadImage(this.mContext, bean?.vcTbwjlj, ivImg)
        tvMc?.text = bean?.vcQymc
        tvMsxx?.text = bean?.vcMsxx

        // A null nQyd is shown as the text "null", following Kotlin's toString on a nullable
        // value.
        tvDj?.text = bean?.nQyd.toString()

        llZantId?.visibility = View.GONE
        tvLingQu?.visibility = View.GONE
        tvExtra?.visibility = View.GONE
    }

    override fun setData(list: MutableList<MyVipQuanYiDetailBean>?) {
        // A one-item list selects that item's code; a null list or one with two or more items
        // leaves selectedCode as it was before.
        var select = list?.size == 1
        if (select) {
            selectedCode = list!![0].ocQybm
        }
        super.setData(list)
    }

    fun getSelectedCode(): String? {
        return selectedCode
    }
}
