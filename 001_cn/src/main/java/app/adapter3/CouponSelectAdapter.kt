/*
 * Binds coupon beans into selectable rows that show a message, a name, the product group, the
 * subcategory, the issued and remaining counts, and a type icon. The adapter tracks one selected
 * coupon, which starts as the constructor's coupon and changes when a row is tapped. On every bind
 * a row is checked when its ocHbpzbm equals the selection's ocHbpzbm. After a tap the whole list
 * is rebound, so the checkmark moves to the tapped row.
 */
package app.adapter3

import cn.lanrinix.kx.R

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.CheckBox
import android.widget.Checkable
import android.widget.TextView
import cn.lanrinix.common.utils.lastClickTime
import cn.lanrinix.kx.ibase.impl.BaseListAdapter
import cn.lanrinix.kx.ibase.impl.BaseViewHolder
import cn.lanrinix.kx.zlty.model.EventManagerQuanBean

/**
 * 优惠券选择列表适配器
 */
class CouponSelectAdapter(
    context: Context,
    list: List<EventManagerQuanBean>,
    mCheckQuan: EventManagerQuanBean?
) : BaseListAdapter<EventManagerQuanBean>(context, list) {
    /**
     * The current selection, matched by ocHbpzbm rather than by reference, so a different bean
     * object with the same code still shows as checked.
     */
    private var checkedQuan: EventManagerQuanBean? = null

    init {
        checkedQuan = mCheckQuan
    }

    public override fun getItemLayoutId(viewType: Int): Int = R.layout.item_coupon_select

    @SuppressLint("SetTextI18n")
    override fun bindData(holder: BaseViewHolder?, position: Int, bean: EventManagerQuanBean?) {
        // After this cast the compiler treats holder as non-null, so the lookups below call it
        // without the safe-call operator.
        val tvMsg = holder?.getTextView(R.id.item_order_name) as TextView
        val tvName = holder.getTextView(R.id.item_coupon_name)
        val tvMember = holder.getTextView(R.id.item_coupon_member)
        val tvProductCat = holder.getTextView(R.id.item_coupon_category)
        val tvNum = holder.getTextView(R.id.item_after_sale_number)
        val tvLogo = holder.getImageView(R.id.item_coupon_logo)
        val checkBox = holder.getView<CheckBox>(R.id.item_checkbox) as CheckBox
        // Set on every bind because rows are recycled, so a reused row must drop the checked state
        // of the coupon it showed before.
        checkBox.setChecked(bean?.ocHbpzbm == checkedQuan?.ocHbpzbm)
        tvMsg.setText(bean?.vcXsxx)
        tvName.setText(bean?.vcHbpzmc)
        tvMember.setText("使用产品群：" + bean?.vcCpqmc)
        tvProductCat.setText("使用小类：" + bean?.vcCpxlmc)
        // Shows the issued and remaining counts, for example "发放数量/剩余数量：100/40" when getnHbsl() is
        // 100 and getnSysl() is 40.
        tvNum.setText("发放数量/剩余数量：" + bean?.getnHbsl() + "/" + bean?.getnSysl())
        // Type codes "00" to "06" each pick an icon, and any other code, including null, clears it
        // with resource 0 so a recycled row loses its previous icon.
        when (bean?.getOcHblx()) {
            "00" -> tvLogo.setImageResource(R.drawable.group_155449623)
            "01" -> tvLogo.setImageResource(R.drawable.group_155449634)
            "02" -> tvLogo.setImageResource(R.drawable.group_155449641)
            "03" -> tvLogo.setImageResource(R.drawable.group_155449639)
            "04" -> tvLogo.setImageResource(R.drawable.group_155449620)
            "05" -> tvLogo.setImageResource(R.drawable.group_155449622)
            "06" -> tvLogo.setImageResource(R.drawable.group_155445348)
            else -> tvLogo.setImageResource(0)
        }
        val finalItemView = holder.itemView
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val currentClickTime = System.currentTimeMillis()
                // Per-view debounce. With taps at 1000 ms and 1300 ms the gap is 300, so the
                // second tap is ignored; a tap at 1600 ms has a gap of 600 and is accepted.
                // lastClickTime changes only when a tap is accepted.
                if (currentClickTime - finalItemView.lastClickTime > 500 || finalItemView is Checkable) {
                    finalItemView.lastClickTime = currentClickTime
                    // The selection is stored before the callback and the redraw, so both see the
                    // newly chosen coupon.
                    checkedQuan = bean
                    mClickListener?.onItemClick(finalItemView,
                        holder.getAdapterPosition())
                    // Rebinds every visible row, which unchecks the previously selected one.
                    notifyDataSetChanged()
                }
            }
        })
    }
}
