/*
 * Binds offline event point beans into item_offline_point rows and forwards detail and action taps
 * to an OfflinePointListener. bindData fills the date, time, count and status labels, picks which
 * speaker rows to show from ocHdztlx, and attaches debounced click handlers that look up the
 * listener only when tapped. The detail link shows only when the filter given to setDataWithFilter
 * is "01" and the row's ocZt is "01" or "02". The filter must therefore be set through that method
 * before the link can appear on any row.
 */
package app.adapter3

import cn.lanrinix.kx.R

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.Checkable
import android.widget.LinearLayout
import cn.lanrinix.common.utils.lastClickTime
import cn.lanrinix.kx.ibase.impl.BaseListAdapter
import cn.lanrinix.kx.ibase.impl.BaseViewHolder
import cn.lanrinix.kx.zlty.model.OfflineEventPointManagerBean

open class OfflinePointAdapter(context: Context, list: MutableList<OfflineEventPointManagerBean>) :
    BaseListAdapter<OfflineEventPointManagerBean>(context, list) {

    /**
     * Read on each tap rather than captured at bind time, so a listener set or replaced after rows
     * are bound still receives their clicks.
     */
    private var listener: OfflinePointListener? = null
    /**
     * Starts as an empty string, which matches no branch that shows the detail link; only
     * setDataWithFilter changes it.
     */
    private var statusFilter: String? = ""


    @SuppressLint("SetTextI18n")
    override fun bindData(
        holder: BaseViewHolder?,
        position: Int,
        data: OfflineEventPointManagerBean?
    ) {
        val tvEventTime = holder?.getTextView(R.id.tvEventTime)
        val tvActivityTime = holder?.getTextView(R.id.tvActivityTime)
        val tvAppointmentCount = holder?.getTextView(R.id.tvAppointmentCount)
        val tvEnterCount = holder?.getTextView(R.id.tvEnterCount)
        val tvPointStatus = holder?.getTextView(R.id.tv_point_status)
        val tvDetailLink = holder?.getTextView(R.id.tvDetailLink)
        val tvAction = holder?.getTextView(R.id.tvAction)
        val tvSpeakerExplain = holder?.getTextView(R.id.tvSpeakerExplain)
        val tvSpeakerName = holder?.getTextView(R.id.tvSpeakerName)
        val tvSpeakerJob = holder?.getTextView(R.id.tvSpeakerJob)
        val llSpeakerName = holder?.getView<LinearLayout>(R.id.llSpeakerName) as LinearLayout
        val llSpeakerJob = holder?.getView<LinearLayout>(R.id.llSpeakerJob) as LinearLayout
        val llSpeakerExp = holder?.getView<LinearLayout>(R.id.llSpeakerExp) as LinearLayout

        // Kotlin string concatenation turns a null field into the text "null", so an item without
        // dtKfrq shows the label followed by null.
        tvEventTime?.text = "　活动日期：" + data?.dtKfrq
        tvActivityTime?.text = "　活动时间：" + data?.gettKssj() + "至" + data?.gettJssj()
        tvAppointmentCount?.text = "　预约人数：" + data?.getnSlYy()
        // Unknown or null ocZt codes map to an empty string, so the status label then has nothing
        // after it.
        tvPointStatus?.text = "　状　　态：" + getStatusText(data?.ocZt)
        tvEnterCount?.text = "　入场人数：" + data?.getnSlRc()

        // Type "02" shows all three speaker rows, "01" shows only the job row with "自助" as its
        // text, and any other code hides all three.
        val type = data?.ocHdztlx
        if (type == "02") {
            tvSpeakerExplain?.text = data?.vcZjmsxx
            llSpeakerExp.visibility = View.VISIBLE
            llSpeakerName.visibility = View.VISIBLE
            llSpeakerJob.visibility = View.VISIBLE
            tvSpeakerName?.text = data?.vcZjr
            tvSpeakerJob?.text = data?.vcZjrsf
        } else if (type == "01") {
            tvSpeakerJob?.text = "自助"
            llSpeakerJob.visibility = View.VISIBLE
            llSpeakerExp.visibility = View.GONE
            llSpeakerName.visibility = View.GONE
        } else {
            llSpeakerJob.visibility = View.GONE
            llSpeakerExp.visibility = View.GONE
            llSpeakerName.visibility = View.GONE
        }

        // A new handler carrying this row's bean is attached on every bind, so a recycled row
        // reports the item it currently shows.
        if (tvDetailLink != null) {
            tvDetailLink.setOnClickListener(
                DetailClickListener(
                    tvDetailLink,
                    500L,
                    this,
                    data
                )
            )
        }

        if (tvAction != null) {
            tvAction.setOnClickListener(ActionClickListener(tvAction, 500L, this, data))
        }

        // With filter "01", an item with ocZt "02" shows the link and one with "03" hides it; any
        // other filter hides it on every row. Both branches set visibility, so a recycled row
        // never keeps the previous item's link state.
        if (statusFilter == "01") {
            val status = data?.ocZt
            if (status == "01" || status == "02") {
                tvDetailLink?.visibility = View.VISIBLE
            } else {
                tvDetailLink?.visibility = View.GONE
            }
        } else {
            tvDetailLink?.visibility = View.GONE
        }
    }

    /**
     * Stores the filter before handing the list to the base setData, so rows bound from that call
     * see the new filter.
     */
    fun setDataWithFilter(data: MutableList<OfflineEventPointManagerBean>, status: String?) {
        statusFilter = status
        super.setData(data)
    }

    /**
     * Maps ocZt codes "01" through "05" to their labels; null or any other code yields an empty
     * string.
     */
    private fun getStatusText(status: String?): String {
        return when (status) {
            "01" -> "未开始"
            "02" -> "进行中"
            "03" -> "已结束"
            "04" -> "组团中"
            "05" -> "组团失败"
            else -> ""
        }
    }

    /**
     * Protected so subclasses of this open adapter can read the listener; the nested click
     * handlers use it too.
     */
    protected fun getListener(): OfflinePointListener? {
        return listener
    }

    fun setListener(listener: OfflinePointListener?) {
        this.listener = listener
    }

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_offline_point
    }

    private class DetailClickListener(
        target: View,
        interval: Long,
        private val adapter: OfflinePointAdapter,
        private val bean: OfflineEventPointManagerBean?
    ) : View.OnClickListener {
        private val target: View = target
        private val interval: Long = interval

        /**
         * Debounced tap: with interval 500 and a last accepted tap at 1000 ms, a tap at 1400 is
         * dropped (400 is not over 500), while one at 1600 is accepted and becomes the new
         * reference time. Checkable targets skip the check. The timestamp lives on the view, so it
         * survives the handler being replaced on rebind.
         */
        override fun onClick(v: View?) {
            val now: Long = System.currentTimeMillis()
            // Ignore repeated clicks within the interval
            if (now - target.lastClickTime > interval || target is Checkable) {
                target.lastClickTime = now
                adapter.getListener()?.onDetailClick(bean)
            }
        }
    }

    private class ActionClickListener(
        target: View,
        interval: Long,
        private val adapter: OfflinePointAdapter,
        private val bean: OfflineEventPointManagerBean?
    ) : View.OnClickListener {
        private val target: View = target
        private val interval: Long = interval

        /**
         * Same debounce as DetailClickListener, but reports onActionClick with the bean captured
         * at bind time.
         */
        override fun onClick(v: View?) {
            val now: Long = System.currentTimeMillis()
            // Ignore repeated clicks within the interval
            if (now - target.lastClickTime > interval || target is Checkable) {
                target.lastClickTime = now
                adapter.getListener()?.onActionClick(bean)
            }
        }
    }

    /**
     * Every method has an empty default body, so implementers override only the callbacks they
     * need.
     */
    interface OfflinePointListener {
        fun onDetailClick(bean: OfflineEventPointManagerBean?) {}
        fun onEnterClick(bean: OfflineEventPointManagerBean?) {}
        fun onActionClick(bean: OfflineEventPointManagerBean?) {}
    }
}
