/*
 * Lists configuration entries as label/value rows, each with an info button that builds a dialog
 * showing the entry's description. bindData sets the button's visibility and click handler, and
 * showDialog fills the dialog. Both click handlers throttle taps through the lastClickTime
 * extension on the view.
 */
package app.sale.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.Checkable
import android.widget.TextView
import cn.lanrinix.common.utils.lastClickTime
import cn.lanrinix.kx.R
import cn.lanrinix.kx.ibase.impl.BaseListAdapter
import cn.lanrinix.kx.ibase.impl.BaseViewHolder
import cn.lanrinix.kx.sale.bean.PostSaleJiShouGoodConfigInfoBean
import app.dialog.SimpleDialog

class ConfigInfoAdapter(context: Context, list: MutableList<PostSaleJiShouGoodConfigInfoBean>) : BaseListAdapter<PostSaleJiShouGoodConfigInfoBean>(context, list) {
    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_config_info
    }

    /**
     * The three finds are cast to TextView, so dialog_layout_config_info must contain tv_title,
     * tv_content and tv_config_close.
     */
    private fun showDialog(title: String?, msg: String?) {
        val simpleDialog = SimpleDialog(mContext, R.layout.dialog_layout_config_info, true)
        val tvTitle = simpleDialog.findViewById(R.id.tv_title) as TextView
        val tvMsg = simpleDialog.findViewById(R.id.tv_content) as TextView
        val tvClose = simpleDialog.findViewById(R.id.tv_config_close) as TextView
        tvTitle.text = title
        tvMsg.text = msg
        tvClose.setOnClickListener {
            // ignore repeated clicks within 500 ms
            val currentTime = System.currentTimeMillis()
            // A tap counts only if more than 500 ms have passed since the last accepted one, or if
            // the view is Checkable. For example, two taps 300 ms apart dismiss the dialog once.
            if (currentTime - tvClose.lastClickTime > 500L || tvClose is Checkable) {
                tvClose.lastClickTime = currentTime
                simpleDialog.dismiss()
            }
        }
    }

    override fun bindData(holder: BaseViewHolder?, position: Int, item: PostSaleJiShouGoodConfigInfoBean?) {
        val tvName = holder?.getTextView(R.id.tv_label)
        val tvContent = holder?.getTextView(R.id.tv_content)
        val btnIntro = holder?.getImageView(R.id.btn_intro)
        if (tvName != null) {
            tvName.text = item?.vcMc
        }
        if (tvContent != null) {
            tvContent.text = item?.vcVal
        }
        // The button is hidden when vcMsxx is null or empty, or when ocLx is "06", "01" or "02"
        // regardless of the description.
        if (TextUtils.isEmpty(item?.vcMsxx) || item?.ocLx == "06" || item?.ocLx == "01" || item?.ocLx == "02") {
            if (btnIntro != null) {
                btnIntro.visibility = View.GONE
            }
        } else {
            if (btnIntro != null) {
                btnIntro.visibility = View.VISIBLE
            }
        }
        if (btnIntro != null) {
            // Each bind replaces the listener, so a recycled row opens the dialog for its current
            // item.
            btnIntro.setOnClickListener {
                // ignore repeated clicks within 500 ms
                val currentTime = System.currentTimeMillis()
                if (currentTime - btnIntro.lastClickTime > 500L || btnIntro is Checkable) {
                    btnIntro.lastClickTime = currentTime
                    showDialog(item?.vcMc, item?.vcMsxx)
                }
            }
        }
    }
}
