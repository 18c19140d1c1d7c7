/*
 * Binds each MyOfflineEventPointUserBean to an item_enroll row showing the booking time, the
 * optional entry time, a status label, and the user's avatar, code and name. Rows have no
 * selection or click handling, so binding is display only.
 */
package app.adapter3

import cn.lanrinix.kx.R

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.lanrinix.kx.ibase.impl.BaseListAdapter
import cn.lanrinix.kx.ibase.impl.BaseViewHolder
import cn.lanrinix.kx.zlty.model.MyOfflineEventPointUserBean
import image.ImageLoader

/**
 * @Description:     线下赛活动打点列表
 */
class OfflineEventPointAdapter(context: Context, list: List<MyOfflineEventPointUserBean>) :
    BaseListAdapter<MyOfflineEventPointUserBean>(context, list) {


    @SuppressLint("SetTextI18n")
    override fun bindData(holder: BaseViewHolder?, position: Int, bean: MyOfflineEventPointUserBean?) {
        val ivItem: ImageView? = holder?.getImageView(R.id.iv_item)
        val textView: TextView? = holder?.getTextView(R.id.tv_user_info)
        val date: TextView? = holder?.getTextView(R.id.tv_date)
        val times: TextView? = holder?.getTextView(R.id.tv_date2)
        val status: TextView? = holder?.getTextView(R.id.tv_status)
        date?.text = "预约时间：${bean?.dtYysj}"
        // The entry time line is shown only when dtRcsj is non-empty; a null or empty value hides
        // it. Both visibility states are set on each bind.
        if (!TextUtils.isEmpty(bean?.dtRcsj)) {
            times?.visibility = View.VISIBLE
            times?.text = "入场时间：${bean?.dtRcsj}"
        } else {
            times?.visibility = View.GONE
        }
        status?.text = "状　　态：${convertStatus(bean?.ocZt)}"
        ImageLoader.loadImage(mContext, bean?.vcTxwjlj, ivItem)
        textView?.text = "用户信息：${bean?.ocYhbm}  ${bean?.vcXm}"
    }

    /**
     * Maps status codes "01", "02" and "03" to their labels. A null or any other code yields an
     * empty string, so the status line then shows only its prefix.
     */
    private fun convertStatus(status: String?): String? {
        return when (status) {
            "01" -> "待参与"
            "02" -> "已参与"
            "03" -> "已过期"
            else -> ""
        }
    }

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_enroll
    }
}
