/*
 * Shows each image address at full screen width, with a height that keeps the bitmap's aspect
 * ratio. OSS addresses are first turned into full URLs, and the bitmap then loads asynchronously.
 * A tag on the view stops the result from being written into a row that was recycled in the
 * meantime.
 */
package app.sale.adapter

import android.content.Context
import android.graphics.Bitmap
import cn.lanrinix.common.utils.ScreenUtils
import cn.lanrinix.common.listener.BitmapListener
import cn.lanrinix.common.utils.ImageUtils2
import cn.lanrinix.kx.R
import cn.lanrinix.kx.ibase.impl.BaseListAdapter
import cn.lanrinix.kx.ibase.impl.BaseViewHolder
import image.ImageLoader

class ScaledImageAdapter(context: Context, list: List<String>?) :
    BaseListAdapter<String>(context, list) {

    private var screenWidth = ScreenUtils.getScreenWidth(context);

    override fun bindData(holder: BaseViewHolder?, position: Int, item: String?) {
        val imageView = holder?.getImageView(R.id.image)
        val finalurl = if (ImageLoader.isOssImage(item)) ImageLoader.getOssImageUrl(mContext,item) else item
        // Tagging the view with the resolved URL lets the callback check whether the row has since
        // been rebound to another item.
        imageView?.setTag(R.id.image, finalurl)
        ImageUtils2.loadBitmap(mContext, finalurl, object : BitmapListener {
            override fun onBitmapReady(bitmap: Bitmap) {
                if (imageView?.getTag(R.id.image) != finalurl) return
                // This is Int math, multiplied before dividing: an 800x600 bitmap on a 1080-pixel
                // screen gives 600*1080/800 = 810.
                val radioHeight = bitmap.height * screenWidth / bitmap.width

                val imgWidth = screenWidth;
                val imgHeight = radioHeight
                // The size is set inside the async callback, only while the row still shows this item.
                val params = imageView!!.getLayoutParams()
                params.width = imgWidth
                params.height = imgHeight
                imageView!!.setLayoutParams(params)
                ImageLoader.displayBitmap(mContext, bitmap, imageView)
            }
        })
    }

    override fun getItemLayoutId(viewType: Int): Int {
        return  R.layout.item_scaledimage
    }
}
