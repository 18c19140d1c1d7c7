/*
 * Binds each image address in the list to a PhotoView inside a full-screen item layout, and hands
 * the actual loading to ImageLoader.loadPhoto.
 */
package app.sale.adapter

import android.content.Context
import com.github.chrisbanes.photoview.PhotoView
import cn.lanrinix.common.utils.ScreenUtils
import cn.lanrinix.kx.R
import cn.lanrinix.kx.ibase.impl.BaseListAdapter
import cn.lanrinix.kx.ibase.impl.BaseViewHolder
import image.ImageLoader

class PhotoPagerAdapter(context: Context, list: MutableList<String>) : BaseListAdapter<String>(context, list) {


    private var screenWidth = ScreenUtils.getScreenWidth(context);

    override fun bindData(holder: BaseViewHolder?, position: Int, item: String?) {
        // The holder must be non-null, because a null holder makes the cast to PhotoView throw.
        var mPhotoView = holder?.getView(R.id.photo_view) as PhotoView
        ImageLoader.loadPhoto(mContext , item , mPhotoView)
    }

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_fullscreen_image
    }

}
