/*
 * Binds MyVipCardInfoBean entries into item_my_card rows showing validity and point figures, and
 * loads the card picture asynchronously from the pic_url prefix plus vcTpwjlj. When the bitmap
 * arrives, the whole row is resized so its height keeps the picture's aspect ratio at a fixed card
 * width. The URL stored as a tag on the item view ties each callback to the bind that started it.
 */
package app.adapter3

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.view.View
import cn.lanrinix.common.utils.ScreenUtils
import cn.lanrinix.common.listener.BitmapListener
import cn.lanrinix.common.utils.ImageUtils2
import cn.lanrinix.common.utils.NumberUtils
import cn.lanrinix.kx.ibase.impl.BaseListAdapter
import cn.lanrinix.kx.ibase.impl.BaseViewHolder
import cn.lanrinix.kx.zlty.R
import cn.lanrinix.kx.zlty.model.MyVipCardInfoBean
import image.ImageLoader

class VipCardAdapter(context: Context, list: List<MyVipCardInfoBean>) :
    BaseListAdapter<MyVipCardInfoBean>(context, list) {
    @SuppressLint("SetTextI18n")
    override fun bindData(holder: BaseViewHolder?, position: Int, bean: MyVipCardInfoBean?) {
        val tvLife = holder?.getTextView(R.id.tv_life)
        val ivImage = holder?.getImageView(R.id.iv_image)
        val tvPoint = holder?.getTextView(R.id.tv_point)
        tvLife?.text = bean?.vcYxq
        if (bean?.ocHykbm == "WDCK") {
            // INVISIBLE rather than GONE, so the point line still takes up its space in the row.
            tvPoint?.visibility = View.INVISIBLE
        } else {
            tvPoint?.visibility = View.VISIBLE
        }
        // The text is set even when the line is invisible, with each figure passed through
        // trimTrailingZeros.
        tvPoint!!.text =
            "原始卡点：${NumberUtils.trimTrailingZeros(bean?.nQydVer2)}   创收卡点：${
                NumberUtils.trimTrailingZeros(
                    bean?.nQyd2Ver2
                )
            }   降本点：${NumberUtils.trimTrailingZeros(bean?.nQyd3)}"
        val url = mContext.getString(R.string.pic_url) + bean?.vcTpwjlj
        // A recycled row is rebound before earlier loads finish, so the latest URL overwrites the
        // tag here.
        holder?.itemView?.setTag(R.id.iv_image, url)
        ImageUtils2.loadBitmap(
            mContext, url,
            object : BitmapListener {
                override fun onBitmapReady(bitmap: Bitmap) {
                    // A callback from an older bind finds a different tag and returns, so a row
                    // never shows another bean's picture.
                    if (holder?.itemView?.getTag(R.id.iv_image) != url) return
                    val width = getCardWidth()//卡片的宽度
                    // Integer math: a card width of 1000 px with an 800×400 bitmap gives 1000 *
                    // 400 / 800 = 500 px.
                    val itemHeight = width * bitmap.height / bitmap.width
                    val layoutParams = holder?.itemView?.layoutParams // 获取 itemView 的 LayoutParams
                    layoutParams?.height = itemHeight // 设置 itemView 的高度
                    holder?.itemView?.layoutParams = layoutParams // 应用新的高度
                    ImageLoader.displayBitmap(mContext, bitmap, ivImage)
                }
            }
        )
    }

    override fun getItemLayoutId(viewType: Int): Int = R.layout.item_my_card


    /**
     * Screen width less 40 dp, computed once at construction and not recomputed if the screen
     * width later changes.
     */
    private var cardWidth =
        ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dp2px(40)//卡片的宽度

    fun getCardWidth(): Int {
        return cardWidth
    }
}
