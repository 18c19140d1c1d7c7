/*
 * Binds MyCyleFenBean entries into item_user_circle rows showing logo, title, summary, type and an
 * optional review reason. Below these sit a status label and zero, one or two action buttons
 * chosen by ocZt. Each visible button gets its own debounced click listener holding the adapter
 * and the bean. An accepted tap calls the matching CircleActionListener method through the
 * adapter's current listener. The four listener classes differ only in which callback they call.
 */
package app.adapter3

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.Checkable
import android.widget.TextView
import cn.lanrinix.common.utils.lastClickTime
import cn.lanrinix.kx.R
import cn.lanrinix.kx.ibase.impl.BaseListAdapter
import cn.lanrinix.kx.ibase.impl.BaseViewHolder
import cn.lanrinix.kx.zlty.model.MyCyleFenBean
import image.ImageLoader

/**
 * 我的圈层列表适配器
 */
class MyCircleAdapter(context: Context, list: List<MyCyleFenBean?>?) :
    BaseListAdapter<MyCyleFenBean>(context, list) {

    /**
     * Read by the nested click listeners at tap time, so it can be set or replaced after rows are
     * bound. While it is null, accepted taps call nothing.
     */
    private var listener: CircleActionListener? = null

    interface CircleActionListener {
        fun onEnter(bean: MyCyleFenBean?)
        fun onJoin(bean: MyCyleFenBean?)
        fun onReject(bean: MyCyleFenBean?)
        fun onDelete(bean: MyCyleFenBean?)
    }

    @SuppressLint("SetTextI18n")
    override fun bindData(holder: BaseViewHolder?, position: Int, bean: MyCyleFenBean?) {
        val ivLogo = holder?.getImageView(R.id.iv_logo)
        val tvTitle = holder?.getTextView(R.id.tv_title)
        val tvSummary = holder?.getTextView(R.id.tv_summary)
        val tvType = holder?.getTextView(R.id.tv_type)
        val tvStatus = holder?.getTextView(R.id.tv_status)
        val tvAction1 = holder?.getTextView(R.id.tv_action_1)
        val tvAction2 = holder?.getTextView(R.id.tv_action_2)
        val tvReason = holder?.getTextView(R.id.tv_reason)

        ImageLoader.loadImage(mContext, bean?.vcTxwjlj, ivLogo)
        tvTitle?.text = bean?.vcCpqmc
        tvSummary?.text = bean?.vcCpqms
        tvType?.text = "圈层类型：${bean?.vcCpqlx}"

        // The reason row appears only when vcShxx is non-empty. An empty or null value hides it.
        if (TextUtils.isEmpty(bean?.vcShxx)){
            tvReason?.visibility= View.GONE
        }else {
            tvReason?.visibility = View.VISIBLE
            tvReason?.text = bean?.vcShxx
        }

        // Both buttons are hidden before the ocZt switch so that only the ones this bean's status
        // turns on remain visible, even if these views were bound earlier for another bean.
        tvAction1?.visibility = View.GONE
        tvAction2?.visibility = View.GONE

        // Status "2" shows two buttons, "3" and "6" show only tvAction1, and "4" and "5" show
        // none. Any other value, including null, sets no status text and leaves both buttons
        // hidden.
        when (bean?.ocZt) {
            "2" -> {
                tvStatus?.text = "状态：待确认"
                tvAction2?.text = "加入"
                tvAction1?.text = "拒绝"
                tvAction2?.visibility = View.VISIBLE
                tvAction1?.visibility = View.VISIBLE
                // In status "2", tvAction2 carries join and tvAction1 carries reject. In "3" and
                // "6", tvAction1 carries enter or delete instead.
                tvAction2?.setOnClickListener(JoinClickListener(tvAction2, 500,this,bean))
                tvAction1?.setOnClickListener(RejectClickListener(tvAction1, 500,this,bean))
            }

            "3" -> {
                tvAction1?.text = "进入圈层"
                tvStatus?.text = "状态：已加入"
                tvAction1?.visibility = View.VISIBLE
                tvAction1?.setOnClickListener(EnterClickListener(tvAction1, 500,this,bean))
            }

            "4" -> {
                tvStatus?.text = "状态：不加入"
            }

            "5" -> {
                tvStatus?.text = "状态：待审核"
            }

            "6" -> {
                tvAction1?.text = "删除"
                tvStatus?.text = "状态：未通过"
                tvAction1?.visibility = View.VISIBLE
                tvAction1?.setOnClickListener(DeleteClickListener(tvAction1, 500,this,bean))
            }
        }
    }

    class RejectClickListener(
        private val view: View,
        private val time: Long,
        private val adapter: MyCircleAdapter,
        private val bean: MyCyleFenBean?,
    ) : View.OnClickListener {

        override fun onClick(v: View?) {
            val cur = System.currentTimeMillis()
            // Drops a tap that comes within time milliseconds of the last accepted tap on this
            // button. With an accepted tap at 2000 ms and time 500, a tap at 2300 ms is ignored
            // and one at 2600 ms passes. Checkable views bypass the check. The other three
            // listeners repeat this rule.
            if (cur - view.lastClickTime > time || view is Checkable) {
                view.lastClickTime = cur
                (view as TextView).let {
                    adapter.listener?.onReject(bean)

                }
            }
        }
    }

    class EnterClickListener(
        private val view: View,
        private val time: Long,
        private val adapter: MyCircleAdapter,
        private val bean: MyCyleFenBean?,
    ) : View.OnClickListener {

        override fun onClick(v: View?) {
            val cur = System.currentTimeMillis()
            if (cur - view.lastClickTime > time || view is Checkable) {
                view.lastClickTime = cur
                (view as TextView).let {
                    adapter.listener?.onEnter(bean)
                }
            }
        }
    }

    class JoinClickListener(
        private val view: View,
        private val time: Long,
        private val adapter: MyCircleAdapter,
        private val bean: MyCyleFenBean?,
    ) : View.OnClickListener {

        override fun onClick(v: View?) {
            val cur = System.currentTimeMillis()
            if (cur - view.lastClickTime > time || view is Checkable) {
                view.lastClickTime = cur
                (view as TextView).let {
                    adapter.listener?.onJoin(bean)
                }
            }
        }
    }

    class DeleteClickListener(
        private val view: View,
        private val time: Long,
        private val adapter: MyCircleAdapter,
        private val bean: MyCyleFenBean?,
    ) : View.OnClickListener {

        override fun onClick(v: View?) {
            val cur = System.currentTimeMillis()
            if (cur - view.lastClickTime > time || view is Checkable) {
                view.lastClickTime = cur
                (view as TextView).let {
                    adapter.listener?.onDelete(bean)
                }
            }
        }
    }

    /**
     * Passing null clears the listener, so later accepted taps reach no callback.
     */
    fun setListener(listener: CircleActionListener?) {
        this.listener = listener
    }

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_user_circle
    }
}
