/*
 * A wrapper around a PopupWindow whose setters only store values or pass flags to the window, each
 * returning this for chaining. Gravity and offsets are read only when show runs, and dimming is
 * applied right after the window appears. Many setters are plain aliases, so one field can be set
 * through several names.
 */
package popup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A popup window shown below an anchor view, set up by chained setters: content, gravity, offsets,
 * whether a tap outside closes it, and how much the screen behind it dims.
 */
public class BottomPopup {
    private final Context context;
    private final PopupWindow window;
    /**
     * Gravity starts at 0, and each gravity alias writes this one field, so the last call wins.
     */
    private int gravity;
    private int offsetX;
    private int offsetY;
    /**
     * The default of 0 means no dimming until a positive amount is set.
     */
    private float dimAmount;
    private boolean dimEnabled = true;

    BottomPopup(Context context, int height) {
        this.context = context;
        // The width wraps the content, and the height is whatever the caller passed, WRAP_CONTENT
        // included.
        window = new PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, height);
        // Gives the window a transparent background drawable.
        window.setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(0));
    }

    public BottomPopup setContentView(View view) {
        window.setContentView(view);
        return this;
    }

    public BottomPopup setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    /**
     * The X, Y, horizontal, vertical, direction and placement setters all write the same single
     * gravity value.
     */
    public BottomPopup setXGravity(int gravity) {
        return setGravity(gravity);
    }

    public BottomPopup setHorizontalGravity(int gravity) {
        return setGravity(gravity);
    }

    public BottomPopup setDirection(int gravity) {
        return setGravity(gravity);
    }

    public BottomPopup setYGravity(int gravity) {
        return setGravity(gravity);
    }

    public BottomPopup setVerticalGravity(int gravity) {
        return setGravity(gravity);
    }

    public BottomPopup setPlacement(int gravity) {
        return setGravity(gravity);
    }

    public BottomPopup setOffsetX(int offsetX) {
        this.offsetX = offsetX;
        return this;
    }

    public BottomPopup setOffsetY(int offsetY) {
        this.offsetY = offsetY;
        return this;
    }

    /**
     * Cancelable: the popup takes the touches, and a tap outside closes it.
     */
    public BottomPopup setCancelable(boolean cancelable) {
        // Only the window's focusability changes here. The outside-touch flag is set by
        // setOutsideTouchable or setOutsideDismiss.
        window.setFocusable(cancelable);
        return this;
    }

    public BottomPopup setOutsideTouchable(boolean touchable) {
        window.setOutsideTouchable(touchable);
        return this;
    }

    public BottomPopup setOutsideDismiss(boolean dismiss) {
        // Sets both focusability and outside touch to the same value.
        window.setFocusable(dismiss);
        window.setOutsideTouchable(dismiss);
        return this;
    }

    public BottomPopup setCanceledOnTouchOutside(boolean cancel) {
        return setOutsideDismiss(cancel);
    }

    public BottomPopup setAnimationStyle(int style) {
        window.setAnimationStyle(style);
        return this;
    }

    public BottomPopup setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    public BottomPopup setDimValue(float dimAmount) {
        return setDimAmount(dimAmount);
    }

    public BottomPopup setDimEnabled(boolean enabled) {
        this.dimEnabled = enabled;
        return this;
    }

    public BottomPopup setBackgroundDimEnable(boolean enabled) {
        return setDimEnabled(enabled);
    }

    public BottomPopup show(View anchor) {
        // If the popup is already showing, it is neither moved nor dimmed again. Gravity, offsets
        // and dim changes take effect only on the next show after a dismiss.
        if (!window.isShowing()) {
            window.showAsDropDown(anchor, offsetX, offsetY, gravity);
            dimBehind();
        }
        return this;
    }

    public BottomPopup showAt(View anchor) {
        return show(anchor);
    }

    public BottomPopup showAtAnchor(View anchor) {
        return show(anchor);
    }

    public BottomPopup showAtAnchorView(View anchor) {
        return show(anchor);
    }

    public BottomPopup showAsDropDown(View anchor) {
        return show(anchor);
    }

    public void dismiss() {
        window.dismiss();
    }

    private void dimBehind() {
        // Nothing happens when dimming is off, the amount is 0 or less, or no content view has
        // been set.
        if (!dimEnabled || dimAmount <= 0 || window.getContentView() == null) return;
        // The content's root view carries the popup window's WindowManager.LayoutParams only once
        // the window is shown, so this runs after showAsDropDown.
        View root = window.getContentView().getRootView();
        if (root.getLayoutParams() instanceof WindowManager.LayoutParams) {
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) root.getLayoutParams();
            // Adds the dim-behind flag with the chosen amount, then pushes the changed params to
            // the already shown window.
            params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            params.dimAmount = dimAmount;
            ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).updateViewLayout(root, params);
        }
    }
}
