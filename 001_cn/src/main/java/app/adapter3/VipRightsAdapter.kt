/*
 * Single-choice list of membership rights. The constructor's checkCode names the entry chosen at
 * first. During bind, a row whose code equals checkCode and whose checkbox is visible is checked
 * and recorded in selectedBean. Tapping a selectable row replaces checkCode and selectedBean and
 * redraws the whole list, so bind moves the check mark. getSelectedBean returns the last entry
 * recorded in this way.
 */
package app.adapter3

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.Checkable
import cn.lanrinix.common.utils.NumberUtils
import cn.lanrinix.common.utils.lastClickTime
import cn.lanrinix.kx.ibase.impl.BaseListAdapter
import cn.lanrinix.kx.ibase.impl.BaseViewHolder
import cn.lanrinix.kx.zlty.model.MyVipQuanYiDetailBean
import cn.lanrinix.kx.R
import image.ImageLoader

class VipRightsAdapter(
    context: Context,
    list: MutableList<MyVipQuanYiDetailBean>,
    private var checkCode: String?
) : BaseListAdapter<MyVipQuanYiDetailBean>(context, list) {

    /**
     * Set only in bind or on tap, so it stays null until a matching row has been bound or a row is
     * tapped.
     */
    private var selectedBean: MyVipQuanYiDetailBean? = null
    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_vip_rights
    }

    @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
    override fun bindData(holder: BaseViewHolder?, position: Int, bean: MyVipQuanYiDetailBean?) {
        val ivImg = holder?.getImageView(R.id.iv_img)
        val tvMc = holder?.getTextView(R.id.tv_mc)
        val tvMsxx = holder?.getTextView(R.id.tv_msxx)
        val llZantId = holder?.getTextView(R.id.ll_zan)
        val tvTitle = holder?.getTextView(R.id.tv_title)
        val tvDj = holder?.getTextView(R.id.tv_dj)
        val tvJe = holder?.getTextView(R.id.tv_je)
        val cb = holder?.getView<CheckBox>(R.id.checkbox) as CheckBox
        val tvSl = holder?.getTextView(R.id.tv_sl)
        ImageLoader.loadImage(this.mContext, bean?.vcTbwjlj, ivImg)
        tvMc?.text = bean?.vcQymc
        tvMsxx?.text = bean?.vcMsxx


        // When the member price is null or empty, the row shows the product price under the
        // bamboo-coupon label; otherwise it shows the member price under the member label.
        if (TextUtils.isEmpty(bean?.nHyje)) {
            tvTitle?.text = "竹券价："
            tvJe?.text = "￥" + NumberUtils.formatMoneyString(bean?.nCpje)
        } else {
            tvTitle?.text = "会员价："
            tvJe?.text = "￥" + NumberUtils.formatMoneyString(bean?.nHyje)
        }

        // The claimable-quantity line shows only when nSl is present.
        if (bean?.nSl != null) {
            tvSl?.text = "可领数量：" + bean?.nSl
            tvSl?.visibility = View.VISIBLE
        } else {
            tvSl?.visibility = View.GONE
        }

        tvDj?.text = "￥".plus(NumberUtils.trimTrailingZeros(bean?.nQyd?.toString()))

        llZantId?.visibility = View.GONE

        // A null nSl keeps the checkbox visible, while a present nSl hides it when it is 0 or
        // less; for example, 0 hides it and 3 shows it.
        if (bean?.nSl != null) {

            if (bean?.nSl!! <= 0) {
                cb?.visibility = View.GONE
            } else {
                cb?.visibility = View.VISIBLE
            }
        } else {
            cb?.visibility = View.VISIBLE
        }

        // This depends on the visibility set just above, so a row with nothing left to claim is
        // never checked even if its code matches checkCode.
        if (checkCode == bean?.ocQybm && cb?.visibility == View.VISIBLE) {
            cb?.isChecked = true
            selectedBean = bean
        } else {
            // selectedBean is not cleared here, so it keeps the last row that matched.
            cb?.isChecked = false
        }


        holder?.itemView?.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - it.lastClickTime > 500 || it is Checkable) {
                it.lastClickTime = currentTimeMillis
                // Rows with a hidden checkbox ignore taps and leave the selection unchanged.
                if (cb?.visibility == View.VISIBLE) {
                    checkCode = bean?.ocQybm
                    selectedBean = bean
                    // Rebinding every row clears the old check and sets the new one through the
                    // comparison in bind.
                    notifyDataSetChanged()
                }
            }
        }
    }

    fun getSelectedBean(): MyVipQuanYiDetailBean? {
        return selectedBean
    }
}
