/*
 * Wraps an AppDialog-styled Dialog that is created and shown as soon as an instance is
 * constructed. By default it sits at the bottom at full display width, with the DialogAnim
 * animations, a dim of 0.5, and content from a layout id or a given view. The indent constructor
 * instead shows a non-cancelable dialog 50dp narrower than the display. Callers then reach views
 * through findViewById, adjust the cancel and dim settings, and dismiss or show it again.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.helper.UiUtils;
import cn.lanrinix.kx.R;

import java.util.Objects;

public class SimpleDialog {

    private Context context;
    /**
     * Layout resource used when no content view is given; it stays 0 when the view constructor is
     * used.
     */
    private int layoutId;
    private View contentView;
    private Dialog dialog;
    private Window window;

    /**
     * Shows the dialog at the bottom immediately.
     */
    public SimpleDialog(Context context, int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
        showBottomDialog();
    }

    public Dialog getDialog() {
        return dialog;
    }

    public Window getWindow2() {
        return window;
    }

    public boolean isShowing() {
        return  dialog.isShowing();
    }

    public void setCancelable(boolean value) {
        dialog.setCancelable(value);
    }

    public void setCanceledOnTouchOutside2(boolean value) {
        dialog.setCanceledOnTouchOutside(value);
    }

    public void setDimAmount(float amount) {
        window.setDimAmount(amount);
    }

    /**
     * indent true selects the narrowed, non-cancelable dialog; false gives the same bottom dialog
     * as the two-argument constructor.
     */
    public SimpleDialog(Context context, int layoutId, boolean indent) {
        this.context = context;
        this.layoutId = layoutId;
        if (indent){
            showWithMargins();
        } else {
            showBottomDialog();
        }
    }

    public SimpleDialog(Context context, View contentView) {
        this.context = context;
        this.contentView = contentView;
        showBottomDialog();
    }

    private void showWithMargins() {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated into a local variable, so the contentView field stays null in this mode.
        View contentView = inflater.inflate(layoutId,null);
        dialog = new Dialog(context,R.style.AppDialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        window = dialog.getWindow();
        dialog.setContentView(contentView);
        dialog.show();
        DisplayMetrics dm = new DisplayMetrics();
        Objects.requireNonNull(dialog.getWindow()).getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams layoutParams = Objects.requireNonNull(dialog.getWindow()).getAttributes();
        // If 50dp converts to 150 px on a 1080 px wide display, the dialog is 930 px wide.
        layoutParams.width = dm.widthPixels - UiUtils.dpToPx(context,50);
        this.window.setAttributes(layoutParams);
    }

    /**
     * 底部显示
     */
    private void showBottomDialog() {
        dialog = new Dialog(context,R.style.AppDialog);
        window = dialog.getWindow();
        if (window != null) {
            // Shown before its attributes and content are set.
            dialog.show();
            // 以下代码是设置dialog弹出和消失的动画效果
            window.setWindowAnimations(R.style.DialogAnim);
            // context must be an Activity, because the display size comes from the activity's
            // WindowManager.
            WindowManager windowManager =  ((Activity)context).getWindowManager();
            Display display = windowManager.getDefaultDisplay();
            WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
            Point point = new Point();
            display.getSize(point);
            // The width equals the display's x size, for example 1080 on a 1080 px wide display,
            // which gives a full-width bottom dialog.
            layoutParams.width = point.x;
            dialog.getWindow().setAttributes(layoutParams);
            window.setGravity(Gravity.BOTTOM);
            window.setDimAmount(0.5f);
            // A given view takes precedence over layoutId.
            if (contentView == null){
                window.setContentView(layoutId);
            } else {
                window.setContentView(contentView);
            }


        }
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    // 直接通过 id 拿控件
    public <T extends View> T findViewById(int id) {
        // Throws with the message window为空 instead of returning null when the dialog had no
        // window.
        if (window==null) {
            throw new NullPointerException("window为空");
        }
        return window.findViewById(id);
    }

    public void show() {
        // Shows the dialog again only when it is not already visible.
        if (dialog!=null && !dialog.isShowing()) {
            dialog.show();
        }
    }
}
