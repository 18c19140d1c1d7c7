/*
 * Lists MyOfflineDateBean time slots as a single-choice list. Each row shows the date, the time
 * range and the remaining count, ticks its check box when its ocSjpzbm matches checkedCode, and
 * shows or hides three layout blocks according to ocHdztlx. A row tap stores that row's ocSjpzbm
 * and redraws every row; callers read the choice back through getCheckedCode. setData preselects
 * the only item when the new list has exactly one entry, so a choice can be read without any tap.
 */
package app.adapter3

import cn.lanrinix.kx.R

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.CheckBox
import android.widget.Checkable
import android.widget.LinearLayout
import android.widget.TextView
import cn.lanrinix.common.utils.lastClickTime
import cn.lanrinix.kx.ibase.impl.BaseListAdapter
import cn.lanrinix.kx.ibase.impl.BaseViewHolder
import cn.lanrinix.kx.zlty.model.MyOfflineDateBean

/**
 * @Description:     线下赛活动中查询列表
 */
class OfflineDateAdapter(context: Context, list: List<MyOfflineDateBean>) :
    BaseListAdapter<MyOfflineDateBean>(context, list) {

    /**
     * Holds the selected row's ocSjpzbm. setData does not clear it, so a code from an earlier list
     * stays unless the new list has exactly one item.
     */
    private var checkedCode: String? = ""

    @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
    override fun bindData(holder: BaseViewHolder?, position: Int, bean: MyOfflineDateBean?) {
        val checkbox: CheckBox = holder?.getView<CheckBox>(com.yalantis.ucrop.R.id.checkbox) as CheckBox
        val date: TextView = holder.getTextView(R.id.tv_date)
        val time: TextView = holder.getTextView(R.id.tv_time)
        val remain: TextView = holder.getTextView(R.id.tv_price)
        val tvDes: TextView = holder.getTextView(R.id.tv_des)
        val tvZjr: TextView = holder.getTextView(R.id.tv_zjr)
        val tvZjrsf: TextView = holder.getTextView(R.id.tv_zjrsf)
        val llOne: LinearLayout = holder.getView<LinearLayout>(R.id.ll_one) as LinearLayout
        val llTwo: LinearLayout = holder.getView<LinearLayout>(R.id.ll_two) as LinearLayout
        val llThree: LinearLayout = holder.getView<LinearLayout>(R.id.ll_three) as LinearLayout
        date.text = "　活动日期：${bean?.dtKfrq}"
        remain.text = "　剩余数量：${bean?.getnSl()}"
        time.text = "　活动时间：${bean?.gettKssj()}至${bean?.gettJssj()}"
        checkbox.isChecked = bean?.ocSjpzbm == checkedCode
        // For "01" only the second block is shown, and tvDes shows a fixed label. For "02" all
        // three blocks are shown, with tvZjr and tvZjrsf filled. For any other value, or a null
        // bean, all three blocks are hidden.
        when (bean?.ocHdztlx) {
            "01" -> {
                tvDes?.text = "自助"
                llOne?.visibility = View.GONE
                llTwo.visibility = View.VISIBLE
                llThree?.visibility = View.GONE
            }
            "02" -> {
                tvDes?.text = bean?.vcZjmsxx
                llOne?.visibility = View.VISIBLE
                llTwo?.visibility = View.VISIBLE
                llThree?.visibility = View.VISIBLE
                tvZjr?.text = bean?.vcZjr
                tvZjrsf?.text = bean?.vcZjrsf
            }
            else -> {
                llOne?.visibility = View.GONE
                llTwo?.visibility = View.GONE
                llThree?.visibility = View.GONE
            }
        }
        holder.itemView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // ignore repeated clicks within 500 ms
            if (currentTimeMillis - holder.itemView.lastClickTime > 500L || holder.itemView is Checkable) {
                holder.itemView.lastClickTime = currentTimeMillis
                // No callback fires here; the choice lives only in checkedCode until
                // getCheckedCode is called.
                checkedCode = bean?.ocSjpzbm
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Example: a list holding one slot with code A sets checkedCode to A before the list is handed
     * to super.setData, so that row is drawn ticked. A null or empty list, or one with two or more
     * items, leaves checkedCode untouched.
     */
    override fun setData(list: List<MyOfflineDateBean>?) {
        if (list != null && list.size == 1) {
            checkedCode = list[0].ocSjpzbm
        }
        super.setData(list)
    }

    /**
     * Returns the stored code. This is the initial value when no row was picked or preselected,
     * and null if the tapped row's bean was null.
     */
    fun getCheckedCode(): String? {
        return checkedCode
    }

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.activity_offline_dialog_item
    }
}
