/*
 * Handles images given by URL under an optional display name, falling back to "图片". The full view
 * uses ImageLoader.displayPhoto with no empty-URL check. Thumbnails go to ImageCropHelper, and
 * every source is accepted.
 */
package app.imageload;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import cn.lanrinix.common.listener.ImageLoadListener;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.github.chrisbanes.photoview.PhotoView;

import image.ImageCropHelper;
import image.ImageLoader;

public class UrlImageStrategy implements ImageStrategy {
    private Context context;
    /**
     * Only the two-argument constructor sets this; the one-argument form leaves it null, so
     * getLabel returns the fallback.
     */
    private String name;

    public UrlImageStrategy (Context context) {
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
        if (!TextUtils.isEmpty(name)) return name;
        return "图片";
    }

    public UrlImageStrategy(Context context, String name) {
        this.context = context;
        this.name = name;
    }

    @Override
    public void showImage(String picSource, String imgUrl, SubsamplingScaleImageView largeImgView, PhotoView photoView) {
        // Unlike the network handler, an empty URL is still passed to displayPhoto.
        ImageLoader.displayPhoto(photoView, imgUrl, context);
    }

    @Override
    public void loadThumbnail(String imgUrl, ImageView imgView, ImageLoadListener listener) {
        // Cropping replaces direct loading; imgView and listener are not used in this method.
        ImageCropHelper helper = ImageCropHelper.create(context);
        helper.cropImage(imgUrl);
    }
}
