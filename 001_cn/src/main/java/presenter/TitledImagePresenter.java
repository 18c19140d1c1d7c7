/*
 * Returns the caller's title unchanged, even when it is null or empty. Display, zoom and upload
 * come from the base presenter.
 */
package presenter;

import android.app.Activity;

/**
 * 由调用方给标题的图片
 */
public class TitledImagePresenter extends ImageLoaderPresenter {
    private final String title;

    public TitledImagePresenter(Activity activity, String title) {
        super(activity);
        this.title = title;
    }

    @Override
    public String getTitle() {
        return title;
    }
}
