package keyboard;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘工具类
 */
public class KeyboardUtils {

    public interface OnKeyboardChangedListener {
        boolean onKeyboardChanged(boolean isShow, int height);
    }

    public static void hideKeyboard(View view) {
        if (view == null) return;
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Focuses the view and opens the keyboard for it.
     */
    public static void showKeyboard(View view) {
        if (view == null) return;
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Opens the keyboard after delayMillis, once the view has been laid out.
     */
    public static void showKeyboard(final View view, long delayMillis) {
        if (view == null) return;
        view.postDelayed(() -> showKeyboard(view), delayMillis);
    }

    /**
     * The keyboard counts as showing when it covers more than a quarter of the window.
     */
    public static boolean isKeyboardShowing(Activity activity) {
        return getKeyboardHeight(activity) > 0;
    }

    /**
     * Tells the listener each time the keyboard opens or closes, with its height in pixels.
     */
    public static void addKeyboardListener(Activity activity, final OnKeyboardChangedListener listener) {
        final View root = activity.getWindow().getDecorView();
        final boolean[] showing = {false};
        root.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            int height = getKeyboardHeight(activity);
            boolean show = height > 0;
            if (show != showing[0]) {
                showing[0] = show;
                listener.onKeyboardChanged(show, height);
            }
        });
    }

    private static int getKeyboardHeight(Activity activity) {
        View root = activity.getWindow().getDecorView();
        Rect rect = new Rect();
        root.getWindowVisibleDisplayFrame(rect);
        int height = root.getRootView().getHeight() - rect.bottom;
        return height > root.getRootView().getHeight() / 4 ? height : 0;
    }
}
