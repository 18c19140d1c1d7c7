/*
 * Replaces the title and turns zoom on whatever flag is passed. Display and upload stay as in the
 * base class.
 */
package presenter;

import android.app.Activity;

/**
 * 发送前的预览，总能放大
 */
public class PreviewImagePresenter extends ImageLoaderPresenter {

    public PreviewImagePresenter(Activity activity) {
        super(activity);
    }

    @Override
    public String getTitle() {
        return "预览";
    }

    @Override
    public boolean isZoomEnabled(String fdckFlag) {
        return true;
    }
}
