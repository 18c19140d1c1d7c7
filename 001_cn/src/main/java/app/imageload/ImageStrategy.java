/*
 * Common contract for the image source handlers: whether a source fits, its placeholder drawable
 * and label, showing the full image in a large or zoomable view, and loading a thumbnail with
 * listener callbacks.
 */
package app.imageload;

import android.widget.ImageView;

import cn.lanrinix.common.listener.ImageLoadListener;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.github.chrisbanes.photoview.PhotoView;

public interface ImageStrategy {
    public boolean canHandle(String picSource);
    public int getPlaceholder(String picSource);
    public String getLabel();
    public void showImage(String picSource, String imgUrl, SubsamplingScaleImageView largeImgView, PhotoView scaleImgView);
    public void loadThumbnail(String imgUrl, ImageView imgView, ImageLoadListener listener);
}
