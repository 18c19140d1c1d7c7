/*
 * Binds each MyOfflineEventInviteUserBean into an item_invite_user row with labelled name, phone,
 * invite time, confirm time and status, and sends submit and cancel taps to an InviteListener. The
 * invite and confirm time lines are hidden when their values are empty. Which buttons show depends
 * first on the event status fixed at construction, then on the bean's own ocZt.
 */
package app.adapter3

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.Checkable
import cn.lanrinix.common.utils.lastClickTime
import cn.lanrinix.kx.ibase.impl.BaseListAdapter
import cn.lanrinix.kx.ibase.impl.BaseViewHolder
import cn.lanrinix.kx.zlty.R
import cn.lanrinix.kx.zlty.model.MyOfflineEventInviteUserBean

class InviteUserAdapter(context: Context, list: MutableList<MyOfflineEventInviteUserBean>, ocEventZt: String?) :
    BaseListAdapter<MyOfflineEventInviteUserBean>(context, list) {
    @SuppressLint("SetTextI18n")
    override fun bindData(holder: BaseViewHolder?, position: Int, bean: MyOfflineEventInviteUserBean?) {
        val tvName = holder?.getTextView(R.id.tv_name)
        val tvMobile = holder?.getTextView(R.id.tv_mobile)
        val tvInviteTime = holder?.getTextView(R.id.tv_invite_time)
        val tvConfirmTime = holder?.getTextView(R.id.tv_confirm_time)
        val tvStatus = holder?.getTextView(R.id.tv_status)
        val tvSubmit = holder?.getTextView(R.id.tv_submit)
        val tvCancel = holder?.getTextView(R.id.tv_cancel)

        // A null field renders as the text "null" inside these string templates.
        tvName?.text = "被邀请人：${bean?.vcXm}"
        tvMobile?.text = "　手机号：${bean?.vcSjh}"
        // TextUtils.isEmpty treats null and "" alike, so a missing time hides the whole line
        // rather than showing a bare label.
        if (TextUtils.isEmpty(bean?.dtYysj)) {
            tvInviteTime?.visibility = View.GONE
        } else {
            tvInviteTime?.visibility = View.VISIBLE
            tvInviteTime?.text = "邀请时间：${bean?.dtYysj}"
        }
        if (TextUtils.isEmpty(bean?.dtQrsj)) {
            tvConfirmTime?.visibility = View.GONE
        } else {
            tvConfirmTime?.visibility = View.VISIBLE
            tvConfirmTime?.text = "确认时间：${bean?.dtQrsj}"
        }
        tvStatus?.text = "状　　态：${bean?.vcZt}"
        // the buttons are only offered while the event status is "01" or "04"
        if ("01" == eventStatus || "04" == eventStatus) {
            // Example: with event status "04", an ocZt of "02" shows only cancel, while "03" or
            // "04" shows neither.
            when (bean?.ocZt) {
                "01" -> {
                    tvSubmit?.visibility = View.VISIBLE
                    tvCancel?.visibility = View.VISIBLE
                }
                "02" -> {
                    tvSubmit?.visibility = View.GONE
                    tvCancel?.visibility = View.VISIBLE
                }
                "03", "04" -> {
                    tvSubmit?.visibility = View.GONE
                    tvCancel?.visibility = View.GONE
                }
            }
        } else {
            tvSubmit?.visibility = View.GONE
            tvCancel?.visibility = View.GONE
        }
        tvSubmit?.setOnClickListener {
            // ignore repeated clicks within 500 ms
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - tvSubmit.lastClickTime > 500L || tvSubmit is Checkable) {
                tvSubmit.lastClickTime = currentTimeMillis
                listener?.onSubmit(bean)
            }
        }
        // Cancel keeps its own lastClickTime, so a quick submit tap followed by a cancel tap is
        // not throttled across the two buttons.
        tvCancel?.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - tvCancel.lastClickTime > 500L || tvCancel is Checkable) {
                tvCancel.lastClickTime = currentTimeMillis
                listener?.onCancel(bean)
            }
        }

    }

    override fun getItemLayoutId(viewType: Int): Int = R.layout.item_invite_user


    private val eventStatus = ocEventZt

    private var listener: InviteListener? = null
    interface InviteListener {
        fun onSubmit(bean: MyOfflineEventInviteUserBean?)
        fun onCancel(bean: MyOfflineEventInviteUserBean?)
    }

    /**
     * Accepts null, which clears the listener so later taps do nothing.
     */
    fun setListener(listener: InviteListener?) {
        this.listener = listener
    }
}
