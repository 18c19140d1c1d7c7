/*
 * Overrides upload so that the chosen picture is handed to ImageCropHelper for cropping instead of
 * being loaded at once. The listener is not called here, and the title is fixed.
 */
package presenter;

import android.app.Activity;

import com.github.chrisbanes.photoview.PhotoView;

import cn.lanrinix.common.listener.ImageUploadListener;
import image.ImageCropHelper;

/**
 * 成员头像：换图时先裁成正方形，也可以选系统头像
 */
public class TypeOneImagePresenter extends ImageLoaderPresenter {

    public TypeOneImagePresenter(Activity activity) {
        super(activity);
    }

    @Override
    public String getTitle() {
        return "头像";
    }

    @Override
    public void upload(String path, PhotoView photoView, ImageUploadListener listener) {
        ImageCropHelper.create(activity).cropImage(path);
    }
}
