/*
 * Binds the vcYhmc, vcDwmc, vcZwmc and vcSqmsxx fields of each CyleFenAuditBean into the row's
 * name, department, position and description views. Taps on the agree view go to onFirstAction and
 * taps on the deny view go to onSecondAction of an AuditActionListener registered through
 * setListener. The listener field is read at tap time, so a listener set after rows are bound
 * still gets their taps. With no listener set, taps do nothing.
 */
package app.adapter3

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.Checkable
import android.widget.TextView
import cn.lanrinix.common.utils.lastClickTime
import cn.lanrinix.kx.ibase.impl.BaseListAdapter
import cn.lanrinix.kx.ibase.impl.BaseViewHolder
import cn.lanrinix.kx.zlty.R
import cn.lanrinix.kx.zlty.model.CyleFenAuditBean

class CyleFenAuditAdapter(
    context: Context,
    list: List<CyleFenAuditBean>?
) : BaseListAdapter<CyleFenAuditBean>(context, list) {

    private var listener: AuditActionListener? = null

    interface AuditActionListener {
        fun onFirstAction(item: CyleFenAuditBean?)
        fun onSecondAction(item: CyleFenAuditBean?)
    }

    @SuppressLint("SetTextI18n")
    override fun bindData(holder: BaseViewHolder?, position: Int, bean: CyleFenAuditBean?) {
        val tvName: TextView? = holder?.getTextView(R.id.tvName)
        val tvDept: TextView? = holder?.getTextView(R.id.tvDept)
        val tvPosition: TextView? = holder?.getTextView(R.id.tvPosition)
        val tvDesc: TextView? = holder?.getTextView(R.id.tvDesc)
        val tvAgree: TextView? = holder?.getTextView(R.id.tvAgree)
        val tvDeny: TextView? = holder?.getTextView(R.id.tvDeny)

        tvName?.text = bean?.vcYhmc
        tvDept?.text = bean?.vcDwmc
        tvPosition?.text = bean?.vcZwmc
        tvDesc?.text = bean?.vcSqmsxx

        // Handlers are attached on every bind and replace any earlier handler on the same view, so
        // each one captures the bean of the position currently bound.
        tvAgree?.onClick {
            listener?.onFirstAction(bean)
        }
        tvDeny?.onClick {
            listener?.onSecondAction(bean)
        }
    }

    fun setListener(listener: AuditActionListener?) {
        this.listener = listener
    }

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_cylefen_audit
    }
}

// Ignores repeated clicks within [time] ms; Checkable views always pass through.
private inline fun <T : View> T.onClick(time: Long = 500L, crossinline block: (T) -> Unit) {
    setOnClickListener {
        val currentTimeMillis = System.currentTimeMillis()
        // lastClickTime is imported rather than local, so every view using this helper, in this
        // adapter and the others in this package, shares one window. A tap accepted anywhere
        // restarts the 500 ms block for all of them.
        if (currentTimeMillis - lastClickTime > time || this is Checkable) {
            lastClickTime = currentTimeMillis
            block(this)
        }
    }
}
