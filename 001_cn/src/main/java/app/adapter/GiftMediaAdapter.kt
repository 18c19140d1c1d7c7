/*
 * Binds media cards for a two-column grid: the text vcWznr, a play icon only when ocLx is "02",
 * and the cover image vcTpwjlj. When a width-to-height value vcYxwjwh is present, the cover is
 * sized to the column width before loading. Otherwise the image loads at whatever size the view
 * already has.
 */
package app.adapter

import cn.lanrinix.kx.R

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import app.helper.UiUtils
import cn.lanrinix.common.utils.ScreenUtils
import cn.lanrinix.kx.ibase.impl.BaseListAdapter
import cn.lanrinix.kx.ibase.impl.BaseViewHolder
import cn.lanrinix.kx.mychannel.bean.ChannelGiftEventTakeMediaBean
import image.ImageLoader

/**
 * @desc: 赠品活动媒体列表
 */
class GiftMediaAdapter(context: Context, list: MutableList<ChannelGiftEventTakeMediaBean>?) :
    BaseListAdapter<ChannelGiftEventTakeMediaBean>(context, list) {

    /**
     * Column width in pixels: the screen width less 30 dp, halved. With a 1080 px screen and 30 dp
     * converting to 90 px, each column is 495 px.
     */
    private val itemWidth = (ScreenUtils.getScreenWidth(context) - UiUtils.dpToPxApp(30f)) / 2

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.channel_item_gift_media
    }

    @SuppressLint("SetTextI18n")
    override fun bindData(holder: BaseViewHolder?, i: Int, bean: ChannelGiftEventTakeMediaBean?) {
        val descriptionText = holder?.getTextView(R.id.tv_description)
        val mediaImg = holder?.getImageView(R.id.iv_media)
        val playImg = holder?.getImageView(R.id.iv_video)

        descriptionText?.text = bean?.vcWznr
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
        //首先获取媒体文件的宽高配比,根据比例设定封面大小,后续加载第一帧会适配到该界面
        val scale = bean?.vcYxwjwh
        if (!TextUtils.isEmpty(scale) && scale!!.contains("_")) {
            // vcYxwjwh holds two integers joined by _, width first. Trailing empty parts are
            // dropped, so 16_9_ still gives 16 and 9.
            val scaleList = scale.split("_".toRegex()).dropLastWhile { it.isEmpty() }
            //按宽高配比设定封面大小再加载
            val w = scaleList[0].toInt()
            val h = scaleList[1].toInt()
            val layoutParams: ViewGroup.LayoutParams = mediaImg!!.layoutParams
            layoutParams.width = itemWidth
            // Integer math that multiplies first: 16_9 at 495 px gives 9*495/16 = 278 px.
            layoutParams.height = (h * itemWidth) / w
            mediaImg.layoutParams = layoutParams
            ImageLoader.loadImageSized(
                mContext, bean!!.vcTpwjlj, mediaImg,
                itemWidth, layoutParams.height
            )
        } else {
            ImageLoader.loadImage(mContext, bean?.vcTpwjlj, mediaImg)
        }
    }

}
