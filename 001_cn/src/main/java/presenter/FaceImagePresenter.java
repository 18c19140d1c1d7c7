/*
 * Overrides upload so that the chosen picture goes to ImageCropHelper for cropping rather than
 * straight into the PhotoView. The listener is not called here, and the title is fixed.
 */
package presenter;

import android.app.Activity;

import com.github.chrisbanes.photoview.PhotoView;

import cn.lanrinix.common.listener.ImageUploadListener;
import image.ImageCropHelper;

/**
 * 频道图标：换图时先裁成正方形，裁好的图由 ImageShowActivity 的裁剪结果接收
 */
public class FaceImagePresenter extends ImageLoaderPresenter {

    public FaceImagePresenter(Activity activity) {
        super(activity);
    }

    @Override
    public String getTitle() {
        return "频道图标";
    }

    @Override
    public void upload(String path, PhotoView photoView, ImageUploadListener listener) {
        ImageCropHelper.create(activity).cropImage(path);
    }
}
