/*
 * Binds user-submitted QinXuanNewsListBean rows into lv_item_news_all, showing the title, time,
 * optional content, a type label from ocWzlx and an optional cover image with a play icon for
 * videos. The review state in ocZt decides whether the retry button or a status label is shown,
 * and what that label says. The retry, edit and delete buttons pass the bound item to a
 * QinXuanNewsListener set through setListener. The listener is looked up at click time, and with
 * none set a click only updates the stored click time.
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
import cn.lanrinix.kx.zlty.model.QinXuanNewsListBean
import image.ImageLoader

class QinXuanNewsAdapter(context: Context?, list: MutableList<QinXuanNewsListBean>) :
    BaseListAdapter<QinXuanNewsListBean>(context, list) {

    @SuppressLint("SetTextI18n")
    override fun bindData(
        holder: BaseViewHolder?,
        position: Int,
        item: QinXuanNewsListBean?
    ) {
        val tv_title = holder?.getTextView(R.id.mAppTextViewTitle)
        val tv_time = holder?.getTextView(R.id.mTextViewTime)
        val iv_img = holder?.getImageView(R.id.mAppImageViewPic)
        val tv_retry = holder?.getTextView(R.id.mAppTextViewStatus)
        val tv_edit = holder?.getTextView(R.id.mAppTextViewEdit)
        val tv_delete = holder?.getTextView(R.id.mAppTextViewDelete)
        val tv_status = holder?.getTextView(R.id.mAppTextViewSenhe)
        val tv_type = holder?.getTextView(R.id.mTextViewType)
        val tv_content = holder?.getTextView(R.id.mTextContent)
        val play_icon = holder?.getImageView(R.id.play_icon)
        tv_title?.text = item?.vcTitle
        tv_time?.text = item?.dtCjsj

        // Content text appears only when vcMsxx is non-empty; otherwise the view is hidden rather
        // than showing an empty line.
        if (TextUtils.isEmpty(item?.vcMsxx)) {
            tv_content?.visibility = View.GONE
        } else {
            tv_content?.visibility = View.VISIBLE
            tv_content?.text = item?.vcMsxx
        }
        // Type codes map to labels: 01 is image-and-text, 02 is video and 03 is user channel; any
        // other value, including null, gives an empty label.
        when (item?.ocWzlx) {
            "01" -> tv_type?.text =
                "图文"
            "02" -> tv_type?.text =
                "视频"
            "03" -> tv_type?.text =
                "用户频道"
            else -> tv_type?.text =
                ""
        }
        // The play icon depends on the image: it is shown only when a cover URL exists and ocWzlx
        // is "02". A video whose vcFmyxlj is empty therefore shows neither the image nor the icon.
        if (TextUtils.isEmpty(item?.vcFmyxlj)) {
            iv_img?.visibility = View.GONE
            play_icon?.visibility = View.GONE
        } else {
            ImageLoader.loadImage(mContext, item?.vcFmyxlj, iv_img)
            iv_img?.visibility = View.VISIBLE
            if (item?.ocWzlx == "02") {
                play_icon?.visibility = View.VISIBLE
            } else {
                play_icon?.visibility = View.GONE
            }
        }

        // Review states: "1" hides retry and shows a disabled under-review label; "2" shows only
        // the retry button; "3" shows an enabled label reading not-approved-with-reason followed
        // by vcShxx.
        when(item?.ocZt) {
            "1" -> {
                tv_retry?.visibility = View.GONE
                tv_status?.visibility = View.VISIBLE
                tv_status?.text = "审核中"
                tv_status?.isEnabled = false
            }
            "2" -> {
                tv_retry?.visibility = View.VISIBLE
                tv_status?.visibility = View.GONE
            }
            "3" -> {
                tv_retry?.visibility = View.GONE
                tv_status?.visibility = View.VISIBLE
                tv_status?.text = "未通过，原因：" + item?.vcShxx
                tv_status?.isEnabled = true
            }
        }
        // Each button ignores repeated clicks within 500 ms
        tv_retry?.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // A Checkable button bypasses the 500 ms check. Each callback receives the item
            // captured when this row was bound, which can be null.
            if (currentTimeMillis - tv_retry.lastClickTime > 500L || tv_retry is Checkable) {
                tv_retry.lastClickTime = currentTimeMillis
                listener?.onRetry(item)
            }
        }
        tv_edit?.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - tv_edit.lastClickTime > 500L || tv_edit is Checkable) {
                tv_edit.lastClickTime = currentTimeMillis
                listener?.onEdit(item)
            }
        }
        tv_delete?.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - tv_delete.lastClickTime > 500L || tv_delete is Checkable) {
                tv_delete.lastClickTime = currentTimeMillis
                listener?.onDelete(item)
            }
        }
    }

    override fun getItemLayoutId(viewType: Int)= R.layout.lv_item_news_all


    /**
     * Null until setListener is called; the safe calls mean a button tap reaches no callback while
     * it is null.
     */
    private var listener: QinXuanNewsListener? = null

    fun setListener(listener: QinXuanNewsListener) {
        this.listener = listener
    }

    interface QinXuanNewsListener {
        fun onEdit(bean: QinXuanNewsListBean?)
        fun onDelete(bean: QinXuanNewsListBean?)
        fun onRetry(bean: QinXuanNewsListBean?)
    }

}
