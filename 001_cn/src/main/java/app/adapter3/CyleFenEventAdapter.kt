/*
 * Binds each event entry to a row, showing its name, time range, type, address, responsible person
 * and description, and forwards taps on two row buttons to an OnEventActionListener. The listener
 * is stored by setListener and read only when a tap happens, so it may be set before or after rows
 * are bound. Each button ignores repeat taps that come within 500 ms of the last accepted tap on
 * that view.
 */
package app.adapter3

import android.annotation.SuppressLint
import android.content.Context
import android.widget.Checkable
import android.widget.TextView
import cn.lanrinix.common.utils.lastClickTime
import cn.lanrinix.kx.ibase.impl.BaseListAdapter
import cn.lanrinix.kx.ibase.impl.BaseViewHolder
import cn.lanrinix.kx.zlty.R
import cn.lanrinix.kx.zlty.model.CyleFenEventListBean

class CyleFenEventAdapter(
    context: Context, list: MutableList<CyleFenEventListBean>?
) : BaseListAdapter<CyleFenEventListBean>(context, list) {

    private var listener: OnEventActionListener? = null


    @SuppressLint("SetTextI18n")
    override fun bindData(
        holder: BaseViewHolder?, position: Int, bean: CyleFenEventListBean?
    ) {
        val tvHdmc = holder?.getTextView(R.id.tv_hdmc)
        val tvSj = holder?.getTextView(R.id.tv_sj)
        val tvHdlx = holder?.getTextView(R.id.tv_hdlx)
        val tvDz = holder?.getTextView(R.id.tv_dz)
        val tvZrr = holder?.getTextView(R.id.tv_zrr)
        val tvMsxx = holder?.getTextView(R.id.tv_msxx)
        val tvShenqing = holder?.getTextView(R.id.tv_shenqing)
        val tvxiangqing = holder?.getTextView(R.id.tv_xiangqing)

        tvHdmc?.text = bean?.vcMc
        // Kotlin string concatenation on a nullable value gives the text "null", so a missing
        // start or end time shows as "null" around the separator.
        tvSj?.text = bean?.vcKssj + "至" + bean?.vcJssj
        tvHdlx?.text = bean?.vcHdlx
        tvDz?.text = bean?.vcSzdqmc + bean?.vcXzdz
        tvZrr?.text = bean?.vcHdZrr
        tvMsxx?.text = bean?.vcMsxx

        tvShenqing?.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // A tap counts only if more than 500 ms have passed since the view's last accepted
            // tap, or if the view is Checkable; for example, taps at 1000 ms and 1300 ms make the
            // second one ignored, since 300 is not over 500.
            if (currentTimeMillis - it.lastClickTime > 500 || it is Checkable) {
                it.lastClickTime = currentTimeMillis
                (it as TextView)
                // If no listener is set, an accepted tap only updates the stored click time.
                listener?.onDetailClick(bean)
            }
        }
        tvxiangqing?.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - it.lastClickTime > 500 || it is Checkable) {
                it.lastClickTime = currentTimeMillis
                (it as TextView)
                listener?.onJoinClick(bean)
            }
        }
    }

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_quan_ceng_event
    }

    fun setListener(listener: OnEventActionListener?) {
        this.listener = listener
    }

    interface OnEventActionListener {
        fun onJoinClick(bean: CyleFenEventListBean?)
        fun onDetailClick(bean: CyleFenEventListBean?)
    }
}
