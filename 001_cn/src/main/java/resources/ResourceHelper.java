/*
 * Both methods ask ResourceLoader for the skin id that matches an app resource id. A nonzero id
 * means they read from the skin's Resources; otherwise they fall back to the app's own resource
 * through ContextCompat.
 */
package resources;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import skinloader.ResourceLoader;

/**
 * 取颜色和图片：已加载皮肤且皮肤里有同名资源时取皮肤的，否则取应用自己的
 */
public class ResourceHelper {

    public static int getColor(Context context, int id) {
        int skinId = ResourceLoader.getInstance().getSkinResourceId(id);
        if (skinId != 0) {
            // A nonzero id is returned only while skin resources exist, so getSkinResources is not
            // null here.
            return ResourceLoader.getInstance().getSkinResources().getColor(skinId, null);
        }
        return ContextCompat.getColor(context, id);
    }

    public static Drawable getDrawable(Context context, int id) {
        int skinId = ResourceLoader.getInstance().getSkinResourceId(id);
        if (skinId != 0) {
            return ResourceLoader.getInstance().getSkinResources().getDrawable(skinId, null);
        }
        return ContextCompat.getDrawable(context, id);
    }
}
