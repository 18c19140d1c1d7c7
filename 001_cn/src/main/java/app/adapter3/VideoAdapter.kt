/*
 * Binds media rows: an image loaded from vcYxwjlj, a text body, and a line that names the
 * recipient or else the sender. Rows whose ocLx is "05" show a play icon and make the image
 * clickable. A throttled click passes the row's vcYywjlj to openVideo, which starts
 * PlayVideoActivity with the adapter's context.
 */
package app.adapter3

import cn.lanrinix.kx.R

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import androidx.core.view.isVisible
import cn.lanrinix.common.utils.lastClickTime
import cn.lanrinix.kx.ibase.impl.BaseListAdapter
import cn.lanrinix.kx.ibase.impl.BaseViewHolder
import cn.lanrinix.kx.qrcode.activity.PlayVideoActivity
import cn.lanrinix.kx.zlty.model.OrderKaxinDataBean
import image.ImageLoader

class VideoAdapter(
    context: Context,
    list: MutableList<OrderKaxinDataBean>?
) : BaseListAdapter<OrderKaxinDataBean>(context, list) {
    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_video_kaxin
    }

    @SuppressLint("SetTextI18n")
    override fun bindData(
        holder: BaseViewHolder?,
        position: Int,
        bean: OrderKaxinDataBean?
    ) {
        val iv = holder?.getImageView(R.id.iv_img)
        val ivPlay = holder?.getImageView(R.id.iv_play)
        val tvNr = holder?.getTextView(R.id.tv_nr)
        val tvAdd = holder?.getTextView(R.id.tv_add)

        // Only type "05" counts as video; any other value, null included, takes the branch that
        // hides the icon and clears the click.
        if (bean?.ocLx == "05") {
            ivPlay?.isVisible = true
            // Non-video rows clear this listener, so a recycled view does not keep a previous
            // row's video handler.
            iv?.setOnClickListener(
                VideoPlayClickListener(iv, 500, this, bean)
            )
        } else {
            ivPlay?.isVisible = false
            iv?.setOnClickListener(null)
        }

        // The image loads for every row whatever its type; the video link used on click is the
        // separate field vcYywjlj.
        ImageLoader.loadImage(this.mContext, bean?.vcYxwjlj, iv)
        tvNr?.text = bean?.vcWznr
        // The recipient name wins when both are set. If vcSxrxm is empty and vcFxrxm is set, the
        // sender label shows; if both are empty, the text is cleared so a recycled row keeps no
        // old name.
        if (!TextUtils.isEmpty(bean?.vcSxrxm)) {
            tvAdd?.text = "收件人：" + (bean?.vcSxrxm ?: "")
        } else if (!TextUtils.isEmpty(bean?.vcFxrxm)) {
            tvAdd?.text = "发件人：" + (bean?.vcFxrxm ?: "")
        } else {
            tvAdd?.text = ""
        }
    }

    /**
     * The bean is captured at bind time, so a click plays the video of the row bound when the
     * listener was made.
     */
    class VideoPlayClickListener(
        private val target: View,
        private val interval: Long,
        private val adapter: VideoAdapter,
        private val bean: OrderKaxinDataBean?
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            val currentTime = System.currentTimeMillis()
            // Ignore clicks that follow the previous one within the interval
            if (currentTime - target.lastClickTime > interval || target is Checkable) {
                target.lastClickTime = currentTime
                val iv = target as ImageView

                val vcUrl = bean?.vcYywjlj
                adapter.openVideo(vcUrl)
            }
        }

    }

    /**
     * Builds the intent through PlayVideoActivity.createIntent and starts it from mContext; vcUrl
     * may be null and is passed on unchanged.
     */
    private fun openVideo(vcUrl: String?) {
        val videoIntent = PlayVideoActivity.createIntent(
            mContext,
            vcUrl,
            1
        )
        mContext.startActivity(videoIntent)
    }
}
