/*
 * Binds distribution records into list rows with labelled text fields, a selection checkbox and an
 * action button, and keeps the selected record codes in the adapter itself. On each bind the
 * checkbox is set from selectedCodes. Rows in the enabled branch get two throttled click
 * listeners: the action button reports the row position through onItemAction, and a tap on the row
 * toggles the checkbox, adds or removes the row's ocFxhbbm and reports the whole selection through
 * onSelectionChanged. Neither callback reaches anyone until setListenerCompat has been called.
 */
package app.adapter3

import cn.lanrinix.kx.R

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.CheckBox
import android.widget.Checkable
import android.widget.TextView
import app.helper.AppStorage
import cn.lanrinix.common.utils.lastClickTime
import cn.lanrinix.kx.ibase.impl.BaseListAdapter
import cn.lanrinix.kx.ibase.impl.BaseViewHolder
import cn.lanrinix.kx.zlty.model.EventCustomProvideBean

class EventShareAdapter constructor(
    context: Context,
    list: MutableList<EventCustomProvideBean>
) : BaseListAdapter<EventCustomProvideBean>(context, list) {

    /**
     * Callbacks sent from this adapter's click listeners; the host decides what the action and the
     * selection mean.
     */
    interface OnShareSelectionListener {
        fun onItemAction(position: Int)
        fun onSelectionChanged(selectedCodes: List<String?>)
    }

    /**
     * Read by the nested click listeners at click time, so a listener set after binding still
     * receives later clicks.
     */
    private var listener: OnShareSelectionListener? = null

    /**
     * Holds the ocFxhbbm of every row ticked through a row click; it can hold null when a bean has
     * no code. Because rows are recycled, this list, not the CheckBox, is where the selection
     * lives.
     */
    private var selectedCodes: MutableList<String?> = mutableListOf()

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_tjkx_custom_ffwx
    }

    @SuppressLint("SetTextI18n")
    override fun bindData(holder: BaseViewHolder?, position: Int, bean: EventCustomProvideBean?) {
        val tvFfsj = holder?.getTextView(R.id.tv_time_detail)
        val tvfss = holder?.getTextView(R.id.tv_fss)
        val tvbj = holder?.getTextView(R.id.tv_bj)
        val tvfx = holder?.getTextView(R.id.tv_fx)
        val tvzt = holder?.getTextView(R.id.tv_zt)
        val tvAction = holder?.getTextView(R.id.tv_action)
        val checkBox = holder?.getView<CheckBox>(R.id.check_signle) as CheckBox

        tvFfsj?.text = "分发时间：${bean?.dtFfsj}"
        tvfss?.text = "分发数量：${bean?.getnHbsl()}"
        tvbj?.text = "分发标记：${bean?.vcFxbj}"
        tvfx?.text = "分发方向：${bean?.vcFxlx}"
        tvzt?.text = "状\u3000\u3000态：${bean?.vcZt}"

        // Restores the tick from selectedCodes, so a recycled view shows this row's state rather
        // than the state of the row it showed before.
        checkBox.isChecked = selectedCodes.contains(bean?.ocFxhbbm)

        if (bean?.ocZt ?: "" == "1") {
            // Whether the action button shows is decided at bind time, so a change in
            // AppStorage.isWeiXinBound() only appears once the row is bound again.
            if(AppStorage.isWeiXinBound()) tvAction?.visibility = View.VISIBLE
            else tvAction?.visibility = View.GONE
            checkBox.visibility = View.VISIBLE
            // A new listener is made on every bind and keeps the holder, so the position is read
            // when the click happens.
            tvAction?.setOnClickListener(
                SharePositionClickListener(tvAction, 500, this, holder)
            )
            // Only rows with status "1" get an item click; other rows have it cleared below.
            holder?.itemView?.setOnClickListener(
                ShareItemClickListener(
                    holder.itemView,
                    500,
                    checkBox,
                    this,
                    bean
                )
            )
        } else {
            tvAction?.visibility = View.GONE
            checkBox.visibility = View.GONE
            // Clears the handlers left by an enabled row that this view showed earlier; otherwise
            // a hidden row could still toggle the selection.
            holder?.itemView?.setOnClickListener(null)
        }

    }

    class SharePositionClickListener(
        private val target: View,
        private val interval: Long,
        private val adapter: EventShareAdapter,
        private val holder: BaseViewHolder?
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            val currentTime = System.currentTimeMillis()
            // Ignore clicks that follow the previous one within the interval
            if (currentTime - target.lastClickTime > interval || target is Checkable) {
                // Only an accepted click resets the stamp. With 500 ms and taps at 1000, 1300 and
                // 1600 ms, the tap at 1300 is dropped and the tap at 1600 passes, since it is 600
                // ms after 1000.
                target.lastClickTime = currentTime
                val textV = target as TextView
                adapter.listener?.onItemAction(holder!!.adapterPosition)
            }
        }
    }

    class ShareItemClickListener(
        private val target: View,
        private val interval: Long,
        private val checkBox: CheckBox,
        private val adapter: EventShareAdapter,
        private val bean: EventCustomProvideBean?
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            val currentTime = System.currentTimeMillis()
            // Ignore clicks that follow the previous one within the interval
            if (currentTime - target.lastClickTime > interval || target is Checkable) {
                target.lastClickTime = currentTime

                // Checkbox toggle logic
                checkBox.toggle()

                if (checkBox.isChecked) {
                    adapter.selectedCodes.add(bean?.ocFxhbbm)
                } else {
                    adapter.selectedCodes.remove(bean?.ocFxhbbm)
                }
                // Sends the adapter's own mutable list, not a copy, so the receiver sees any later
                // change to it.
                adapter.listener?.onSelectionChanged(adapter.selectedCodes)
            }
        }
    }

    /**
     * Without this call, row clicks still change the selection, but nothing outside the adapter is
     * told.
     */
    fun setListenerCompat(l: OnShareSelectionListener) {
        this.listener = l
    }
}
