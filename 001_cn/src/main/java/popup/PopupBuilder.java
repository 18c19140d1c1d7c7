package popup;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Starts a popup: the returned BottomPopup is set up by its chained setters and then shown.
 */
public class PopupBuilder {

    public static BottomPopup create(Context context) {
        return new BottomPopup(context, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * @param height the popup's height in pixels
     */
    public static BottomPopup create(Context context, int height) {
        return new BottomPopup(context, height);
    }

    public static BottomPopup of(Context context) {
        return create(context);
    }

    public static BottomPopup of(Context context, int height) {
        return create(context, height);
    }
}
