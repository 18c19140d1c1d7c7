/*
 * Handles network images under an optional display name. The full view shows the URL through
 * ImageLoader.showNetPhoto unless the URL is empty. The thumbnail loads straight into the view and
 * is reported right away. It accepts every source.
 */
package app.imageload;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.lanrinix.common.listener.ImageLoadListener;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.github.chrisbanes.photoview.PhotoView;

import image.ImageLoader;

public class NetImageStrategy implements ImageStrategy {
    private Context context;
    /**
     * Set only by the two-argument constructor; otherwise null.
     */
    private String name;

    public NetImageStrategy(Context context) {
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
        // An empty or null name falls back to the generic label "图片".
        if (!TextUtils.isEmpty(name)) return name;
        return "图片";
    }

    public NetImageStrategy(Context context, String name) {
        this.context = context;
        this.name = name;
    }

    @Override
    public void showImage(String picSource, String imgUrl, SubsamplingScaleImageView largeImgView, PhotoView photoView) {
        // A null or empty URL leaves the PhotoView untouched.
        if (TextUtils.isEmpty(imgUrl)) return;

        ImageLoader.showNetPhoto(context, imgUrl, photoView);
    }

    @Override
    public void loadThumbnail(String imgUrl, ImageView imgView, ImageLoadListener listener) {
        ImageLoader.loadImage(context, imgUrl, imgView);
        imgView.setVisibility(View.VISIBLE);
        // onLoaded is called right after loading is started, with the same URL that was passed in.
        listener.onLoaded(imgUrl);
    }
}
