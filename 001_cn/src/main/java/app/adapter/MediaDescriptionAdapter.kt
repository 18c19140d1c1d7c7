/*
 * Shows each media item as an image with a play icon and a text panel that fades in and out.
 * Tapping the play icon reports the item's vcSpwjlj to the OnMediaClickListener. Tapping the image
 * toggles the panel. The scroll view's visibility is the toggle state: fadeIn makes it visible
 * before animating the text, while fadeOut leaves it visible until HideOnAnimationEndListener
 * hides it when the animation ends.
 */
package app.adapter

import cn.lanrinix.kx.R

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import cn.lanrinix.kx.ibase.impl.BaseListAdapter
import cn.lanrinix.kx.ibase.impl.BaseViewHolder
import cn.lanrinix.kx.mychannel.bean.ChannelGiftEventTakeMediaBean
import image.ImageLoader

/**
 * @desc: 媒体内容与文案内容缩放列表
 */
class MediaDescriptionAdapter(context: Context, list: MutableList<ChannelGiftEventTakeMediaBean>) :
    BaseListAdapter<ChannelGiftEventTakeMediaBean>(context, list) {

    private var listener: OnMediaClickListener? = null

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.channel_item_media_description
    }

    @SuppressLint("SetTextI18n")
    override fun bindData(holder: BaseViewHolder?, i: Int, bean: ChannelGiftEventTakeMediaBean?) {
        val mediaImg = holder?.getImageView(R.id.iv_media)
        val playImg = holder?.getImageView(R.id.iv_play)
        val descriptionText = holder?.getTextView(R.id.tv_description)
        val scrollView: NestedScrollView =
            holder?.getView(com.yalantis.ucrop.R.id.scrollView) as NestedScrollView

        //加载对应媒体图片
        ImageLoader.loadImage(mContext, bean?.vcTpwjlj, mediaImg)
        //判断是视频，显示播放标志
        if ("02" == bean?.ocLx) {
            if (playImg != null) {
                playImg.visibility = View.VISIBLE
            }
        } else {
            if (playImg != null) {
                playImg.visibility = View.GONE
            }
        }
        //展示文案内容
        descriptionText?.text = bean?.vcWznr

        //播放按钮点击事件
        playImg?.setOnClickListener(MediaThumbClickListener(playImg, 500L, this, bean))

        //媒体展示图切换事件
        mediaImg?.setOnClickListener(
            MediaToggleClickListener(
                mediaImg,
                500L,
                this,
                descriptionText,
                scrollView
            )
        )
    }

    /**
     * 显示描述信息
     */
    private fun fadeIn(descriptionText: TextView?, scrollView: NestedScrollView) {
        // The panel is made visible first so the fade-in can be seen. Any running animation on the
        // text is cleared so the new one starts from its first frame.
        scrollView.visibility = View.VISIBLE
        descriptionText?.clearAnimation()
        //从隐藏的状态过渡到展现
        val animation = AnimationUtils.loadAnimation(
            mContext, R.anim.leaflets_description_show
        )
        //设置动画的最后一帧是保持在View上面
        animation.fillAfter = true
        descriptionText?.startAnimation(animation)
    }

    /**
     * 隐藏描述文案
     */
    private fun fadeOut(descriptionText: TextView?, scrollView: NestedScrollView) {
        // The scroll view stays VISIBLE during this animation, so toggleDescription still sees the
        // panel as shown until the listener hides it.
        descriptionText?.clearAnimation()
        //从显示的状态过渡到消失
        val animation = AnimationUtils.loadAnimation(
            mContext, R.anim.leaflets_description_hidden
        )
        //设置动画的最后一帧是保持在View上面
        animation.fillAfter = true
        descriptionText?.startAnimation(animation)
        //开始执行隐藏动画的同时设置监听事件,完成动画就隐藏scrollView
        animation.setAnimationListener(HideOnAnimationEndListener(scrollView))
    }

    private fun toggleDescription(descriptionText: TextView?, scrollView: NestedScrollView) {
        // A tap during a fade-out still finds the panel VISIBLE and starts another fade-out.
        if (scrollView.visibility == View.VISIBLE) {
            fadeOut(descriptionText, scrollView)
        } else {
            fadeIn(descriptionText, scrollView)
        }
    }

    interface OnMediaClickListener {
        fun onMediaClick(media: String?)
    }

    fun setListener(listener: OnMediaClickListener?) {
        this.listener = listener
    }
    private fun getListener(): OnMediaClickListener? = this.listener

    companion object {
        //事件回调定义
        internal fun MediaDescriptionAdapter.callMediaClick(media: String?) {
            getListener()?.onMediaClick(media)
        }
        internal fun MediaDescriptionAdapter.callToggleDescription(f: TextView?, s: NestedScrollView) {
            toggleDescription(f, s)
        }
    }

}
