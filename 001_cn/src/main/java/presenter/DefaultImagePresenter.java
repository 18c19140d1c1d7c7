/*
 * Keeps the base presenter's display, zoom flag and upload handling, overriding only the screen
 * title.
 */
package presenter;

import android.app.Activity;

/**
 * 卡信图片
 */
public class DefaultImagePresenter extends ImageLoaderPresenter {

    public DefaultImagePresenter(Activity activity) {
        super(activity);
    }

    @Override
    public String getTitle() {
        return "查看图片";
    }
}
