/*
 * Renders MyVipQuanYiFenFaManagerBean records as rows showing company, resale price in 元,
 * distribution time, issued/sold counts, direction and a status label. Three row buttons are
 * routed to a DistributionActionListener. The status code ocZt both picks the label and decides
 * whether the two resale buttons are shown; only "1" shows them. This code never changes the
 * delete view's visibility, so it stays as the layout or an earlier bind left it. Clicks go
 * through the throttled onClick helper, whose window is shared with the other adapters through
 * lastClickTime.
 */
package app.adapter3

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.Checkable
import android.widget.TextView
import cn.lanrinix.common.utils.NumberUtils
import cn.lanrinix.common.utils.lastClickTime
import cn.lanrinix.kx.ibase.impl.BaseListAdapter
import cn.lanrinix.kx.ibase.impl.BaseViewHolder
import cn.lanrinix.kx.zlty.R
import cn.lanrinix.kx.zlty.model.MyVipQuanYiFenFaManagerBean

class DistributionAdapter(context: Context, list: MutableList<MyVipQuanYiFenFaManagerBean>) :
    BaseListAdapter<MyVipQuanYiFenFaManagerBean>(context, list) {

    interface DistributionActionListener {
        fun onFirstAction(item:MyVipQuanYiFenFaManagerBean?)
        fun onSecondAction(item:MyVipQuanYiFenFaManagerBean?)
        fun onThirdAction(item:MyVipQuanYiFenFaManagerBean?)
    }

    private var listener:DistributionActionListener?=null

    @SuppressLint("SetTextI18n")
    override fun bindData(
        holder: BaseViewHolder?,
        position: Int,
        bean: MyVipQuanYiFenFaManagerBean?
    ) {
        val tvCompanyName:TextView ?=holder?.getTextView(R.id.tvCompanyName)
        val tvPrice:TextView ?= holder?.getTextView(R.id.tvPrice)
        val tvTime:TextView ?=   holder?.getTextView(R.id.tvTime)
        val tvCount:TextView ?=  holder?.getTextView(R.id.tvCount)
        val tvDirect:TextView ?= holder?.getTextView(R.id.tvDirect)
        val tvState:TextView ?=  holder?.getTextView(R.id.tvState)
        val tvToCurrentSale:TextView ?= holder?.getTextView(R.id.tvToCurrentSale)
        val tvToNewSale:TextView ?=  holder?.getTextView(R.id.tvToNewSale)
        val tvToDeleteRecord:TextView?  =  holder?.getTextView(R.id.tvToDeleteRecord)

        tvCompanyName?.text=bean?.vcQymc
        tvPrice?.text="转售价格：${NumberUtils.formatMoneyString(bean?.nCpje)}元"
        tvTime?.text="分发时间：${bean?.dtFfsj}"
        // Shows nSl, a slash, then nYlqsl, so 10 and 3 display as 10/3. A null bean or null field
        // appears as the text null.
        tvCount?.text="发放/售出数量：${bean?.nSl}/${bean?.nYlqsl}"
        tvDirect?.text="分发方向：${bean?.vcFxlx}"
        // Codes 0 to 3 map to off-shelf, active, sold out and expired. Any other code, or a null
        // bean, leaves only the label prefix with nothing after it.
        val state = when(bean?.ocZt) {
            "0" -> "已下架"
            "1" -> "生效中"
            "2" -> "已售完"
            "3" -> "已过期"
            else -> ""
        }
        tvState?.text="状　　态：${state}"
        // Both branches set visibility, so a reused row never keeps the resale buttons from a
        // previously bound item's state.
        if (bean?.ocZt=="1") {
            tvToCurrentSale?.visibility=View.VISIBLE
            tvToNewSale?.visibility=View.VISIBLE
        } else {
            tvToCurrentSale?.visibility=View.GONE
            tvToNewSale?.visibility=View.GONE
        }

        // Callback order does not follow view order: delete is the first action, current sale is
        // the second and new sale is the third.
        tvToCurrentSale?.onClick { listener?.onSecondAction(bean) }
        tvToNewSale?.onClick { listener?.onThirdAction(bean) }
        tvToDeleteRecord?.onClick { listener?.onFirstAction(bean) }
    }

    fun setListener(listener: DistributionActionListener) {
        this.listener = listener
    }

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_distribution
    }

}

// Ignores repeated clicks within [time] ms; Checkable views always pass through.
private inline fun <T : View> T.onClick(time: Long = 500L, crossinline block: (T) -> Unit) {
    setOnClickListener {
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - lastClickTime > time || this is Checkable) {
            lastClickTime = currentTimeMillis
            block(this)
        }
    }
}
