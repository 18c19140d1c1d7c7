/*
 * Wraps a picker's content view in a focusable, full-width PopupWindow anchored under a given
 * view; the constructor only builds the window and wires the optional cancel view, and nothing
 * appears until show() is called.
 */
package cn.lanrinix.common.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Shows a picker's content below its anchor, full width; its cancel view and a tap outside close
 * it.
 */
public class PickerPopup {
    private final PopupWindow window;
    private final View anchor;

    public PickerPopup(Context context, View content, View anchor, View cancelView) {
        this.anchor = anchor;
        window = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // The transparent background lets a tap outside the window reach it and close it.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setOutsideTouchable(true);
        if (cancelView != null) cancelView.setOnClickListener(v -> dismiss());
    }

    public void show() {
        // The check keeps a second call from showing the window while it is already open.
        if (!window.isShowing()) window.showAsDropDown(anchor);
    }

    public void dismiss() {
        window.dismiss();
    }
}
