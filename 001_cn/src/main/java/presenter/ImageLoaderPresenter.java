package presenter;

import android.app.Activity;
import android.view.View;

import com.github.chrisbanes.photoview.PhotoView;

import cn.lanrinix.common.listener.ImageUploadListener;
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
        large.setVisibility(View.GONE);
        ImageLoader.loadImage(activity, imageUrl, photoView);
    }

    /** fdckFlag 为 "1" 时允许放大查看 */
    public boolean isZoomEnabled(String fdckFlag) {
        return "1".equals(fdckFlag);
    }

    public abstract String getTitle();

    /** 系统头像的图片资源；不是系统头像时为 0 */
    public int getHeadImageId(String imageUrl) {
        return 0;
    }

    /** 用拍照或相册选来的图替换当前的图 */
    public void upload(String path, PhotoView photoView, ImageUploadListener listener) {
        ImageLoader.loadPath(activity, path, photoView);
        listener.onSuccess(path);
    }
}
