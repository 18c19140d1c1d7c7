/*
 * Binds sale events into rows showing code, status, name and start and end dates, and forwards
 * taps on four views to a SaleEventListener. Each of the code, status, change-date and detail
 * views has its own 500 ms click guard keyed on that view's lastClickTime, so taps on different
 * views do not block each other. The status and change-date views are made invisible when ocZt is
 * "09". setListener and setSaleEventListener write the same field, so the last call wins.
 */
package app.adapter3

import cn.lanrinix.kx.R

import android.content.Context
import android.view.View
import android.widget.Checkable
import androidx.core.content.ContextCompat
import cn.lanrinix.common.utils.lastClickTime
import cn.lanrinix.common.widget.alpha.AlphaTextView
import cn.lanrinix.kx.ibase.impl.BaseListAdapter
import cn.lanrinix.kx.ibase.impl.BaseViewHolder
import cn.lanrinix.kx.sale.bean.SaleEventBean

class SaleEventAdapter2(context: Context, list: MutableList<SaleEventBean>) :
    BaseListAdapter<SaleEventBean>(context, list) {
    /**
     * When this is null, taps still pass the guard and update lastClickTime, but no one is
     * notified.
     */
    private var eventListener: SaleEventListener? = null

    fun setListener(l: SaleEventListener?) {
        eventListener = l
    }
    override fun bindData(holder: BaseViewHolder?, i: Int, bean: SaleEventBean?) {
        // The cast throws if holder is null, so holder is used without a safe call afterwards.
        val tvIdCode = holder?.getView<AlphaTextView>(R.id.tvCode) as AlphaTextView
        val tvStatus = holder.getTextView(R.id.tvStatus)
        val tvName = holder.getTextView(R.id.tvName)
        val tvStartDate = holder.getTextView(R.id.tvStartDate)
        val tvEndDate = holder.getTextView(R.id.tvEndDate)
        val tvStatus2 = holder.getTextView(R.id.tvStatus2)
        val tvChangeDate = holder.getTextView(R.id.tvChangeDate)
        val tvDetail = holder.getTextView(R.id.tvDetail)
        // bean!! throws on a null bean. After it, bean is smart-cast and the click lambdas capture
        // it as non-null.
        tvIdCode.text = bean!!.ocHdbm
        tvStatus.text = bean.vcZt
        tvName.text = bean.vcMc
        // The colour is set on every bind, so every row gets colorPrimary.
        tvIdCode.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary))
        tvStartDate.text = bean.dtHdksrq
        tvEndDate.text = bean.dtHkjsrq
        // INVISIBLE keeps the views' space in the layout, unlike GONE.
        if (bean.ocZt == "09") {
            tvStatus2.visibility = View.INVISIBLE
            tvChangeDate.visibility = View.INVISIBLE
        } else {
            tvStatus2.visibility = View.VISIBLE
            tvChangeDate.visibility = View.VISIBLE
        }
        // a click within 500 ms of the previous one is ignored
        tvIdCode.setOnClickListener { view ->
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - view.lastClickTime > 500L || view is Checkable) {
                view.lastClickTime = currentTimeMillis
                eventListener?.onHeaderClick(bean)
            }
        }

        // Each lambda captures the bean from this bind, so it reports the event the row was most
        // recently bound to.
        tvStatus2.setOnClickListener { view ->
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - view.lastClickTime > 500L || view is Checkable) {
                view.lastClickTime = currentTimeMillis
                eventListener?.onStatusClick(bean)
            }
        }
        tvChangeDate.setOnClickListener { view ->
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - view.lastClickTime > 500L || view is Checkable) {
                view.lastClickTime = currentTimeMillis
                eventListener?.onDateClick(bean)
            }
        }

        tvDetail.setOnClickListener { view ->
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - view.lastClickTime > 500L || view is Checkable) {
                view.lastClickTime = currentTimeMillis
                eventListener?.onDetailClick(bean)
            }
        }
    }

    /**
     * Has the same effect as setListener but takes a non-null listener.
     */
    fun setSaleEventListener(listener: SaleEventListener) {
        this.eventListener = listener
    }

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_sale_event
    }

    /**
     * Every callback gets the row's bean, which bindData has already required to be non-null, even
     * though the type allows null.
     */
    interface SaleEventListener {
        fun onHeaderClick(bean: SaleEventBean?)
        fun onStatusClick(bean: SaleEventBean?)
        fun onDateClick(bean: SaleEventBean?)
        fun onDetailClick(bean: SaleEventBean?)
    }
}
