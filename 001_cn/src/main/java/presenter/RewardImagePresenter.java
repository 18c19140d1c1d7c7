/*
 * Takes its title from the constructor, and a null or empty title falls back to the fixed default.
 * Everything else comes from the base presenter.
 */
package presenter;

import android.app.Activity;
import android.text.TextUtils;

/**
 * 打赏卡信的图片，没给标题时用"打赏"
 */
public class RewardImagePresenter extends ImageLoaderPresenter {
    private final String title;

    public RewardImagePresenter(Activity activity, String title) {
        super(activity);
        this.title = title;
    }

    @Override
    public String getTitle() {
        return TextUtils.isEmpty(title) ? "打赏" : title;
    }
}
