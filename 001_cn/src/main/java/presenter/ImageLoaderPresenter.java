/*
 * The base of the image viewer's per-source behaviour: subclasses must give a title and may
 * override zoom or upload, while showImage and getHeadImageId are shared. The default upload loads
 * the chosen file into the PhotoView and reports success with that path at once. Each presenter
 * keeps the activity it was built with for loading and cropping.
 */
package presenter;

import android.app.Activity;
import android.view.View;

import com.github.chrisbanes.photoview.PhotoView;

import app.common.ImageSaver;
import cn.lanrinix.common.listener.ImageUploadListener;
import cn.lanrinix.kx.R;
import image.ImageLoader;

/**
 * 看大图页面（ImageShowActivity）按来源不同的显示方式：标题、能否放大、换图后怎么处理。
 * 默认：在可缩放的图上显示 imageUrl，换的图直接用。
 */
public abstract class ImageLoaderPresenter {
    protected final Activity activity;

    protected ImageLoaderPresenter(Activity activity) {
        this.activity = activity;
    }

    public void showImage(String byjslbm, String imageUrl, View large, PhotoView photoView) {
        // The large view is hidden, and the picture is always shown in the zoomable PhotoView.
        large.setVisibility(View.GONE);
        ImageLoader.loadImage(activity, imageUrl, photoView);
    }

    /** fdckFlag 为 "1" 时允许放大查看 */
    public boolean isZoomEnabled(String fdckFlag) {
        // A null flag, or any value other than "1", turns zoom off.
        return "1".equals(fdckFlag);
    }

    public abstract String getTitle();

    /** 系统头像（编号 "1".."6"）的图片资源；不是系统头像时为 0 */
    public static int getHeadImageId(String imageUrl) {
        // Checks the six round-head drawables in order and returns the first whose ImageSaver code
        // equals imageUrl.
        for (int head : new int[] {R.drawable.round_head_1, R.drawable.round_head_2, R.drawable.round_head_3,
                R.drawable.round_head_4, R.drawable.round_head_5, R.drawable.round_head_6}) {
            if (ImageSaver.codeFromResId(head).equals(imageUrl)) {
                return head;
            }
        }
        return 0;
    }

    /** 用拍照或相册选来的图替换当前的图 */
    public void upload(String path, PhotoView photoView, ImageUploadListener listener) {
        ImageLoader.loadPath(activity, path, photoView);
        listener.onSuccess(path);
    }
}
