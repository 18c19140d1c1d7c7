/*
 * Binds CompanyNewsListBean rows into the lv_item_news_info_detail layout, filling the title,
 * time, optional content text, optional cover image and a type label derived from ocWzlx. Each
 * row's status button becomes either a delete action or a share action, depending on the item's
 * id. Its clicks are forwarded to a CompanyNewsListener registered through setListener. The
 * listener is read when the click happens, not when the row is bound, so it may be set after
 * binding; until then, clicks reach no callback.
 */
package app.adapter3

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.Checkable
import android.widget.LinearLayout
import cn.lanrinix.common.utils.lastClickTime
import cn.lanrinix.kx.ibase.impl.BaseListAdapter
import cn.lanrinix.kx.ibase.impl.BaseViewHolder
import cn.lanrinix.kx.zlty.R
import cn.lanrinix.kx.zlty.model.CompanyNewsListBean
import image.ImageLoader

class CompanyNewsAdapter(context: Context, data: MutableList<CompanyNewsListBean>?) :
    BaseListAdapter<CompanyNewsListBean>(context, data) {

    @SuppressLint("SetTextI18n")
    override fun bindData(
        holder: BaseViewHolder?,
        position: Int,
        item: CompanyNewsListBean?
    ) {
        val tv_title = holder?.getTextView(R.id.mAppTextViewTitle)
        val tv_time = holder?.getTextView(R.id.mTextViewTime)
        val iv_img = holder?.getImageView(R.id.mAppImageViewPic)
        val tv_status = holder?.getTextView(R.id.mAppTextViewStatus)
        val tv_type = holder?.getTextView(R.id.mTextViewType)
        val mAppViewColumnLine = holder?.getTextView(R.id.mAppViewColumnLine)
        val tv_content = holder?.getTextView(R.id.mTextContent)
        val view_divider = holder?.getView<View>(R.id.view_divider)
        val tv_ad_head = holder?.getTextView(R.id.tv_ad_head)
        val ll_ad = holder?.getView<LinearLayout>(R.id.ll_ad) as LinearLayout
        // The ad header is hidden on every bind, and ll_ad is made visible again before the
        // single-item check below can hide it, so its state always follows the current data.
        tv_ad_head?.visibility = View.GONE
        ll_ad?.visibility = View.VISIBLE
        // Only the first row shows the column line and divider; both branches set the visibility
        // explicitly, so the result never depends on an earlier bind of the same holder.
        if (position == 0) {
            mAppViewColumnLine?.visibility = View.VISIBLE
            view_divider?.visibility = View.VISIBLE
        } else {
            mAppViewColumnLine?.visibility = View.GONE
            view_divider?.visibility = View.GONE
        }
        // When the list holds exactly one item and that item's ocWzbm is empty, the whole ll_ad
        // block is hidden and binding stops here, leaving time, content, image, title and button
        // unset.
        if (mData?.size == 1 && TextUtils.isEmpty(item?.ocWzbm)) {
            ll_ad?.visibility = View.GONE
            return
        }
        tv_time?.text = item?.dtCjsj


        if (TextUtils.isEmpty(item?.vcMsxx)) {
            tv_content?.visibility = View.GONE
        } else {
            tv_content?.visibility = View.VISIBLE
            tv_content?.text = item?.vcMsxx
        }

        // An empty or null vcFmyxlj hides the image instead of loading it; otherwise the image is
        // loaded and then shown.
        if (TextUtils.isEmpty(item?.vcFmyxlj)) {
            iv_img?.visibility = View.GONE
        } else {
            ImageLoader.loadImage(mContext, item?.vcFmyxlj, iv_img)
            iv_img?.visibility = View.VISIBLE
        }
        tv_status?.visibility = View.VISIBLE
        // Type codes map to labels: 01 is image-and-text, 02 is video and 03 is user channel; any
        // other value, including null, clears the label.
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
        // An id of zero or more marks a draft: the title gets a draft prefix and the button reads
        // delete. A negative id shows the plain title with a share button, so id 0 is a draft
        // while id -1 is shareable.
        if (item!!.id!! >= 0) {
            tv_title?.text = "【草稿】" + item.vcTitle
            tv_status?.text = "删除"
            // Ignores repeated clicks within 500 ms
            tv_status?.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                // A Checkable view skips the time gate. Otherwise, with a last click stored at
                // 1000 ms, a tap at 1300 is dropped (300 is not over 500), and one at 1600 passes
                // and stores 1600.
                if (currentTimeMillis - tv_status.lastClickTime > 500L || tv_status is Checkable) {
                    tv_status.lastClickTime = currentTimeMillis
                    if (listener != null) {
                        listener!!.onDelete(item)
                    }
                }
            }
        } else {
            tv_title?.text = item.vcTitle
            tv_status?.text = "分享"
            // Ignores repeated clicks within 500 ms
            tv_status?.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - tv_status.lastClickTime > 500L || tv_status is Checkable) {
                    tv_status.lastClickTime = currentTimeMillis
                    if (listener != null) {
                        listener!!.onShare(item)
                    }
                }
            }
        }
    }

    override fun getItemLayoutId(viewType: Int)= R.layout.lv_item_news_info_detail


    /**
     * Null until setListener is called; both click handlers check it first and skip the callback
     * while it is null.
     */
    private var listener: CompanyNewsListener ?= null

    fun setListener(listener: CompanyNewsListener) {
        this.listener = listener
    }

    interface CompanyNewsListener {
        fun onDelete(bean: CompanyNewsListBean?)
        fun onShare(bean: CompanyNewsListBean?)
    }
}
