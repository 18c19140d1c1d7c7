/*
 * Opens the UCrop screen to crop a local image file to a square, themed with the app's primary
 * colors, and writes the result as a JPEG named by the current time under
 * CommonUtils.getCurrentPath().
 */
package image;

import cn.lanrinix.kx.R;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import cn.lanrinix.common.utils.CommonUtils;

import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.lang.ref.WeakReference;

import resources.ResourceHelper;

public class ImageCropHelper {

    private Context context;

    private ImageCropHelper(Context context) {
        this.context = new WeakReference<>(context).get();
    }

    public static ImageCropHelper create(Context context) {
        return new ImageCropHelper(context);
    }

    public void cropImage(String path) {
        // Bounds the result at 1000 pixels per side.
        cropImageWithSize(path, 1000);
    }

    public void cropImageWithSize(String path, int maxSize) {
        // Without a context nothing is launched.
        if (context == null) {
            return;
        }
        Uri source = Uri.fromFile(new File(path));
        // The millisecond timestamp, appended directly to the current path string, gives each crop
        // a new output file name.
        Uri destination = Uri.fromFile(new File(CommonUtils.getCurrentPath() + System.currentTimeMillis()+".jpg"));

        UCrop.Options options = new UCrop.Options();
        options.setStatusBarColor(ResourceHelper.getColor(context, R.color.colorPrimaryDark));
        options.setToolbarColor(ResourceHelper.getColor(context, R.color.colorPrimary));
        options.setToolbarWidgetColor(ResourceHelper.getColor(context, R.color.white));
        // The output is capped at maxSize by maxSize pixels with a 1:1 ratio; start casts the
        // context to Activity, so a non-Activity context throws ClassCastException, and the crop
        // result returns to that Activity.
        UCrop.of(source, destination)
                .withMaxResultSize(maxSize, maxSize)
                .withAspectRatio(1, 1)
                .withOptions(options)
                .start((Activity) context);
    }

}
