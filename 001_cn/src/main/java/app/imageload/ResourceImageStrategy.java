/*
 * Handles bundled or default images. The value "1" shows the def_photo drawable directly, and any
 * other value goes through ImageLoader.showPhoto. Thumbnails go to ImageCropHelper, and every
 * source is accepted.
 */
package app.imageload;

import android.content.Context;
import android.widget.ImageView;

import cn.lanrinix.common.listener.ImageLoadListener;
import cn.lanrinix.kx.R;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.github.chrisbanes.photoview.PhotoView;

import image.ImageCropHelper;
import image.ImageLoader;

public class ResourceImageStrategy implements ImageStrategy {
    private Context context;

    public ResourceImageStrategy (Context context) {
        this.context = context;
    }

    @Override
    public boolean canHandle(String picSource) {
        return true;
    }

    @Override
    public int getPlaceholder(String picSource) {
        return 0;
    }

    @Override
    public String getLabel() {
        return context.getString(R.string.tupian);
    }

    @Override
    public void showImage(String picSource, String imgUrl, SubsamplingScaleImageView largeImgView, PhotoView photoView) {
        // imgUrl must not be null, because equals is called on it. Only the exact "1" maps to the
        // built-in drawable.
        if (imgUrl.equals("1")) photoView.setImageResource(R.drawable.def_photo);
        else ImageLoader.showPhoto(context, imgUrl, photoView);
    }

    @Override
    public void loadThumbnail(String imgUrl, ImageView imgView, ImageLoadListener listener) {
        // A new helper is created per call, and the view and listener arguments are left
        // untouched.
        ImageCropHelper helper = ImageCropHelper.create(context);
        helper.cropImage(imgUrl);
    }
}
