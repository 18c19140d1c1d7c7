/*
 * Shows VipQuanYiEventBean entries as a list that appears endless, reusing the item_my_card layout
 * for validity days, obtained status and an asynchronously loaded picture. It reports
 * Integer.MAX_VALUE items and maps each position back onto the data with a modulo. Its
 * onBindViewHolder goes straight to bindEquityInfo, leaving bindData empty. The row height is set
 * from the bitmap's aspect ratio at a fixed card width.
 */
package app.adapter3

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import cn.lanrinix.common.utils.ScreenUtils
import cn.lanrinix.common.listener.BitmapListener
import cn.lanrinix.common.utils.ImageUtils2
import cn.lanrinix.kx.ibase.impl.BaseListAdapter
import cn.lanrinix.kx.ibase.impl.BaseViewHolder
import cn.lanrinix.kx.zlty.R
import cn.lanrinix.kx.zlty.model.VipQuanYiEventBean
import image.ImageLoader

class VipEquityEventAdapter(context: Context, list: MutableList<VipQuanYiEventBean>) :
    BaseListAdapter<VipQuanYiEventBean>(context, list) {
    @SuppressLint("SetTextI18n")
    private fun bindEquityInfo(holder: BaseViewHolder?, bean: VipQuanYiEventBean?) {
        val tvLife = holder?.getTextView(R.id.tv_life)
        val ivImage = holder?.getImageView(R.id.iv_image)
        val tvLevel = holder?.getTextView(R.id.tv_point)
        tvLife?.text = "有效期：${bean?.nHykts}天"
        // Only ocZt "1" shows 已获得; any other value, null included, shows 未获得.
        tvLevel!!.text = if ("1" == bean?.ocZt) "已获得" else "未获得"
        val url = mContext.getString(R.string.pic_url) + bean?.vcTpwjlj
        // The tag goes on the image view here, and the callback checks that same view.
        ivImage?.setTag(R.id.iv_image, url)
        ImageUtils2.loadBitmap(
            mContext, url,
            object : BitmapListener {
                override fun onBitmapReady(bitmap: Bitmap) {
                    // A load started for a row's earlier bean finds a different tag and is
                    // dropped.
                    if (ivImage?.getTag(R.id.iv_image) != url) return
                    val width = getCardWidth()//卡片的宽度
                    // Integer math: a width of 1000 px with a 600×300 bitmap gives 1000 * 300 /
                    // 600 = 500 px.
                    val itemHeight = width * bitmap.height / bitmap.width
                    val layoutParams = holder?.itemView?.layoutParams // 获取 itemView 的 LayoutParams
                    layoutParams?.height = itemHeight // 设置 itemView 的高度
                    holder?.itemView?.layoutParams = layoutParams // 应用新的高度
                    ImageLoader.displayBitmap(mContext, bitmap, ivImage)
                }
            }
        )
    }

    /**
     * Nothing is bound here; rows are filled by onBindViewHolder through bindEquityInfo.
     */
    override fun bindData(holder: BaseViewHolder?, position: Int, bean: VipQuanYiEventBean?) {

    }


    // positions wrap around the data so the list scrolls endlessly
    override fun getItem(pos: Int): VipQuanYiEventBean {
        // Example: with 3 beans, position 7 maps to 7 % 3 = 1, the second bean.
        val position = pos % mData.size
        return mData[position]
    }


    override fun onBindViewHolder(holder: BaseViewHolder, i: Int) {
        bindEquityInfo(holder, getItem(i))
    }

    override fun getItemCount(): Int {
        // Returning 0 when the data is empty keeps getItem from being called, where the modulo
        // would divide by zero.
        return if (mData.isEmpty()) 0 else Integer.MAX_VALUE
    }

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_my_card
    }

    /**
     * Computed once at construction as screen width less 40 dp, and shared by every row.
     */
    private var cardWidth =
        ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dp2px(40)//卡片的宽度

    fun getCardWidth(): Int {
        return cardWidth
    }


}
