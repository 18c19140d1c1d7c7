/*
 * show() builds a full-width text banner in a popup, and dismiss() removes it. The two methods
 * share only the popupWindow field. Calling dismiss() when no banner exists does nothing.
 */
package cn.lanrinix.common.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A note at the top of the screen that says why a permission is asked, shown while the system's
 * permission dialog is open.
 */
public class PermissionHintWindow {
    private final String message;
    private PopupWindow popupWindow;

    public PermissionHintWindow(String message) {
        this.message = message;
    }

    public void show(Activity activity) {
        TextView textView = new TextView(activity);
        textView.setText(message);
        textView.setTextColor(Color.WHITE);
        textView.setBackgroundColor(0xCC333333);
        int padding = ScreenUtils.dp2px(activity, 12);
        textView.setPadding(padding, padding, padding, padding);
        popupWindow = new PopupWindow(textView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The show runs as a post to the decor view, so it happens after the current message. The
        // check inside skips it if the activity is finishing or dismiss() has already cleared the
        // field.
        activity.getWindow().getDecorView().post(() -> {
            if (!activity.isFinishing() && popupWindow != null) {
                popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP, 0, 0);
            }
        });
    }

    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        // Clearing the field also cancels a show that was posted but has not run yet, because that
        // task checks the field first.
        popupWindow = null;
    }
}
