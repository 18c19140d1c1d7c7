/*
 * Binds QinXuanNewsListBean entries into item_suggest_audit rows for review. Each row shows title,
 * time, an optional description, an optional cover with a video badge, and a content-type label
 * taken from ocWzlx. Every row gets the same two buttons, reject and pass. Each is wired to a
 * debounced listener that calls onReject or onPass with the row's bean through the adapter's
 * current listener. The layout's status and delete views are always hidden here.
 */
package app.adapter3

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import android.widget.TextView
import cn.lanrinix.common.utils.lastClickTime
import cn.lanrinix.kx.R
import cn.lanrinix.kx.ibase.impl.BaseListAdapter
import cn.lanrinix.kx.ibase.impl.BaseViewHolder
import cn.lanrinix.kx.zlty.model.QinXuanNewsListBean
import image.ImageLoader

/**
 * 精选新闻适配器
 * 支持：不通过、通过
 */
class SelectedNewsAdapter(context: Context?, list: List<QinXuanNewsListBean>) :
    BaseListAdapter<QinXuanNewsListBean>(context, list) {

    /**
     * Read when a tap happens, so setListener can come after binding. Until it is set, taps pass
     * the debounce but reach no callback.
     */
    private var listener: NewsActionListener? = null

    interface NewsActionListener {
        fun onReject(bean: QinXuanNewsListBean?)      // 不通过
        fun onPass(bean: QinXuanNewsListBean?)        // 通过
    }

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_suggest_audit
    }

    @SuppressLint("SetTextI18n")
    override fun bindData(holder: BaseViewHolder?, position: Int, bean: QinXuanNewsListBean?) {

        val titleTv: TextView? = holder?.getTextView(R.id.title_tv)
        val timeTv: TextView? = holder?.getTextView(R.id.time_tv)
        val imageIv: ImageView? = holder?.getImageView(R.id.image_iv)
        val del_tv: View? = holder?.getTextView(R.id.del_tv)
        val reject_tv: TextView? = holder?.getTextView(R.id.reject_tv)
        val pass_tv: TextView? = holder?.getTextView(R.id.pass_tv)
        val status_tv: View? = holder?.getTextView(R.id.tv_status)
        val scope_tv: TextView? = holder?.getTextView(R.id.scope_tv)
        val introduce: TextView? = holder?.getTextView(R.id.introduce)
        val videoIcon: ImageView? = holder?.getImageView(R.id.iv_shipin)


        titleTv?.text = bean?.vcTitle
        timeTv?.text = bean?.dtCjsj


        // An empty or null vcMsxx hides the description line entirely.
        if (TextUtils.isEmpty(bean?.vcMsxx)) {
            introduce?.visibility = View.GONE
        } else {
            introduce?.visibility = View.VISIBLE
            introduce?.text = bean?.vcMsxx
        }

        // Without a cover URL both the image and the video badge are hidden, so the badge never
        // appears alone. With a cover, the badge shows only for ocWzlx "02".
        if (TextUtils.isEmpty(bean?.vcFmyxlj)) {
            imageIv?.visibility = View.GONE
            videoIcon?.visibility = View.GONE
        } else {
            ImageLoader.loadImage(mContext, bean?.vcFmyxlj, imageIv)
            imageIv?.visibility = View.VISIBLE
            if (bean?.ocWzlx == "02") {
                videoIcon?.visibility = View.VISIBLE
            } else {
                videoIcon?.visibility = View.GONE
            }
        }




        // Maps codes "01", "02" and "03" to their labels. Any other code, or a null bean, gives an
        // empty label.
        scope_tv?.text = when (bean?.ocWzlx) {
            "01" -> "图文"
            "02" -> "视频"
            "03" -> "用户频道"
            else -> ""
        }

        // 隐藏状态和删除视图
        status_tv?.visibility = View.GONE
        del_tv?.visibility = View.GONE

        // 设置文本
        reject_tv?.text = "不通过"
        // Both button texts and listeners are set on every row regardless of the bean's fields.
        pass_tv?.text = "通过"

        // 不通过点击
        reject_tv?.setOnClickListener(RejectClickListener(reject_tv, 500, this,bean))
        // 通过点击
        pass_tv?.setOnClickListener(PassClickListener(pass_tv, 500, this,bean))
    }

    class RejectClickListener(
        private val view: View,
        private val time: Long,
        private val adapter: SelectedNewsAdapter,
        private val bean: QinXuanNewsListBean?,
    ) : View.OnClickListener {

        override fun onClick(v: View?) {
            val cur = System.currentTimeMillis()
            // The debounce window runs from the last accepted tap on this button and uses strict
            // greater-than. With an accepted tap at 0 ms and time 500, taps at 300 and 500 are
            // ignored and 501 passes. Checkable views bypass the check.
            if (cur - view.lastClickTime > time || view is Checkable) {
                view.lastClickTime = cur
                (view as TextView).let {
                    adapter.listener?.onReject(bean)

                }
            }
        }
    }

    /**
     * Same debounce and cast as RejectClickListener, but calls onPass.
     */
    class PassClickListener(
        private val view: View,
        private val time: Long,
        private val adapter: SelectedNewsAdapter,
        private val bean: QinXuanNewsListBean?,
    ) : View.OnClickListener {

        override fun onClick(v: View?) {
            val cur = System.currentTimeMillis()
            if (cur - view.lastClickTime > time || view is Checkable) {
                view.lastClickTime = cur
                (view as TextView).let {
                    adapter.listener?.onPass(bean)
                }
            }
        }
    }

    /**
     * Replaces any earlier listener. Unlike MyCircleAdapter.setListener, it takes only a non-null
     * listener.
     */
    fun setListener(listener: NewsActionListener) {
        this.listener = listener
    }
}
