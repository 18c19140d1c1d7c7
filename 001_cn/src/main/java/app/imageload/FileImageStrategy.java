/*
 * Handles local image files: the full view shows the file through ImageLoader.showLocalPhoto. The
 * thumbnail loads only when the file is under 5 MB and then reports the path to the listener. It
 * accepts every source.
 */
package app.imageload;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.lanrinix.common.listener.ImageLoadListener;
import cn.lanrinix.common.utils.ToastUtil;
import cn.lanrinix.common.utils.UriUtils;
import cn.lanrinix.kx.R;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.github.chrisbanes.photoview.PhotoView;

import image.ImageLoader;

import java.io.File;

public class FileImageStrategy implements ImageStrategy {
    private Context context;

    public FileImageStrategy (Context context) {
        this. context = context;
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
        return context.getString(R.string.benditupian);
    }

    @Override
    public void showImage(String picSource, String imgUrl, SubsamplingScaleImageView largeImgView, PhotoView photoView) {
        ImageLoader.showLocalPhoto(context, imgUrl, photoView);
    }

    @Override
    public void loadThumbnail(String imgUrl, ImageView imgView, ImageLoadListener listener) {
        File file = new File(imgUrl);
        try {
            long size = UriUtils.getFileSize(file);
            // The limit is 5 × 1024 × 1024 = 5,242,880 bytes. A file of exactly that size is
            // rejected with a toast, and the listener is not called.
            if (size >= 5 * 1024 * 1024) {
                //当图片大于5M
                ToastUtil.showToast(context.getString(R.string.toast_content_26));
                return;
            }
        } catch (Exception e) {
            // If the size cannot be read, the error is only logged and the image still loads as if
            // it were small enough.
            e.printStackTrace();
        }

        // 显示本地图库图片
        ImageLoader.loadImage(context, imgUrl, imgView);
        imgView.setVisibility(View.VISIBLE);
        listener.onLoaded(imgUrl);
    }
}
