/*
 * Shows subclass beans as round buttons, using the theme colour when ocCplxbm equals selectedCode
 * and grey otherwise. A click stores that code, notifies OnSubclassSelectListener and redraws all
 * rows, so only the matching button stays themed.
 */
package app.sale.adapter

import cn.lanrinix.kx.R

import android.content.Context
import android.widget.Checkable
import androidx.core.content.ContextCompat
import cn.lanrinix.common.utils.lastClickTime
import cn.lanrinix.kx.ibase.impl.BaseListAdapter
import cn.lanrinix.kx.ibase.impl.BaseViewHolder
import cn.lanrinix.kx.sale.bean.SaleJiShouGoodSubclassBean
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton

/**
 * 以按钮形式展示子类目的适配器，选中项以主题色显示。
 */
class SubclassButtonAdapter(context: Context, list: List<SaleJiShouGoodSubclassBean>?) : BaseListAdapter<SaleJiShouGoodSubclassBean>(context, list) {

    /**
     * Matched by equality against each bean's ocCplxbm, so several buttons are themed if several
     * beans share the code.
     */
    private var selectedCode: String? = ""
    private var listener: OnSubclassSelectListener? = null

    override fun getItemLayoutId(viewType: Int): Int = R.layout.item_simple_button

    override fun bindData(holder: BaseViewHolder?, position: Int, bean: SaleJiShouGoodSubclassBean?) {
        val button = holder?.findView(R.id.btn_title) as QMUIRoundButton
        button.text = bean?.vcCplxmc
        // The colour is recomputed on every bind, so a recycled button never keeps a stale
        // highlight.
        if (selectedCode == bean?.ocCplxbm) {
            button.setTextColor(ContextCompat.getColor(mContext, R.color.app_color_theme_6))
        } else {
            button.setTextColor(ContextCompat.getColor(mContext, R.color.app_color_gary))
        }
        button.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            // 500ms 内的重复点击被忽略，可勾选控件不受此限制
            if (currentTime - button.lastClickTime > 500 || button is Checkable) {
                button.lastClickTime = currentTime
                selectedCode = bean?.ocCplxbm
                listener?.onSelect(bean)
                notifyDataSetChanged()
            }
        }
    }

    /**
     * A null code keeps the current selection but still triggers a refresh.
     */
    fun setSelectedCode(code: String?) {
        code?.let { selectedCode = it }
        notifyDataSetChanged()
    }

    fun setOnSelectListener(listener: OnSubclassSelectListener) {
        this.listener = listener
    }

    interface OnSubclassSelectListener {
        fun onSelect(bean: SaleJiShouGoodSubclassBean?)
    }
}
