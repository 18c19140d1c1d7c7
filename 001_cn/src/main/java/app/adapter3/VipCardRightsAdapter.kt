/*
 * Binds MyVipCardDetailQuanYiBean rights to item_vipcard_rights rows, showing the name, the
 * description, a status label mapped from ocZt and the claimed count. Only the tv_get view reacts
 * to taps: each accepted tap passes that row's bean to the listener set through setListener. The
 * adapter keeps no selection and never refreshes itself.
 */
package app.adapter3

import cn.lanrinix.kx.R

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.Checkable
import android.widget.TextView
import cn.lanrinix.common.utils.lastClickTime
import cn.lanrinix.kx.ibase.impl.BaseListAdapter
import cn.lanrinix.kx.ibase.impl.BaseViewHolder
import cn.lanrinix.kx.zlty.model.MyVipCardDetailQuanYiBean

/**
 * @Description:     权益列表
 */
class VipCardRightsAdapter(context: Context, list: List<MyVipCardDetailQuanYiBean>) :
    BaseListAdapter<MyVipCardDetailQuanYiBean>(context, list) {


    /**
     *  列表点击事件
     */
    private var listener: OnRightsSelectedListener? = null

    @SuppressLint("SetTextI18n")
    override fun bindData(holder: BaseViewHolder?, position: Int, bean: MyVipCardDetailQuanYiBean?) {
        val tvRightName: TextView? = holder?.getTextView(R.id.tv_rights_name)
        val tvStatus: TextView? = holder?.getTextView(R.id.tv_aben_name)
        val tvNumber: TextView? = holder?.getTextView(R.id.tv_number)
        // tvGet is typed as View because only its click listener is used, never its text.
        val tvGet: View? = holder?.getTextView(R.id.tv_get)
        val tvUse: TextView? = holder?.getTextView(R.id.tv_use)
        val tvDes: TextView? = holder?.getTextView(R.id.tv_rights_des)
        tvRightName?.text = bean?.vcMc
        tvDes?.text = bean?.vcMsxx
        // Codes 01, 02, 08 and 04 get labels; any other code, including null, shows an empty
        // status.
        tvStatus?.text = when (bean?.ocZt) {
            "01" -> "待确认"
            "02" -> "待领取"
            "08" -> "待激活"
            "04" -> "未到时间"
            else -> ""
        }
        tvNumber?.text = "已领数量：${bean?.getnYlqysl()}"
        // A new listener is attached on every bind and replaces the previous one, so the captured
        // bean always belongs to the row currently shown.
        tvGet?.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // ignore repeated clicks within 500 ms
            if (currentTimeMillis - tvGet.lastClickTime > 500L || tvGet is Checkable) {
                tvGet.lastClickTime = currentTimeMillis
                // With no listener set, an accepted tap still records its click time but does
                // nothing else.
                listener?.onRightsSelected(bean)
            }
        }
    }

    fun setListener(listener: OnRightsSelectedListener) {
        this.listener = listener
    }

    /**
     * 列表点击事件接口
     */
    interface OnRightsSelectedListener {
        fun onRightsSelected(bean: MyVipCardDetailQuanYiBean?)
    }

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_vipcard_rights
    }
}
