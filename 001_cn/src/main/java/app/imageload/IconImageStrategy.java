/*
 * Handles icon-style images. It picks one of six default drawables by source code, shows the full
 * image through ImageLoader.displayPhoto, and hands thumbnail paths to ImageCropHelper for
 * cropping. It accepts every source.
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

public class IconImageStrategy implements ImageStrategy {
    private Context context;

    public IconImageStrategy (Context context) {
        this.context = context;
    }

    @Override
    public boolean canHandle(String picSource) {
        return true;
    }

    @Override
    public int getPlaceholder(String picSource) {
        // A null source is treated as "1", so it gets def_photo.
        if (picSource == null) picSource = "1";
        int placeholder = 0;
        // Sources "1" to "6" map in order to def_photo through def_photo5; any other string falls
        // through and returns 0.
        switch (picSource) {
            case "1":
                placeholder = R.drawable.def_photo;
                break;
            case "2":
                placeholder = R.drawable.def_photo1;
                break;
            case "3":
                placeholder = R.drawable.def_photo2;
                break;
            case "4":
                placeholder = R.drawable.def_photo3;
                break;
            case "5":
                placeholder = R.drawable.def_photo4;
                break;
            case "6":
                placeholder = R.drawable.def_photo5;
                break;
        }
        return placeholder;
    }

    @Override
    public String getLabel() {
        return context.getString(R.string.tongyongtupian);
    }

    @Override
    public void showImage(String picSource, String imgUrl, SubsamplingScaleImageView largeImgView, PhotoView photoView) {
        ImageLoader.displayPhoto(photoView, imgUrl, context);
    }

    @Override
    public void loadThumbnail(String imgUrl, ImageView imgView, ImageLoadListener listener) {
        // A new helper is created on each call; neither imgView nor listener is used here.
        ImageCropHelper helper = ImageCropHelper.create(context);
        helper.cropImage(imgUrl);
    }
}
